/*
 * Lists the inviter records whose inviterId is the current user's saved id, and filters them by
 * invited name on the device. It also shows the user's own record, looked up with the same id sent
 * as invitedId; if none is found, it offers a form to add one. The full list from the server is
 * kept apart from a second list given to the adapter, and search refills that second list from the
 * full one. Search does nothing until the first list request has returned and decoded to a
 * non-null list.
 */
package com.galtavik.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.entity.Inviter;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.adapter.InviterAdapter;
import com.galtavik.util.PasswordUtils;
import com.galtavik.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list request starts in onCreate; search and the channel lookup respond to clicks.
 */
public class VipActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.vip_rv)
    RecyclerView recyclerView;
    @BindView(R.id.vip_search)
    ImageView vip_search;
    @BindView(R.id.vip_btn_qudao)
    Button vip_btn_qudao;
    @BindView(R.id.vip_et)
    EditText vip_et;
    /**
     * Full decoded list; search reads it but never changes it.
     */
    private List<Inviter> inviters;
    /**
     * The list object passed to the adapter; search clears and refills this same object, then
     * notifies the adapter.
     */
    private List<Inviter> inviters_search;
    private InviterAdapter inviterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);

        upDate();
    }

    /*
     * 获取渠道信息
     * */
    private void upDate() {
        HttpParams params = new HttpParams();
        params.put("inviterId", SharePreferenceUtils.getString(this,"id",""));
        AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getInviterListUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only success is handled here, so a failed request leaves the list empty with no
                // message.
                setQuDaoInfo(response);
            }
        });
    }

    /*
     * 添加渠道数据
     * */
    private void setQuDaoInfo(Response<String> response) {
        // If decoding yields null, no adapter is set and both lists stay null, so search finds
        // nothing.
        inviters = AppNet.getInstance().DecodeArray(response, Inviter.class);
        if (inviters != null){
            // A separate copy lets filtering change what is shown without losing records from the
            // full list.
            inviters_search = new ArrayList<>();
            inviters_search.addAll(inviters);
            inviterAdapter = new InviterAdapter(inviters_search,this);
            recyclerView.setAdapter(inviterAdapter);
        }
    }

    @OnClick({R.id.back,R.id.vip_search,R.id.vip_btn_qudao})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.vip_search:
                search();
                break;
            case R.id.vip_btn_qudao:
                MyQuDaoInfo();
                break;
        }
    }

    /*
     * 获取自身的渠道信息
     * */
    private void MyQuDaoInfo() {
        // The loading dialog cannot be cancelled by the user, so both onSuccess and onError close
        // it.
        LoadingDailog dialog = new LoadingDailog.Builder(this).setMessage("努力查询中...").setCancelable(false).create();
        dialog.show();

        HttpParams params = new HttpParams();
        params.put("invitedId",SharePreferenceUtils.getString(this,"id",""));
        AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getInviterOneUrl(), params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                // A null result is treated as having no record yet, and the add form is shown.
                Inviter inviter = AppNet.getInstance().DecodeObject(response,Inviter.class);
                if (inviter != null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(VipActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage("您的渠道信息");
                    View dialogview = View.inflate(VipActivity.this,R.layout.layout_inviter,null);
                    TextView inviter_name = dialogview.findViewById(R.id.inviter_name);
                    TextView inviter_contact = dialogview.findViewById(R.id.inviter_contact);
                    TextView inviter_phone = dialogview.findViewById(R.id.inviter_phone);
                    inviter_name.setText(inviter.getInviterName());
                    inviter_contact.setText(inviter.getIcontact());
                    inviter_phone.setText(inviter.getIphone());

                    builder.setView(dialogview);

                    // The button does nothing itself; the dialog closes on the click.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VipActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage("填写您的渠道信息");
                    View dialogview = View.inflate(VipActivity.this,R.layout.layout_add_inviter,null);
                    EditText contact_et = dialogview.findViewById(R.id.contact_et);
                    EditText phone_et = dialogview.findViewById(R.id.phone_et);

                    builder.setView(dialogview);

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The phone must pass isPhone and the contact must be at least 2
                            // characters; otherwise nothing is sent and the dialog still closes.
                            if (PasswordUtils.isPhone(phone_et.getText().toString())){
                            if (contact_et.getText().length() > 1){
                                HttpParams params = new HttpParams();
                                params.put("contact",contact_et.getText().toString());
                                params.put("phone",phone_et.getText().toString());

                                params.put("id",SharePreferenceUtils.getString(VipActivity.this,"id",""));
                                // The saved avatar value is sent along with the new record.
                                params.put("img",SharePreferenceUtils.getString(VipActivity.this,"img",""));

                                AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getInviterAddUrl(), params, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        AppNet.getInstance().DecodeState(response);
                                    }
                                });
                            }}
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Without this, the loading dialog would stay on screen after a failed request.
                dialog.cancel();
                ToastUtils.show("请求失败");
            }
        });
    }

    /*
     * 搜索功能
     * */
    private void search() {
        // Does nothing until the list has loaded.
        if (inviters == null) return;
        String text = vip_et.getText().toString();
        inviters_search.clear();

        for (Inviter inviter : inviters){
            // The match is a case-sensitive substring test. Empty text matches every name, so
            // searching "" shows the full list again.
            if (inviter.getInvitedName().contains(text)){
                inviters_search.add(inviter);
            }
        }
        // The whole data set is refreshed because any number of rows may have changed.
        inviterAdapter.notifyDataSetChanged();
    }


}
