/*
 * Binds ZNFragment's views through ButterKnife. The constructor finds each required view by id and
 * stores it in the fragment field. For the three clickable views it adds a debouncing listener
 * that forwards to onViewClicked. It keeps those three views so unbind can remove their listeners,
 * then unbind clears every bound field, and it may run only once.
 */
package com.galtavik.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.youth.banner.Banner;
import com.galtavik.R;

public class ZNFragment_ViewBinding implements Unbinder {
  private ZNFragment target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View menuReportView;
  private View znJnjsImgView;
  private View menuSssjView;

  @UiThread
  public ZNFragment_ViewBinding(final ZNFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string names the
    // field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.zx_rv = Utils.findRequiredViewAsType(source, R.id.zn_zx_rv, "field 'zx_rv'", RecyclerView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.zn_barChart, "field 'barChart'", BarChart.class);
    // The view is fetched once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.menu_ll1, "field 'menu_report' and method 'onViewClicked'");
    target.menu_report = Utils.castView(view, R.id.menu_ll1, "field 'menu_report'", LinearLayout.class);
    menuReportView = view;
    // Rapid repeat taps are ignored, so a double tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zn_jnjs_img, "field 'zn_jnjs_img' and method 'onViewClicked'");
    target.zn_jnjs_img = Utils.castView(view, R.id.zn_jnjs_img, "field 'zn_jnjs_img'", ImageView.class);
    znJnjsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ll3, "field 'menu_sssj' and method 'onViewClicked'");
    target.menu_sssj = Utils.castView(view, R.id.menu_ll3, "field 'menu_sssj'", LinearLayout.class);
    menuSssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZNFragment target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.banner = null;
    target.zx_rv = null;
    target.barChart = null;
    target.menu_report = null;
    target.zn_jnjs_img = null;
    target.menu_sssj = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    menuReportView.setOnClickListener(null);
    menuReportView = null;
    znJnjsImgView.setOnClickListener(null);
    znJnjsImgView = null;
    menuSssjView.setOnClickListener(null);
    menuSssjView = null;
  }
}
