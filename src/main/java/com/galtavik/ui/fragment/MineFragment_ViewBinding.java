/*
 * Connects a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks each view up by resource id and stores it in a field of the fragment. For the
 * username text and every row layout it also installs a click listener that forwards to the
 * fragment's single onViewClicked handler, and keeps its own reference to that view. unbind
 * reverses all of this and may run only once per binding object.
 */
package com.galtavik.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtavik.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field keeps the exact view a listener was attached to, so unbind can remove
   * that listener without looking the view up again.
   */
  private View mineUsernameClickView;

  private View mineUserInfoLlClickView;

  private View mineUserSignLlClickView;

  private View mineUserPwsLlClickView;

  private View mineHzcxLlClickView;

  private View mineUserFeedbackLlClickView;

  private View mineUserClearLlClickView;

  private View mineUserAboveLlClickView;

  private View mineUserElectricityLlClickView;

  private View mineUserLogoutLlClickView;

  /**
   * source is the root of the fragment's inflated view. Each required lookup throws if the id is
   * missing from it or the view is not of the expected class, and the quoted description names the
   * field and method in the error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The username view is both a bound field and a click target, so it is fetched as a plain View
    // first. It is then cast for the field, while the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.mine_username, "field 'username'", TextView.class);
    mineUsernameClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a quick double tap reaches onViewClicked once. The clicked view is
    // passed through so the fragment can tell the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clear_tv and user_img are bound without listeners, so they need no stored click view and are
    // only nulled in unbind.
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.mine_user_img, "field 'user_img'", ImageView.class);
    // Every row from here on repeats the username's three steps: find the view, cast it into the
    // fragment field, then attach a listener calling the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_user_info_ll, "field 'mine_user_info_ll' and method 'onViewClicked'");
    target.mine_user_info_ll = Utils.castView(view, R.id.mine_user_info_ll, "field 'mine_user_info_ll'", LinearLayout.class);
    mineUserInfoLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_sign_ll, "field 'mine_user_sign_ll' and method 'onViewClicked'");
    target.mine_user_sign_ll = Utils.castView(view, R.id.mine_user_sign_ll, "field 'mine_user_sign_ll'", LinearLayout.class);
    mineUserSignLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_pws_ll, "field 'mine_user_pws_ll' and method 'onViewClicked'");
    target.mine_user_pws_ll = Utils.castView(view, R.id.mine_user_pws_ll, "field 'mine_user_pws_ll'", LinearLayout.class);
    mineUserPwsLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hzcx_ll, "field 'mine_hzcx_ll' and method 'onViewClicked'");
    target.mine_hzcx_ll = Utils.castView(view, R.id.mine_hzcx_ll, "field 'mine_hzcx_ll'", LinearLayout.class);
    mineHzcxLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_feedback_ll, "field 'mine_user_feedback_ll' and method 'onViewClicked'");
    target.mine_user_feedback_ll = Utils.castView(view, R.id.mine_user_feedback_ll, "field 'mine_user_feedback_ll'", LinearLayout.class);
    mineUserFeedbackLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_clear_ll, "field 'mine_user_clear_ll' and method 'onViewClicked'");
    target.mine_user_clear_ll = Utils.castView(view, R.id.mine_user_clear_ll, "field 'mine_user_clear_ll'", LinearLayout.class);
    mineUserClearLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_above_ll, "field 'mine_user_above_ll' and method 'onViewClicked'");
    target.mine_user_above_ll = Utils.castView(view, R.id.mine_user_above_ll, "field 'mine_user_above_ll'", LinearLayout.class);
    mineUserAboveLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_electricity_ll, "field 'mine_user_electricity_ll' and method 'onViewClicked'");
    target.mine_user_electricity_ll = Utils.castView(view, R.id.mine_user_electricity_ll, "field 'mine_user_electricity_ll'", LinearLayout.class);
    mineUserElectricityLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_logout_ll, "field 'mine_user_logout_ll' and method 'onViewClicked'");
    target.mine_user_logout_ll = Utils.castView(view, R.id.mine_user_logout_ll, "field 'mine_user_logout_ll'", LinearLayout.class);
    mineUserLogoutLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target field is read and nulled first, so a second call finds null and throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to the view tree once the views are
    // released.
    target.username = null;
    target.clear_tv = null;
    target.user_img = null;
    target.mine_user_info_ll = null;
    target.mine_user_sign_ll = null;
    target.mine_user_pws_ll = null;
    target.mine_hzcx_ll = null;
    target.mine_user_feedback_ll = null;
    target.mine_user_clear_ll = null;
    target.mine_user_above_ll = null;
    target.mine_user_electricity_ll = null;
    target.mine_user_logout_ll = null;

    // Each anonymous listener captures the fragment, so it is detached from its view before the
    // stored view reference is dropped.
    mineUsernameClickView.setOnClickListener(null);
    mineUsernameClickView = null;
    mineUserInfoLlClickView.setOnClickListener(null);
    mineUserInfoLlClickView = null;
    mineUserSignLlClickView.setOnClickListener(null);
    mineUserSignLlClickView = null;
    mineUserPwsLlClickView.setOnClickListener(null);
    mineUserPwsLlClickView = null;
    mineHzcxLlClickView.setOnClickListener(null);
    mineHzcxLlClickView = null;
    mineUserFeedbackLlClickView.setOnClickListener(null);
    mineUserFeedbackLlClickView = null;
    mineUserClearLlClickView.setOnClickListener(null);
    mineUserClearLlClickView = null;
    mineUserAboveLlClickView.setOnClickListener(null);
    mineUserAboveLlClickView = null;
    mineUserElectricityLlClickView.setOnClickListener(null);
    mineUserElectricityLlClickView = null;
    mineUserLogoutLlClickView.setOnClickListener(null);
    mineUserLogoutLlClickView = null;
  }
}
