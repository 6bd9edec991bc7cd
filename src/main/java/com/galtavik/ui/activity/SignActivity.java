/*
 * Collects a contract number and two photos and submits them as a first or second signing. The
 * stored "sign" flag chooses which one is shown and which endpoint is called. Each photo slot
 * launches the camera to write a fixed file, after camera and storage permission. onActivityResult
 * marks that slot as taken. On submit, the number and both flags are checked. Both files are then
 * compressed in place on a worker thread, and a handler brings control back to upload them as one
 * multipart request. The returned URLs, with the stored user id and name, are posted to the
 * signing endpoint, and a loading dialog stays up across the whole chain.
 */
package com.galtavik.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.galtavik.R;
import com.galtavik.common.CommVariables;
import com.galtavik.common.Constant;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.util.AppUtils;
import com.galtavik.util.ImageCompressUtil;
import com.galtavik.util.SharePreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SignActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.sign_name)
    TextView sign_name;
    @BindView(R.id.sign_oder)
    EditText sign_oder;
    @BindView(R.id.sign_rl_1)
    RelativeLayout sign_rl_1;
    @BindView(R.id.sign_rl_2)
    RelativeLayout sign_rl_2;
    @BindView(R.id.sign_img1)
    ImageView sign_img1;
    @BindView(R.id.sign_img1_1)
    ImageView sign_img1_1;
    @BindView(R.id.sign_img2)
    ImageView sign_img2;
    @BindView(R.id.sign_img2_1)
    ImageView sign_img2_1;
    @BindView(R.id.sign_btn)
    Button sign_btn;
    @BindView(R.id.sign_state_tv)
    TextView sign_state_tv;
    /**
     * Each flag is 0 until the camera returns RESULT_OK for its slot, then 1. Nothing resets them
     * while the activity lives.
     */
    private int img1Taken = 0, img2Taken = 0;
    /**
     * Created on each valid submit, and cancelled by whichever callback ends the upload chain.
     */
    LoadingDailog dialog;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there. That lets the
     * worker thread start the upload without touching the UI itself.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            submitSign();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        sign_name.setText(SharePreferenceUtils.getString(this, "username", ""));
        // A stored value of 0, or no value, means the first signing; any other value means the
        // second. The same test later picks the endpoint.
        sign_state_tv.setText(SharePreferenceUtils.getInt(this, "sign", 0) == 0 ? getResources().getText(R.string.sign_1) : getResources().getText(R.string.sign_2));
    }

    @OnClick({R.id.back, R.id.sign_rl_1, R.id.sign_rl_2, R.id.sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sign_rl_1:
                // Each slot always writes to the same path, so retaking a photo overwrites the
                // earlier file.
                openPremissionCamera(new File(CommVariables.sign_img1), CommVariables.IMAGE_REQUEST_CODE1);
                break;
            case R.id.sign_rl_2:
                openPremissionCamera(new File(CommVariables.sign_img2), CommVariables.IMAGE_REQUEST_CODE2);
                break;
            case R.id.sign_btn:
                setImageSize();
                break;
        }
    }

    private void setImageSize() {
        // The number must contain at least one hyphen with text after it. "A-1" splits into two
        // parts and passes, while "A1" and "A-" split into one part and are rejected, because
        // Java's split drops trailing empty strings.
        if (sign_oder.getText().toString().split("-").length < 2) {
            ToastUtils.show("请输入正确的合同编号");
        } else if (img1Taken != img2Taken || img1Taken != 1) {
            ToastUtils.show("请选择合同图片");
        } else {
            // Not cancelable, so the user cannot dismiss it; only the upload callbacks close it.
            dialog = new LoadingDailog.Builder(this).
                    setMessage("资料上传中...")
                    .setCancelable(false)
                    .create();
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //压缩图片
                    ImageCompressUtil.compressByQuality(BitmapFactory.decodeFile(CommVariables.sign_img1),
                            CommVariables.sign_img1, 1300);
                    // Compressed output overwrites the source file, so the upload below reads the
                    // compressed versions from the same paths.
                    ImageCompressUtil.compressByQuality(BitmapFactory.decodeFile(CommVariables.sign_img2),
                            CommVariables.sign_img2, 1300);
                    // Sent only after both compressions return, so the upload never reads a
                    // half-written file.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    private void submitSign() {
        // The files are added in slot order, and the returned URLs are read back by index in that
        // same order.
        List<File> files = new ArrayList<>();
        files.add(new File(CommVariables.sign_img1));
        files.add(new File(CommVariables.sign_img2));
        // Uses OkGo directly, not AppNet, so it can send both files under one "file" field as
        // multipart, with the token header set by hand.
        PostRequest<String> request = OkGo.<String>post(ApiHelper.getInstance().getSignImgUrl())
                .addFileParams("file", files)
                .headers(CommVariables.TOKEN_HEAD, CommVariables.TOKEN)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The lines below read indexes 0 and 1, so the response must decode to at least
                // two URLs.
                List<String> imgUrls = AppNet.getInstance().DecodeArray(response, String.class);
                if (imgUrls != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("signOder", sign_oder.getText().toString());
                    map.put("uId", SharePreferenceUtils.getString(SignActivity.this, "id", ""));
                    map.put("username", SharePreferenceUtils.getString(SignActivity.this, "username", ""));
                    map.put("img1", imgUrls.get(0));
                    map.put("img2", imgUrls.get(1));
                    HttpParams params = new HttpParams();
                    params.put(map);
                    // The endpoint is chosen by the same "sign" flag read when the screen opened.
                    AppNet.getInstance().PostAndToken(SharePreferenceUtils.getInt(SignActivity.this, "sign", 0) == 0
                            ? ApiHelper.getInstance().getFirstSignUrl() : ApiHelper.getInstance().getSecondSignUrl(), params, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Dismissed before the result dialog appears, whether or not the
                            // server reports success.
                            dialog.cancel();
                            boolean state = AppNet.getInstance().DecodeState(response);
                            AlertDialog.Builder builder = new AlertDialog.Builder(SignActivity.this);
                            builder.setCancelable(false);
                            builder.setMessage(state ? "提交成功" : "提交失败请重新提交");
                            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only a successful submission closes the screen; on failure
                                    // the form and photos stay so the user can resubmit.
                                    if (state) {
                                        finish();
                                    }
                                }
                            });
                            builder.create().show();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dialog.cancel();
                            ToastUtils.show("请求失败");
                        }
                    });
                } else {
                    // An undecodable upload response closes the dialog without any message to the
                    // user.
                    dialog.cancel();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                // Every upload error shows this same message, whatever its cause.
                ToastUtils.show("请求文件过大");
            }
        });
    }


    /**
     * After both permissions are granted the library calls this method again by request code
     * PREMISSION_CAMERA.
     */
    @AfterPermissionGranted(Constant.PREMISSION_CAMERA)
    public void openPremissionCamera(File file, int requestCode) {
        // Both permissions must already be granted; otherwise nothing is launched and the system
        // prompt is shown.
        if (AppUtils.isOpenPremission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.startCamera(this, file, requestCode);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.premission_hint), Constant.PREMISSION_CAMERA,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PREMISSION_CAMERA) {
            // Any result for this request code, granted or denied, only asks the user to tap the
            // slot again.
            ToastUtils.show("请重新点击拍照");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture falls through without touching the flags, so a slot taken earlier
        // stays taken.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // The request codes match the arguments passed to openPremissionCamera for each
                    // slot.
                    case CommVariables.IMAGE_REQUEST_CODE1:
                        Glide.with(this).load(new File(CommVariables.sign_img1)).placeholder(R.drawable.load_miss).into(sign_img1);
                        // Hides the slot's overlay icon once a photo exists for it.
                        sign_img1_1.setVisibility(View.GONE);
                        img1Taken = 1;
                        break;
                    case CommVariables.IMAGE_REQUEST_CODE2:
                        Glide.with(this).load(new File(CommVariables.sign_img2)).placeholder(R.drawable.load_miss).into(sign_img2);
                        sign_img2_1.setVisibility(View.GONE);
                        img2Taken = 1;
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }
}
