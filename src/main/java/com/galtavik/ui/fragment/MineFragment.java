/*
 * Builds the account tab from SharedPreferences and CommVariables.TOKEN. showUser shows the saved
 * name and avatar when a token is held, a login prompt otherwise, and the current cache size in
 * both cases. onViewClicked routes every row tap, and most rows first pass AppNet.isLogin. The
 * login, password and feedback dialogs post through AppNet, mostly ending in the shared toastOnOk
 * callback. A successful login or profile refresh runs saveUser then showUser; logout and a
 * removed account run logoutLocal, which clears the token and preferences and repaints.
 */
package com.galtavik.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.BuildConfig;
import com.galtavik.R;
import com.galtavik.common.CommVariables;
import com.galtavik.entity.User;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.activity.ReportActivity;
import com.galtavik.ui.activity.SignActivity;
import com.galtavik.ui.activity.UserActivity;
import com.galtavik.ui.activity.VipActivity;
import com.galtavik.util.PasswordUtils;
import com.galtavik.util.SharePreferenceUtils;

import java.io.File;
import java.util.Locale;

/**
 * "我的" tab: login, user info, password reset, feedback, cache clearing, about and logout.
 */
public class MineFragment extends Fragment {
    /**
     * ButterKnife fills these fields when bind runs in onCreateView; they are null before that.
     */
    @BindView(R.id.mine_username)
    TextView username;
    @BindView(R.id.clear_tv)
    TextView clear_tv;
    @BindView(R.id.mine_user_img)
    ImageView user_img;
    @BindView(R.id.mine_user_info_ll)
    LinearLayout mine_user_info_ll;
    @BindView(R.id.mine_user_sign_ll)
    LinearLayout mine_user_sign_ll;
    @BindView(R.id.mine_user_pws_ll)
    LinearLayout mine_user_pws_ll;
    @BindView(R.id.mine_hzcx_ll)
    LinearLayout mine_hzcx_ll;
    @BindView(R.id.mine_user_feedback_ll)
    LinearLayout mine_user_feedback_ll;
    @BindView(R.id.mine_user_clear_ll)
    LinearLayout mine_user_clear_ll;
    @BindView(R.id.mine_user_above_ll)
    LinearLayout mine_user_above_ll;
    @BindView(R.id.mine_user_electricity_ll)
    LinearLayout mine_user_electricity_ll;
    @BindView(R.id.mine_user_logout_ll)
    LinearLayout mine_user_logout_ll;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // bind has to come before showUser, which writes to the bound views.
        ButterKnife.bind(this, view);
        showUser();
        return view;
    }

    private void showUser() {
        // The token in CommVariables decides which header is shown; preferences only supply the
        // name and image for the logged-in case.
        if (CommVariables.TOKEN != null) {
            username.setText(SharePreferenceUtils.getString(getContext(), "username", ""));
            Glide.with(getContext())
                    .load(SharePreferenceUtils.getString(getContext(), "img", ""))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(user_img);
        } else {
            username.setText("点击登录");
            user_img.setImageResource(R.mipmap.ic_launcher);
        }
        // The size is recomputed on every refresh by walking the whole cache directory on the
        // calling thread.
        clear_tv.setText(formatSize(getFolderSize(getContext().getCacheDir())));
    }

    @OnClick({R.id.mine_username, R.id.mine_user_info_ll, R.id.mine_user_sign_ll, R.id.mine_user_pws_ll,
            R.id.mine_hzcx_ll, R.id.mine_user_feedback_ll, R.id.mine_user_clear_ll, R.id.mine_user_above_ll,
            R.id.mine_user_electricity_ll, R.id.mine_user_logout_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_username:
                // With a token already set, tapping the name does nothing; only a logged-out user
                // gets the login dialog.
                if (CommVariables.TOKEN == null) {
                    loginDialog();
                }
                break;
            case R.id.mine_user_info_ll:
                // SHOW_USER_DATA tags the result so onActivityResult refreshes the profile only
                // when UserActivity returns RESULT_OK.
                if (AppNet.getInstance().isLogin()) {
                    startActivityForResult(new Intent(getContext(), UserActivity.class), CommVariables.SHOW_USER_DATA);
                }
                break;
            case R.id.mine_user_sign_ll:
                if (AppNet.getInstance().isLogin()) {
                    // UP_USER_DATA makes onActivityResult refresh the profile whatever result code
                    // SignActivity returns.
                    startActivityForResult(new Intent(getContext(), SignActivity.class), CommVariables.UP_USER_DATA);
                }
                break;
            case R.id.mine_hzcx_ll:
                // open applies the same isLogin gate as the other rows before starting the
                // activity.
                open(VipActivity.class);
                break;
            case R.id.mine_user_electricity_ll:
                if (AppNet.getInstance().isLogin()) {
                    // The report screen needs both a login and a stored sign of 1. The default 0,
                    // used when nothing was saved, shows the sign_1 text instead.
                    if (SharePreferenceUtils.getInt(getContext(), "sign", 0) == 1) {
                        startActivity(new Intent(getContext(), ReportActivity.class));
                    } else {
                        ToastUtils.show(getResources().getText(R.string.sign_1));
                    }
                }
                break;
            case R.id.mine_user_pws_ll:
                // Unlike most rows, this one is reachable without an isLogin check.
                resetPwdDialog();
                break;
            case R.id.mine_user_feedback_ll:
                if (AppNet.getInstance().isLogin()) {
                    feedbackDialog();
                }
                break;
            case R.id.mine_user_clear_ll:
                clearCache();
                break;
            case R.id.mine_user_above_ll:
                // Shows the app name and BuildConfig.VERSION_NAME in a dialog whose only button
                // just dismisses it.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.app_name))
                        .setMessage("版本 " + BuildConfig.VERSION_NAME)
                        .setPositiveButton("确定", null)
                        .show();
                break;
            case R.id.mine_user_logout_ll:
                if (AppNet.getInstance().isLogin()) {
                    // The local session ends whatever the server answers.
                    AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getLogoutUrl(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            logoutLocal();
                        }
                        @Override
                        public void onError(Response<String> response) {
                            logoutLocal();
                        }
                    });
                }
                break;
        }
    }

    private void loginDialog() {
        // Inflated without a parent because AlertDialog attaches the view itself.
        View dialogview = View.inflate(getContext(), R.layout.layout_login, null);
        final EditText login_username = dialogview.findViewById(R.id.login_username);
        final EditText login_password = dialogview.findViewById(R.id.login_password);
        // The positive button closes the dialog before the request returns, so a failed attempt
        // means reopening the dialog.
        showDialog("登录", dialogview, "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpParams params = new HttpParams();
                params.put("username", login_username.getText().toString());
                params.put("password", login_password.getText().toString());
                AppNet.getInstance().PostNoCache(ApiHelper.getInstance().getLoginUrl(), params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null from DecodeObject leaves the token, preferences and header
                        // unchanged.
                        User user = AppNet.getInstance().DecodeObject(response, User.class);
                        if (user != null) {
                            // TOKEN is set before showUser runs, because showUser picks its branch
                            // from TOKEN.
                            CommVariables.TOKEN = user.getToken();
                            saveUser(user);
                            showUser();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.show("请求失败");
                    }
                });
            }
        });
    }

    private void resetPwdDialog() {
        View dialogview = View.inflate(getContext(), R.layout.layout_reset_pwd, null);
        final EditText reset_phone = dialogview.findViewById(R.id.reset_phone);
        final EditText reset_code = dialogview.findViewById(R.id.reset_code);
        final EditText reset_password = dialogview.findViewById(R.id.reset_password);
        // This button lives inside the dialog view, so sending a code does not close the dialog.
        dialogview.findViewById(R.id.reset_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = reset_phone.getText().toString();
                if (!PasswordUtils.isPhone(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("phone", phone);
                // Each tap sends a new request carrying only the phone.
                AppNet.getInstance().PostNoCache(ApiHelper.getInstance().getSmsUrl(), params, toastOnOk("验证码已发送"));
            }
        });
        showDialog("修改密码", dialogview, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String phone = reset_phone.getText().toString();
                String code = reset_code.getText().toString();
                final String password = reset_password.getText().toString();
                // The phone is checked again here because it may have been edited after the code
                // was sent.
                if (!PasswordUtils.isPhone(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // A 5-character password fails; 6 or more passes, and there is no other strength
                // rule.
                if (code.isEmpty() || password.length() < 6) {
                    ToastUtils.show("请填写验证码和不少于6位的新密码");
                    return;
                }
                // params is final so the nested callback can reuse it: the second request carries
                // phone and code plus the password.
                final HttpParams params = new HttpParams();
                params.put("phone", phone);
                params.put("code", code);
                // Two steps in order: the code is verified first, and only an accepted check posts
                // the reset.
                AppNet.getInstance().PostNoCache(ApiHelper.getInstance().getCheckSMSUrl(), params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (AppNet.getInstance().DecodeState(response)) {
                            // Added only after verification, so the check request never carries
                            // the new password.
                            params.put("password", password);
                            AppNet.getInstance().PostNoCache(ApiHelper.getInstance().getResetPWMUrl(), params, toastOnOk("密码已重置"));
                        }
                    }
                });
            }
        });
    }

    private void feedbackDialog() {
        View dialogview = View.inflate(getContext(), R.layout.layout_feedback, null);
        final EditText feedback_et = dialogview.findViewById(R.id.feedback_et);
        showDialog("意见反馈", dialogview, "提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Trimming makes whitespace-only input count as empty.
                String content = feedback_et.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.show("请输入反馈内容");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("content", content);
                // Sent with the login token; the isLogin check before this dialog opens is what
                // makes one available.
                AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getFeedbackSubmitUrl(), params, toastOnOk("反馈已提交"));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues for UP_USER_DATA with any result code, and for SHOW_USER_DATA only with
        // RESULT_OK; every other request code returns. Example: SHOW_USER_DATA with
        // RESULT_CANCELED returns here.
        if (requestCode != CommVariables.UP_USER_DATA && (requestCode != CommVariables.SHOW_USER_DATA || resultCode != Activity.RESULT_OK)) {
            return;
        }
        // A mineType of 1 ends the local session instead of refreshing; a missing extra reads as
        // 0.
        if (data != null && data.getIntExtra("mineType", 0) == 1) {
            logoutLocal();           // the account was removed
            return;
        }
        // Refetches the profile with the current token and repaints; TOKEN is not touched and
        // saveUser does not store the token.
        AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getUserUrl(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                User user = AppNet.getInstance().DecodeObject(response, User.class);
                if (user != null) {
                    saveUser(user);
                    showUser();
                }
            }
        });
    }

    private void open(Class<?> cls) {
        if (AppNet.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), cls));
        }
    }

    private void showDialog(String title, View view, String positive, DialogInterface.OnClickListener listener) {
        // Every dialog gets the same cancel button that only dismisses; the positive listener runs
        // and the dialog then closes.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(positive, listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /** Toasts msg when the server accepts; DecodeState toasts a refusal itself. */
    private StringCallback toastOnOk(final String msg) {
        // A fresh callback per call, so each request keeps its own message.
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (AppNet.getInstance().DecodeState(response)) {
                    ToastUtils.show(msg);
                }
            }
        };
    }

    /**
     * Stores every profile field except the token. showUser later reads username and img, and the
     * electricity row reads sign.
     */
    private void saveUser(User user) {
        Context context = getContext();
        SharePreferenceUtils.putString(context, "id", user.getId());
        SharePreferenceUtils.putString(context, "username", user.getUsername());
        SharePreferenceUtils.putString(context, "role", user.getRole());
        SharePreferenceUtils.putString(context, "phone", user.getPhone());
        SharePreferenceUtils.putString(context, "idcard", user.getIdcard());
        SharePreferenceUtils.putString(context, "address", user.getAddress());
        SharePreferenceUtils.putString(context, "img", user.getImg());
        SharePreferenceUtils.putInt(context, "sign", user.getSign());
    }

    /**
     * TOKEN is nulled before showUser so the logged-out header is drawn; the saved preferences are
     * cleared through SharePreferenceUtils.clear.
     */
    private void logoutLocal() {
        CommVariables.TOKEN = null;
        SharePreferenceUtils.clear(getContext());
        showUser();
    }

    private void clearCache() {
        // The application context is used because the disk-clearing thread can outlive this
        // fragment.
        final Context context = getContext().getApplicationContext();
        // Removes the files inside the cache directory but keeps the directory itself.
        deleteContents(context.getCacheDir());
        // Glide's clearMemory has to run on the main thread and clearDiskCache off it, hence the
        // split between this line and the thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        // Recomputed at once, while the Glide disk clear may still be running in the background.
        clear_tv.setText(formatSize(getFolderSize(context.getCacheDir())));
    }

    /** Deletes everything inside dir, keeping dir itself. */
    private void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                // Children are emptied before delete because File.delete fails on a non-empty
                // directory.
                f.delete();
            }
        }
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        // A null listing means a plain file or unreadable entry, whose length is taken as its
        // size. A directory sums its children, so an empty directory counts 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private String formatSize(long size) {
        // Below 1048576 bytes the size shows in KB: 1536 bytes gives 1.50KB and 0 gives 0.00KB.
        // From 1048576 bytes up it shows MB, so 3145728 gives 3.00MB.
        if (size < 1024 * 1024) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }
}
