/*
 * Connects an SDFragment to its layout's views by looking each one up by resource id and storing
 * it in the matching fragment field, and releases them in unbind. Unlike the MineFragment binding,
 * it attaches no listeners, because the fragment sets click handling on its menu layouts itself.
 */
package com.galtavik.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.galtavik.R;

public class SDFragment_ViewBinding implements Unbinder {
  private SDFragment target;

  /**
   * All fourteen lookups are required, including the four tile layouts the fragment later makes
   * clickable. Each throws if its id is missing from source or the view has another class.
   */
  public SDFragment_ViewBinding(SDFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.zx_rv = Utils.findRequiredViewAsType(source, R.id.sd_zx_rv, "field 'zx_rv'", RecyclerView.class);
    target.menu_img1 = Utils.findRequiredViewAsType(source, R.id.menu_img1, "field 'menu_img1'", ImageView.class);
    target.menu_tv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menu_tv1'", TextView.class);
    target.menu_img2 = Utils.findRequiredViewAsType(source, R.id.menu_img2, "field 'menu_img2'", ImageView.class);
    target.menu_tv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menu_tv2'", TextView.class);
    target.menu_img3 = Utils.findRequiredViewAsType(source, R.id.menu_img3, "field 'menu_img3'", ImageView.class);
    target.menu_tv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menu_tv3'", TextView.class);
    target.menu_img4 = Utils.findRequiredViewAsType(source, R.id.menu_img4, "field 'menu_img4'", ImageView.class);
    target.menu_tv4 = Utils.findRequiredViewAsType(source, R.id.menu_tv4, "field 'menu_tv4'", TextView.class);
    target.menu_rl1 = Utils.findRequiredViewAsType(source, R.id.menu_rl1, "field 'menu_rl1'", RelativeLayout.class);
    target.menu_rl2 = Utils.findRequiredViewAsType(source, R.id.menu_rl2, "field 'menu_rl2'", RelativeLayout.class);
    target.menu_rl3 = Utils.findRequiredViewAsType(source, R.id.menu_rl3, "field 'menu_rl3'", RelativeLayout.class);
    target.menu_rl4 = Utils.findRequiredViewAsType(source, R.id.menu_rl4, "field 'menu_rl4'", RelativeLayout.class);
  }

  /**
   * Nulling target first makes a repeat call throw. The fields are then cleared so the fragment
   * stops referencing the released views.
   */
  @Override
  public void unbind() {
    SDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.zx_rv = null;
    target.menu_img1 = null;
    target.menu_tv1 = null;
    target.menu_img2 = null;
    target.menu_tv2 = null;
    target.menu_img3 = null;
    target.menu_tv3 = null;
    target.menu_img4 = null;
    target.menu_tv4 = null;
    target.menu_rl1 = null;
    target.menu_rl2 = null;
    target.menu_rl3 = null;
    target.menu_rl4 = null;
  }
}
