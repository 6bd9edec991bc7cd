/*
 * Connects UserActivity's annotated fields and click handler to its layout. Each view is found by
 * id under a root view, cast to its declared type and stored in the activity's field. The four
 * clickable views each get a debounced listener that forwards to onViewClicked. References to
 * those four views are kept here so that unbind can remove the listeners, and unbind clears every
 * field.
 */
package com.galtavik.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtavik.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * These four references are kept only so that unbind can remove the click listeners. The back
   * view has no field on the activity, so this is its only reference.
   */
  private View userUserImgClickView;

  private View userBtnSaveClickView;

  private View userBtnRemoveClickView;

  private View backClickView;

  public UserActivity_ViewBinding(UserActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the type does not match; the quoted text names
    // the field in that message.
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    // The view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.user_user_img, "field 'user_user_img' and method 'onViewClicked'");
    target.user_user_img = Utils.castView(view, R.id.user_user_img, "field 'user_user_img'", RoundedImageView.class);
    userUserImgClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_role_et = Utils.findRequiredViewAsType(source, R.id.user_role_et, "field 'user_role_et'", TextView.class);
    target.user_sign_et = Utils.findRequiredViewAsType(source, R.id.user_sign_et, "field 'user_sign_et'", TextView.class);
    target.user_phone_et = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'user_phone_et'", TextView.class);
    target.user_idCard_et = Utils.findRequiredViewAsType(source, R.id.user_idCard_et, "field 'user_idCard_et'", TextView.class);
    target.user_address_et = Utils.findRequiredViewAsType(source, R.id.user_address_et, "field 'user_address_et'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_btn_save, "field 'user_btn_save' and method 'onViewClicked'");
    target.user_btn_save = Utils.castView(view, R.id.user_btn_save, "field 'user_btn_save'", Button.class);
    userBtnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_btn_remove, "field 'user_btn_remove' and method 'onViewClicked'");
    target.user_btn_remove = Utils.castView(view, R.id.user_btn_remove, "field 'user_btn_remove'", Button.class);
    userBtnRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_username = null;
    target.user_user_img = null;
    target.user_role_et = null;
    target.user_sign_et = null;
    target.user_phone_et = null;
    target.user_idCard_et = null;
    target.user_address_et = null;
    target.user_btn_save = null;
    target.user_btn_remove = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners.
    userUserImgClickView.setOnClickListener(null);
    userUserImgClickView = null;
    userBtnSaveClickView.setOnClickListener(null);
    userBtnSaveClickView = null;
    userBtnRemoveClickView.setOnClickListener(null);
    userBtnRemoveClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
