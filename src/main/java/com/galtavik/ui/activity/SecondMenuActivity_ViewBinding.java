/*
 * Binds SecondMenuActivity's back view, header image and recycler view from its layout. It routes
 * back clicks to onViewClicked. unbind clears those fields and the single listener.
 */
package com.galtavik.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavik.R;

public class SecondMenuActivity_ViewBinding implements Unbinder {
  private SecondMenuActivity target;

  private View backClickView;

  public SecondMenuActivity_ViewBinding(SecondMenuActivity target) {
    // Uses the window's decor view, so this constructor is valid only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SecondMenuActivity_ViewBinding(final SecondMenuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sd_menu_img = Utils.findRequiredViewAsType(source, R.id.sd_menu_img, "field 'sd_menu_img'", ImageView.class);
    // The layout id differs from the field name; the error text names the field so a failure
    // points at sd_menu_rv.
    target.sd_menu_rv = Utils.findRequiredViewAsType(source, R.id.sd_zx_rv, "field 'sd_menu_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecondMenuActivity target = this.target;
    // Guards against a double unbind, which would otherwise null-dereference backClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sd_menu_img = null;
    target.sd_menu_rv = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
