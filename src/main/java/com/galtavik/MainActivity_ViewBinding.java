/*
 * Connects MainActivity's annotated fields to views found under a root view, and sends clicks on
 * the four tab containers to onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type, and attaches a debounced click listener where a method is bound.
 * unbind nulls every field and detaches the listeners. It can succeed only once per binding.
 */
package com.galtavik;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners later.
   */
  private View mainLlHomeClickView;

  private View mainLlSdClickView;

  private View mainLlZnClickView;

  private View mainLlMyClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail with a message built from
    // the description string.
    target.main_word_icon = Utils.findRequiredViewAsType(source, R.id.main_word_icon, "field 'main_word_icon'", ImageView.class);
    // This view serves both a field and a click method. The lookup and the cast are done
    // separately so one view can fill both roles.
    view = Utils.findRequiredView(source, R.id.main_ll_home, "field 'home_ll' and method 'onViewClicked'");
    target.home_ll = Utils.castView(view, R.id.main_ll_home, "field 'home_ll'", LinearLayout.class);
    mainLlHomeClickView = view;
    // The debounced listener drops a rapid repeat tap before passing the click on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_sd, "field 'sd_ll' and method 'onViewClicked'");
    target.sd_ll = Utils.castView(view, R.id.main_ll_sd, "field 'sd_ll'", LinearLayout.class);
    mainLlSdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_zn, "field 'zn_ll' and method 'onViewClicked'");
    target.zn_ll = Utils.castView(view, R.id.main_ll_zn, "field 'zn_ll'", LinearLayout.class);
    mainLlZnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_ll_my, "field 'my_ll' and method 'onViewClicked'");
    target.my_ll = Utils.castView(view, R.id.main_ll_my, "field 'my_ll'", LinearLayout.class);
    mainLlMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.main_img_home = Utils.findRequiredViewAsType(source, R.id.main_img_home, "field 'main_img_home'", ImageView.class);
    target.main_img_sd = Utils.findRequiredViewAsType(source, R.id.main_img_sd, "field 'main_img_sd'", ImageView.class);
    target.main_img_zn = Utils.findRequiredViewAsType(source, R.id.main_img_zn, "field 'main_img_zn'", ImageView.class);
    target.main_img_my = Utils.findRequiredViewAsType(source, R.id.main_img_my, "field 'main_img_my'", ImageView.class);
    // The pager is bound last. MainActivity.initView runs only after bind returns, so it finds
    // every field already set.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.main_home_vp, "field 'mPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind fails at the check above.
    this.target = null;

    target.main_word_icon = null;
    target.home_ll = null;
    target.sd_ll = null;
    target.zn_ll = null;
    target.my_ll = null;
    target.main_img_home = null;
    target.main_img_sd = null;
    target.main_img_zn = null;
    target.main_img_my = null;
    target.mPager = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    mainLlHomeClickView.setOnClickListener(null);
    mainLlHomeClickView = null;
    mainLlSdClickView.setOnClickListener(null);
    mainLlSdClickView = null;
    mainLlZnClickView.setOnClickListener(null);
    mainLlZnClickView = null;
    mainLlMyClickView.setOnClickListener(null);
    mainLlMyClickView = null;
  }
}
