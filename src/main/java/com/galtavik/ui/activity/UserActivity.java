/*
 * Shows the signed-in user's profile from values saved in shared preferences, and lets the user
 * pick, crop and upload a new avatar or delete the account after confirming. A new avatar goes
 * through three steps in order: editUserImg opens the picker with request code 909,
 * onActivityResult stores the cropped file path in imgPath and shows the save button, and
 * saveUserImg uploads that file. Account deletion runs from the confirm dialog through removeUser.
 * Successful saves and removals both set resultState. The back view, the system back key and a
 * successful removal all leave through myStop, which clears the picker's cache and hands
 * resultState back to the caller.
 */
package com.galtavik.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galtavik.R;
import com.galtavik.common.CommVariables;
import com.galtavik.entity.Result;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.util.AlertDialogUtils;
import com.galtavik.util.GlideEngine;
import com.galtavik.util.SharePreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate. The save button is made visible after a crop and
 * hidden again after a successful upload.
 */
public class UserActivity extends AppCompatActivity {
    @BindView(R.id.user_btn_remove)
    Button user_btn_remove;                //注销用户
    @BindView(R.id.user_user_img)
    RoundedImageView user_user_img;          //用户头像
    @BindView(R.id.user_username)
    TextView user_username;                 //用户账号
    @BindView(R.id.user_role_et)
    TextView user_role_et;                  //用户权限
    @BindView(R.id.user_sign_et)
    TextView user_sign_et;                  //用户标识
    @BindView(R.id.user_phone_et)
    TextView user_phone_et;                 //用户手机号
    @BindView(R.id.user_idCard_et)
    TextView user_idCard_et;                //身份证号
    @BindView(R.id.user_address_et)
    TextView user_address_et;               //用户地址
    @BindView(R.id.user_btn_save)
    Button user_btn_save;                  //保存
    /**
     * Path of the last cropped image; it stays null until the picker returns a result with request
     * code 909.
     */
    private String imgPath;
    /**
     * Set to RESULT_OK (-1) after an avatar save or a removal, so that the caller can tell something
     * changed. It stays RESULT_CANCELED (0) if the user leaves without doing either.
     */
    private int resultState = RESULT_CANCELED;        //将标识返回 @-1表示改变,0表示没有修改
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding must come before initView, because initView writes to the bound view fields.
        ButterKnife.bind(this);

        initView();
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        // A key with no saved value shows as empty text.
        user_username.setText(SharePreferenceUtils.getString(this,"username",""));
        // Role and sign are stored as codes and mapped to display text; an unknown code shows as
        // an empty string.
        user_role_et.setText(getUserRole(SharePreferenceUtils.getString(this,"role","")));
        user_sign_et.setText(getUserSign(SharePreferenceUtils.getInt(this,"sign",0)));
        user_phone_et.setText(SharePreferenceUtils.getString(this,"phone",""));
        user_idCard_et.setText(SharePreferenceUtils.getString(this,"idcard",""));
        user_address_et.setText(SharePreferenceUtils.getString(this,"address",""));

        // The launcher icon is shown while the saved avatar loads.
        Glide.with(this)
                .load(SharePreferenceUtils.getString(this,"img",""))
                .placeholder(R.mipmap.ic_launcher)
                .into(user_user_img);
    }


    /**
     * One handler serves four views; the generated binding gives each view a debounced listener
     * that calls this method.
     */
    @OnClick({R.id.user_btn_remove,R.id.back,R.id.user_btn_save,R.id.user_user_img})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back:
                myStop();                                              //返回
                break;
            case R.id.user_btn_save:                                   //保存用户头像
                saveUserImg();
                break;
            case R.id.user_btn_remove:                               //注销账户
                removeDialog();
                break;
            case R.id.user_user_img:                                //更换头像
                editUserImg();
                break;
        }
    }

    /*
     * 注销账户弹窗
     * */
    private void removeDialog() {
        // The listener is attached after the dialog is shown; this works because a button click
        // can only happen later.
        AlertDialogUtils alertDialog = AlertDialogUtils.getInstance();
        alertDialog.showConfirmDialog(this, "注销账户后您的数据将全部清空\n请谨慎操作。");
        alertDialog.setOnButtonClickListener(new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog) {
                // The dialog is closed before the delete request is sent.
                dialog.dismiss();

                removeUser();           //注销账户
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /*
     * 注销账户
     * */
    private void removeUser() {
        // The result message is shown. Only a 200 result sets the change flag, puts mineType=1 on
        // the returned intent and closes the screen.
        AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getDeleteUser(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Result result = new Gson().fromJson(response.body(),Result.class);
                ToastUtils.show(result.getMessage());
                if (result.getCode() != CommVariables.SC_200) return;

                resultState = RESULT_OK;
                // The extra is added to the intent that launched this screen, which myStop returns
                // to the caller.
                getIntent().putExtra("mineType",1);

                myStop();
            }
        });
    }

    /*
     * 保存用户头像
     * */
    private void saveUserImg() {
        // The upload API takes a list, so the single cropped file is wrapped in one.
        List<File> files = new ArrayList<>();
        files.add(new File(imgPath));
        HttpParams params = new HttpParams();
        // The user id is sent as a form field next to the file; it is an empty string if no id is
        // saved.
        params.put("id",SharePreferenceUtils.getString(this,"id",""));
        OkGo.<String>post(ApiHelper.getInstance().editIconUrl())
                .addFileParams("file",files)
                .headers(CommVariables.TOKEN_HEAD, CommVariables.TOKEN)
                .isMultipart(true)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Result result = new Gson().fromJson(response.body(),Result.class);
                        ToastUtils.show(result.getMessage());
                        // Only a saved avatar hides the button and reports a change to the caller.
                        if (result.getCode() != CommVariables.SC_200) return;
                        user_btn_save.setVisibility(View.GONE);
                        resultState = RESULT_OK;
                    }
                });
    }

    /*
     * 更换用户头像
     * */
    private void editUserImg() {
        // Only images can be picked, and cropping is forced to a 1:1 ratio with 256 by 256 output.
        // The request code 909 must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .withAspectRatio(1,1)
                .cropImageWideHigh(256,256)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imgPath and the save button as they were.
        if (resultCode == RESULT_OK){
            if (requestCode == 909){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its cropped file is the one uploaded
                // later.
                imgPath = selectList.get(0).getCutPath();

                Glide.with(this)
                        .load(new File(selectList.get(0).getCutPath()))
                        .placeholder(R.mipmap.ic_launcher)
                        .into(user_user_img);
                user_btn_save.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 用户标识列表
     * */
    private String getUserSign(Integer sign) {
        String signName = "";
        switch (sign){
            case 0:
                signName = "未申请认证";
                break;
            case 1:
                signName = "已成功认证";
                break;
            case 2:
                signName = "正在审核中请耐心等待";
                break;
            case 3:
                signName = "信息不符合标准请重新提交";
                break;
        }
        return signName;
    }

    /*
     * 用户权限列表
     * */
    private String getUserRole(String role) {
        String roleName = "";
        switch (role){
            case "ROLE_ADMIN":
                roleName = "管理员";
                break;
            case "ROLE_BRANCH":
                roleName = "分公司";
                break;
            case "ROLE_USER":
                roleName = "电力用户";
                break;
        }
        return roleName;
    }

    @Override
    public void onBackPressed() {
        myStop();
    }

    private void myStop() {
        //清空缓存
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        PictureFileUtils.deleteAllCacheDirFile(this);

        // The result must be set before finish to reach the caller; it carries mineType=1 only
        // after a removal.
        setResult(resultState,getIntent());
        finish();
    }
}
