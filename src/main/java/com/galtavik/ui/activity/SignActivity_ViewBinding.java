/*
 * Binds every SignActivity view field from its layout. It routes clicks on the back view, both
 * photo slots and the submit button to one shared onViewClicked, where the handlers tell them
 * apart by view id. Each clickable view is also kept in its own field, so unbind can detach
 * exactly those four listeners after clearing all the view fields.
 */
package com.galtavik.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavik.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View backClickView;

  /**
   * Holds the first photo slot so its listener can be removed on unbind; the next field does the
   * same for the second slot.
   */
  private View signRl1ClickView;

  private View signRl2ClickView;

  private View signBtnClickView;

  public SignActivity_ViewBinding(SignActivity target) {
    // Looks up views in the full window, so ButterKnife.bind must follow setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately with a message naming the field if the id is missing,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // The debouncing listener ignores repeat clicks until the current one is dispatched, so a
    // quick double tap cannot open the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step, and get no listener.
    target.sign_name = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'sign_name'", TextView.class);
    target.sign_oder = Utils.findRequiredViewAsType(source, R.id.sign_oder, "field 'sign_oder'", EditText.class);
    // Both slots send clicks to the same method, which chooses the photo file and request code
    // from the view id.
    view = Utils.findRequiredView(source, R.id.sign_rl_1, "field 'sign_rl_1' and method 'onViewClicked'");
    target.sign_rl_1 = Utils.castView(view, R.id.sign_rl_1, "field 'sign_rl_1'", RelativeLayout.class);
    signRl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_rl_2, "field 'sign_rl_2' and method 'onViewClicked'");
    target.sign_rl_2 = Utils.castView(view, R.id.sign_rl_2, "field 'sign_rl_2'", RelativeLayout.class);
    signRl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sign_img1 = Utils.findRequiredViewAsType(source, R.id.sign_img1, "field 'sign_img1'", ImageView.class);
    target.sign_img1_1 = Utils.findRequiredViewAsType(source, R.id.sign_img1_1, "field 'sign_img1_1'", ImageView.class);
    target.sign_img2 = Utils.findRequiredViewAsType(source, R.id.sign_img2, "field 'sign_img2'", ImageView.class);
    target.sign_img2_1 = Utils.findRequiredViewAsType(source, R.id.sign_img2_1, "field 'sign_img2_1'", ImageView.class);
    // Debounced like the others, but a later tap after the dialog closes can still start a new
    // submit.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'sign_btn' and method 'onViewClicked'");
    target.sign_btn = Utils.castView(view, R.id.sign_btn, "field 'sign_btn'", Button.class);
    signBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shows whether this is the first or second signing, set once when the activity's data is
    // loaded.
    target.sign_state_tv = Utils.findRequiredViewAsType(source, R.id.sign_state_tv, "field 'sign_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sign_name = null;
    target.sign_oder = null;
    target.sign_rl_1 = null;
    target.sign_rl_2 = null;
    target.sign_img1 = null;
    target.sign_img1_1 = null;
    target.sign_img2 = null;
    target.sign_img2_1 = null;
    target.sign_btn = null;
    target.sign_state_tv = null;

    // Only the four views given listeners are detached here; the display-only views never had one.
    backClickView.setOnClickListener(null);
    backClickView = null;
    signRl1ClickView.setOnClickListener(null);
    signRl1ClickView = null;
    signRl2ClickView.setOnClickListener(null);
    signRl2ClickView = null;
    signBtnClickView.setOnClickListener(null);
    signBtnClickView = null;
  }
}
