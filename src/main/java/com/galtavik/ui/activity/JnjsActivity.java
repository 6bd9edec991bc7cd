/*
 * Reads three text fields and posts them to the server when the submit button is pressed. submit
 * checks inputs in a fixed order: empty name or electricity first, then the phone format through
 * PasswordUtils.isPhone. It stops with a toast at the first failure. Only a response that
 * AppNet.DecodeState accepts closes the screen; a transport error shows a toast and leaves the
 * form filled in for another try.
 */
package com.galtavik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.util.PasswordUtils;

/**
 * 节能结算: sends name, phone and monthly electricity use.
 */
public class JnjsActivity extends AppCompatActivity {

    private RelativeLayout back;
    private EditText jnjs_name;
    private EditText jnjs_phone;
    private EditText jnjs_electricity;
    private Button jnjs_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jnjs);
        back = findViewById(R.id.back);
        jnjs_name = findViewById(R.id.jnjs_name);
        jnjs_phone = findViewById(R.id.jnjs_phone);
        jnjs_electricity = findViewById(R.id.jnjs_electricity);
        jnjs_submit = findViewById(R.id.jnjs_submit);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        jnjs_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        String name = jnjs_name.getText().toString();
        String phone = jnjs_phone.getText().toString();
        String electricity = jnjs_electricity.getText().toString();
        // The phone is left to the isPhone check below rather than this empty check. Electricity
        // is never parsed, so any non-empty text, such as 12.5 or abc, passes.
        if (name.equals("") || electricity.equals("")) {
            ToastUtils.show("请填写完整信息");
            return;
        }
        if (!PasswordUtils.isPhone(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("phone", phone);
        params.put("electricity", electricity);
        // The request is asynchronous; the activity stays open and editable until one of the
        // callbacks below runs.
        AppNet.getInstance().PostNoCache(ApiHelper.getInstance().getJnjsSubmitUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // DecodeState toasts the server's message itself when it refuses
                if (AppNet.getInstance().DecodeState(response)) {
                    ToastUtils.show("提交成功");
                    // Finishing only after acceptance keeps the entered values on screen when the
                    // server refuses.
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The superclass handler runs first, then a generic failure toast; the form stays
                // open.
                super.onError(response);
                ToastUtils.show("请求失败");
            }
        });
    }
}
