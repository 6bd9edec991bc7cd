/*
 * Shows a monthly report image that the user picks by year and month. When the activity is
 * created, the year spinner is filled with the current and previous year, the month spinner with
 * two-digit months, and the zoomable photo view is enabled. Tapping the enter button posts the
 * stored user id and the chosen year and month to the report endpoint. The response is decoded
 * into a Report, whose URL is loaded into the photo view. No request is made until that button is
 * tapped, so the view starts empty.
 */
package com.galtavik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.entity.Report;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.util.DateUtils;
import com.galtavik.util.SharePreferenceUtils;

public class ReportActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.report_pv)
    PhotoView report_pv;
    @BindView(R.id.report_enter)
    ImageView report_enter;
    @BindView(R.id.report_year)
    Spinner report_year;
    @BindView(R.id.report_month)
    Spinner report_month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        // Enabled once here, before any image is loaded into the view by a later request.
        report_pv.enable();
        int year= DateUtils.getYear();
        // Only two years are offered: if DateUtils.getYear() returns Y, the list is "Y" then
        // "Y-1", so the current year is selected by default.
        spinnerSet(new String[]
                {year+"",(year-1)+""},report_year);
        // Months are zero-padded so the date built on click always has a fixed width: a four-digit
        // year followed by exactly two month digits.
        spinnerSet(new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"},report_month);
    }
    @OnClick({R.id.back, R.id.report_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.report_enter:
                HttpParams params = new HttpParams();
                // Falls back to an empty string if no id has been stored, and the request is still
                // sent.
                params.put("uid", SharePreferenceUtils.getString(this,"id",""));
                // Joins the selected year and month with no separator; for example, year Y with
                // month "03" becomes "Y03".
                params.put("date",report_year.getSelectedItem()+""+report_month.getSelectedItem());
                AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getReportOneUrl(), params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only onSuccess is overridden, so a failed request changes nothing on
                        // screen. If decoding yields null, the previously shown image stays in
                        // place.
                        Report report=AppNet.getInstance().DecodeObject(response,Report.class);
                        if(report!=null)
                        Glide.with(ReportActivity.this).load(report.getUrl()).placeholder(R.drawable.load_miss).into(report_pv);
                    }
                });
                break;
        }
    }
    public void spinnerSet(String[] str,Spinner s_view) {
        // The width and both offsets are fixed pixel values, applied the same way to both
        // spinners.
        s_view.setDropDownWidth(300);//设置下拉框列表的宽度
        s_view.setDropDownHorizontalOffset(50); //设置下拉列表相对Spinner左端的横向偏移
        s_view.setDropDownVerticalOffset(100);  //设置下拉列表相对spinner下端的纵向偏移
        // Backs the spinner with the given array in order, so the first element is the initial
        // selection.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, str);
        s_view.setAdapter(adapter);
    }
}
