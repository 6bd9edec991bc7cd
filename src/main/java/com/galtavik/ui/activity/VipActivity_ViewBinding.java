/*
 * Connects VipActivity's annotated fields and click handler to its layout. Each view is found by
 * id under a root view and cast to its field's type. Back, search and the channel button also get
 * debounced listeners that call onViewClicked, and their references are kept so unbind can remove
 * those listeners after clearing the fields.
 */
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

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept only so that unbind can remove the listeners from the three clickable views.
   */
  private View backClickView;

  private View vipSearchClickView;

  private View vipBtnQudaoClickView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Searches the whole activity window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the user screen's binding, here back is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the text field are bound as fields only and get no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_search, "field 'vip_search' and method 'onViewClicked'");
    target.vip_search = Utils.castView(view, R.id.vip_search, "field 'vip_search'", ImageView.class);
    vipSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_btn_qudao, "field 'vip_btn_qudao' and method 'onViewClicked'");
    target.vip_btn_qudao = Utils.castView(view, R.id.vip_btn_qudao, "field 'vip_btn_qudao'", Button.class);
    vipBtnQudaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vip_et = Utils.findRequiredViewAsType(source, R.id.vip_et, "field 'vip_et'", EditText.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.vip_search = null;
    target.vip_btn_qudao = null;
    target.vip_et = null;

    // Removing each listener stops the view from keeping the activity alive after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    vipSearchClickView.setOnClickListener(null);
    vipSearchClickView = null;
    vipBtnQudaoClickView.setOnClickListener(null);
    vipBtnQudaoClickView = null;
  }
}
