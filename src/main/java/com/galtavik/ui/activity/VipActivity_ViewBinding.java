package com.galtavik.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavik.R;

/**
 * Binds VipActivity's views and routes the clicks of the back, search and channel views to
 * onViewClicked.
 */
public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f080043;

  private View view7f0801f5;

  private View view7f0801f0;

  public VipActivity_ViewBinding(VipActivity target) {
    // With no source view given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_search, "field 'vip_search' and method 'onViewClicked'");
    target.vip_search = Utils.castView(view, R.id.vip_search, "field 'vip_search'", ImageView.class);
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_btn_qudao, "field 'vip_btn_qudao' and method 'onViewClicked'");
    target.vip_btn_qudao = Utils.castView(view, R.id.vip_btn_qudao, "field 'vip_btn_qudao'", Button.class);
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vip_et is bound as a field only, with no click handler.
    target.vip_et = Utils.findRequiredViewAsType(source, R.id.vip_et, "field 'vip_et'", EditText.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Unbinding twice throws. The target is cleared first, so a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.vip_search = null;
    target.vip_btn_qudao = null;
    target.vip_et = null;

    // Detaching the listeners drops the views' references back to the activity.
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
