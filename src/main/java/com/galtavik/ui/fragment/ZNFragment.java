/*
 * Builds a home screen that shows a banner carousel, a news list and a two-series bar chart, each
 * filled by its own network request started when the view is created. A loading dialog that cannot
 * be cancelled is shown first, and only the banner reply or banner error closes it. The chart
 * handler fills the parallel arrays barData1, barData2 and labelName first, because the axis label
 * formatter and setData read them afterwards. Two menu taps open their screens only for a
 * logged-in user whose stored "sign" preference is 1, while the image tap always opens its screen.
 */
package com.galtavik.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.galtavik.R;
import com.galtavik.entity.Banners;
import com.galtavik.entity.Zixun;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.ui.activity.JnjsActivity;
import com.galtavik.ui.activity.ReportActivity;
import com.galtavik.ui.activity.SssjActivity;
import com.galtavik.ui.adapter.ImageAdapter;
import com.galtavik.ui.adapter.ZiXunAdapter;
import com.galtavik.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ZNFragment extends Fragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.zn_zx_rv)
    RecyclerView zx_rv;
    @BindView(R.id.zn_barChart)
    BarChart barChart;
    @BindView(R.id.menu_ll1)
    LinearLayout menu_report;
    @BindView(R.id.zn_jnjs_img)
    ImageView zn_jnjs_img;
    @BindView(R.id.menu_ll3)
    LinearLayout menu_sssj;
    private LoadingDailog dialog;
    private ZiXunAdapter ziXunAdapter;
    private List<Zixun> zixuns;
    private List<Banners> imgList;
    /**
     * Per-item chart values after dividing the server numbers by 100; index i matches labelName[i]
     * and bar position i.
     */
    private float barData1[], barData2[];
    private String labelName[];

    public ZNFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the view is inflated without layout params from container.
        View view = inflater.inflate(R.layout.fragment_zn, null);
        // Must run before iniView, which uses the bound views, and before any request callback
        // touches them.
        ButterKnife.bind(this, view);
        iniView();
        return view;
    }

    private void iniView() {
        dialog = new LoadingDailog.Builder(getContext())
                .setMessage("努力加载中...")
                .setCancelable(false)
                .create();
        // The dialog is modal and not cancelable; the banner reply or its failure closes it.
        dialog.show();
        Glide.with(getContext()).load(R.drawable.jnjs_img).into(zn_jnjs_img);
        // Starts the three requests; their handlers fill the views whenever replies arrive.
        initList();
    }

    @OnClick({R.id.menu_ll1, R.id.zn_jnjs_img,R.id.menu_ll3})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.menu_ll1:
                // A logged-out tap reaches the outer break silently; only a logged-in user sees
                // the sign toast.
                if (AppNet.getInstance().isLogin()){
                    // A "sign" value that was never stored reads as 0, so the screen stays closed
                    // until 1 is saved.
                    if (SharePreferenceUtils.getInt(getContext(),"sign",0) == 1) {
                        intent = new Intent(getContext(), ReportActivity.class);
                        startActivity(intent);
                        break;
                    }else {
                        ToastUtils.show(getResources().getText(R.string.sign_1));
                        break;
                    }
                }
                break;

            case R.id.menu_ll3:
                if (AppNet.getInstance().isLogin()){
                    if (SharePreferenceUtils.getInt(getContext(),"sign",0) == 1) {
                        intent = new Intent(getContext(), SssjActivity.class);
                        startActivity(intent);
                        break;
                    }else {
                        ToastUtils.show(getResources().getText(R.string.sign_1));
                        break;
                    }
                }
                break;
            // No login or sign check here; this screen opens for everyone.
            case R.id.zn_jnjs_img:
                intent = new Intent(getContext(), JnjsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initList() {

        imgList = new ArrayList<>();
        HttpParams params = new HttpParams();
        // This params object, with type 2, is also sent with the news request below.
        params.put("type", 2);
        // Cached and network replies go to the same handler, so a cached banner can show first and
        // a later network reply replaces it.
        AppNet.getInstance().Get(ApiHelper.getInstance().getBannerUrl(), params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                useBanner(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                useBanner(response);
            }

            @Override
            public void onError(Response<String> response) {
                // Only the banner request closes the dialog on error; news and chart errors leave
                // their views as they were.
                dialog.cancel();
            }
        },"zn_banner");
        AppNet.getInstance().Get(ApiHelper.getInstance().getZiXunUrl(),params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setZiXun(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                setZiXun(response);

            }
        },"zn_zixun");

        // The chart request is sent with no params.
        AppNet.getInstance().Get(ApiHelper.getInstance().getBarChartUrl(), null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setBarChart(response);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                setBarChart(response);
            }
        },"zn_barChart");
    }

    private void setBarChart(Response<String> response) {
        List<com.galtavik.entity.BarChart> barCharts = AppNet.getInstance().DecodeArray(response, com.galtavik.entity.BarChart.class);
        // A null decode skips the whole chart setup, so the chart stays empty.
        if (barCharts != null) {
            barData1 = new float[barCharts.size()];
            barData2 = new float[barCharts.size()];
            labelName = new String[barCharts.size()];
            for (int i = 0; i < barCharts.size(); i++) {
                com.galtavik.entity.BarChart barChart = barCharts.get(i);
                // Server values are scaled down by 100; for example 250 becomes 2.5 on the chart.
                barData1[i] = barChart.getDataBefore() / 100f;
                barData2[i] = barChart.getDataAfter() / 100f;
                labelName[i] =barChart.getLabel();
            }
            barChart.getDescription().setEnabled(false);
            barChart.setExtraOffsets(0, 10, 0, 20);
            // Axis and legend are set before setData, whose invalidate then draws the chart with
            // these settings.
            setAxis(barCharts.size());
            setLegend();
            setData(barCharts.size());

        }
    }

    private void setZiXun(Response<String> response) {
        // Each reply builds a new adapter, so a network reply after a cached one replaces the list
        // rather than appending to it.
        zixuns = AppNet.getInstance().DecodeArray(response, Zixun.class);
        if (zixuns != null) {
            ziXunAdapter = new ZiXunAdapter(zixuns, getContext());
            zx_rv.setAdapter(ziXunAdapter);
        }
    }

    /**
     * Any reply closes the loading dialog; a null decode leaves the banner as it was.
     */
    private void useBanner(Response<String> response) {
        imgList = AppNet.getInstance().DecodeArray(response, Banners.class);
        if (imgList != null) {
            banner.setIndicator(new CircleIndicator(getContext()));
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // Slides change every 4000 ms.
            banner.setLoopTime(4000).setAdapter(new ImageAdapter(getContext(), imgList));
        }
        dialog.cancel();
    }

    private void setData(int count) {
        List<IBarDataSet> dataSets=new ArrayList<IBarDataSet>();
        List<BarEntry> entries1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = barData1[i];
            // First-series bars sit at x = i.
            entries1.add(new BarEntry(i + 0f, val));
        }
        BarDataSet set1 = new BarDataSet(entries1, "");
        set1.setValueTextColor(Color.RED);
        set1.setValueTextSize(12f);
        set1.setColor(Color.parseColor("#FF9933"));
        set1.setLabel("前");
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Appends the unit string to the raw float, so 2.5 shows as "2.5" followed by that
                // text.
                return value +getResources().getString(R.string.MWh);
            }
        });
        dataSets.add(set1);
        List<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = barData2[i];
            // The 0.2 shift with bar width 0.2 puts each pair side by side; for i = 1 the bars
            // span 0.9 to 1.1 and 1.1 to 1.3.
            entries2.add(new BarEntry(i + 0.2f,val));
        }
        BarDataSet set2 = new BarDataSet(entries2,"");
        // Only the first series prints values above its bars.
        set2.setDrawValues(false);
        set2.setColor(Color.parseColor("#339933"));
        set2.setLabel("后");
        dataSets.add(set2);
        // Bars are not grouped here; pairs line up only because of the x offsets set above.
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.2f);
        barChart.setData(data);
        barChart.invalidate();
    }

    private void setLegend() {
        Legend l = barChart.getLegend();
        l.setFormSize(12f);
        l.setTextSize(12f);
        // The legend is drawn inside the plot at the top right, with its two entries stacked
        // vertically.
        l.setDrawInside(true);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setYOffset(15f);
        l.setXOffset(5f);
    }

    private void setAxis(int count) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One axis label per item.
        xAxis.setLabelCount(count);
        xAxis.setTextSize(14f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncation maps any x from i up to i+1 to labelName[i]; for example 1.2 gives
                // index 1.
                int index = (int) value;
                if (index < labelName.length){
                    return labelName[index];
                }else {
                    // Positions past the last label get an empty label.
                    return "";
                }
            }
        });
        xAxis.setYOffset(15f);
        YAxis axisr = barChart.getAxisRight();
        // The right axis is hidden, so only the left scale is shown.
        axisr.setEnabled(false);
        YAxis axisl = barChart.getAxisLeft();
        // The Y axis starts at zero, so all bars rise from the same baseline.
        axisl.setAxisMinimum(0f);
        axisl.setTextSize(12f);
    }
}
