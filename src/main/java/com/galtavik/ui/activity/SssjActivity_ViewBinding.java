/*
 * Connects SssjActivity's fields and back button to its views. The constructor looks up each
 * field's view by id under the given root, stores it on the target, and sets a click listener on
 * the back view that forwards to onViewClicked. unbind reverses this by nulling every field and
 * removing the listener, and it may run only once.
 */
package com.galtavik.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.galtavik.R;

public class SssjActivity_ViewBinding implements Unbinder {
  private SssjActivity target;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public SssjActivity_ViewBinding(SssjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SssjActivity_ViewBinding(final SssjActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message, before the activity's own code runs.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.ss_barChart, "field 'barChart'", BarChart.class);
    target.sssj_name = Utils.findRequiredViewAsType(source, R.id.sssj_name, "field 'sssj_name'", TextView.class);
    target.ss_room_tv = Utils.findRequiredViewAsType(source, R.id.ss_room_tv, "field 'ss_room_tv'", TextView.class);
    target.ss_byq_num_tv = Utils.findRequiredViewAsType(source, R.id.ss_byq_num_tv, "field 'ss_byq_num_tv'", TextView.class);
    target.ss_byq_size_tv = Utils.findRequiredViewAsType(source, R.id.ss_byq_size_tv, "field 'ss_byq_size_tv'", TextView.class);
    target.ss_ssfh_tv = Utils.findRequiredViewAsType(source, R.id.ss_ssfh_tv, "field 'ss_ssfh_tv'", TextView.class);
    target.ss_abv_tv = Utils.findRequiredViewAsType(source, R.id.ss_abv_tv, "field 'ss_abv_tv'", TextView.class);
    target.ss_bcv_tv = Utils.findRequiredViewAsType(source, R.id.ss_bcv_tv, "field 'ss_bcv_tv'", TextView.class);
    target.ss_cav_tv = Utils.findRequiredViewAsType(source, R.id.ss_cav_tv, "field 'ss_cav_tv'", TextView.class);
    target.ss_aa_tv = Utils.findRequiredViewAsType(source, R.id.ss_aa_tv, "field 'ss_aa_tv'", TextView.class);
    target.ss_ba_tv = Utils.findRequiredViewAsType(source, R.id.ss_ba_tv, "field 'ss_ba_tv'", TextView.class);
    target.ss_ca_tv = Utils.findRequiredViewAsType(source, R.id.ss_ca_tv, "field 'ss_ca_tv'", TextView.class);
    target.ss_pjglys_tv = Utils.findRequiredViewAsType(source, R.id.ss_pjglys_tv, "field 'ss_pjglys_tv'", TextView.class);
    target.ss_daydn_tv = Utils.findRequiredViewAsType(source, R.id.ss_daydn_tv, "field 'ss_daydn_tv'", TextView.class);
    target.ss_monthdn_tv = Utils.findRequiredViewAsType(source, R.id.ss_monthdn_tv, "field 'ss_monthdn_tv'", TextView.class);
    target.ss_lmonthdn_tv = Utils.findRequiredViewAsType(source, R.id.ss_lmonthdn_tv, "field 'ss_lmonthdn_tv'", TextView.class);
    target.ss_yeardn_tv = Utils.findRequiredViewAsType(source, R.id.ss_yeardn_tv, "field 'ss_yeardn_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    backClickView = view;
    // ButterKnife's debouncing listener ignores a second click that comes in quick succession, so
    // rapid taps on back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SssjActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.sssj_name = null;
    target.ss_room_tv = null;
    target.ss_byq_num_tv = null;
    target.ss_byq_size_tv = null;
    target.ss_ssfh_tv = null;
    target.ss_abv_tv = null;
    target.ss_bcv_tv = null;
    target.ss_cav_tv = null;
    target.ss_aa_tv = null;
    target.ss_ba_tv = null;
    target.ss_ca_tv = null;
    target.ss_pjglys_tv = null;
    target.ss_daydn_tv = null;
    target.ss_monthdn_tv = null;
    target.ss_lmonthdn_tv = null;
    target.ss_yeardn_tv = null;

    // Dropping the listener frees the anonymous class's reference to the activity, together with
    // the view reference cleared below.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
