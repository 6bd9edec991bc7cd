/*
 * Wires ReportActivity's annotated fields and click handler to views in its layout, and undoes
 * that wiring on unbind. The constructor looks up each required view, casts it to the field's type
 * and assigns it. It routes clicks on the back and enter views to onViewClicked. unbind clears the
 * fields and listeners and can run only once per binding.
 */
package com.galtavik.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.galtavik.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can detach the click listener from this exact view.
   */
  private View backClickView;

  private View reportEnterClickView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches the activity's whole window, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout, so a renamed or missing view
    // fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // The debouncing listener ignores extra clicks until the current one has been dispatched, so a
    // double tap does not send two report requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_pv = Utils.findRequiredViewAsType(source, R.id.report_pv, "field 'report_pv'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.report_enter, "field 'report_enter' and method 'onViewClicked'");
    target.report_enter = Utils.castView(view, R.id.report_enter, "field 'report_enter'", ImageView.class);
    reportEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_year = Utils.findRequiredViewAsType(source, R.id.report_year, "field 'report_year'", Spinner.class);
    target.report_month = Utils.findRequiredViewAsType(source, R.id.report_month, "field 'report_month'", Spinner.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second call to unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.report_pv = null;
    target.report_enter = null;
    target.report_year = null;
    target.report_month = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    backClickView.setOnClickListener(null);
    backClickView = null;
    reportEnterClickView.setOnClickListener(null);
    reportEnterClickView = null;
  }
}
