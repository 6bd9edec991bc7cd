/*
 * Shows live readings for a set of meters. It loads a device record, splits its comma-separated id
 * list and puts one icon per id in a row, so tapping an icon reloads that meter. Loading runs as a
 * chain of async posts. The measurement config for the chosen id comes back as a SOAP reply
 * wrapping JSON and is filtered against measName; then one live-value request goes out per kept
 * measurement, and the energy total among them fires datalog queries whose differences give day,
 * month, last-month and year usage. Each reply handler first compares its captured index with
 * shownIdx, so only the latest selection writes to the views, textViews and barData, and the
 * temperatures feed a four-bar chart.
 */
package com.galtavik.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.common.CommVariables;
import com.galtavik.entity.DataLogs;
import com.galtavik.entity.DataMeas;
import com.galtavik.entity.Device;
import com.galtavik.entity.MeasData;
import com.galtavik.entity.MeasInfo;
import com.galtavik.entity.MeasResult;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;
import com.galtavik.util.DateUtils;
import com.galtavik.util.SharePreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SssjActivity extends AppCompatActivity {

    @BindView(R.id.ss_barChart)
    BarChart barChart;
    @BindView(R.id.sssj_name)
    TextView sssj_name;
    @BindView(R.id.ss_room_tv)
    TextView ss_room_tv;
    @BindView(R.id.ss_byq_num_tv)
    TextView ss_byq_num_tv;
    @BindView(R.id.ss_byq_size_tv)
    TextView ss_byq_size_tv;
    @BindView(R.id.ss_ssfh_tv)
    TextView ss_ssfh_tv;
    @BindView(R.id.ss_abv_tv)
    TextView ss_abv_tv;
    @BindView(R.id.ss_bcv_tv)
    TextView ss_bcv_tv;
    @BindView(R.id.ss_cav_tv)
    TextView ss_cav_tv;
    @BindView(R.id.ss_aa_tv)
    TextView ss_aa_tv;
    @BindView(R.id.ss_ba_tv)
    TextView ss_ba_tv;
    @BindView(R.id.ss_ca_tv)
    TextView ss_ca_tv;
    @BindView(R.id.ss_pjglys_tv)
    TextView ss_pjglys_tv;
    @BindView(R.id.ss_daydn_tv)
    TextView ss_daydn_tv;
    @BindView(R.id.ss_monthdn_tv)
    TextView ss_monthdn_tv;
    @BindView(R.id.ss_lmonthdn_tv)
    TextView ss_lmonthdn_tv;
    @BindView(R.id.ss_yeardn_tv)
    TextView ss_yeardn_tv;

    /**
     * Measurements kept for the current meter, replaced on each config reply; getMeasNameById
     * searches it to map a live reply's id back to its name.
     */
    private List<MeasInfo> measInfos;
    /**
     * Set once from the device reply; its counts and size are written into the header fields again
     * on every config and datalog request.
     */
    private Device device;
    /**
     * Meter ids from the device's comma-separated list; each entry must parse as an int, because
     * getMeasId and getDay call Integer.parseInt on it.
     */
    private String[] dev;
    //数据点显示控件，与数据点名称按顺序对应
    private TextView[] textViews;

    /**
     * The position of a name here decides where its value goes: 0 to 7 go to textViews at the same
     * index, 8 is the energy total, and 9 to 12 fill barData[0] to barData[3].
     */
    private String[] measName = {"AB线电压", "BC线电压", "CA线电压",
            "A相电流", "B相电流", "C相电流",
            "总有功功率", "平均功率因数", "正向有功电能",
            "温度1","温度2","温度3","温度4"
    };
    //   标识当前电度
    private double day, month, year, lMonth, zxygdn;
    /**
     * Heights of the four chart bars, read by setData on every redraw and zeroed when a new
     * meter's config arrives.
     */
    private float[] barData = new float[4];
    // The dev index last asked for; replies for any other index come too late and are dropped.
    private int shownIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sssj);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void initView() {
        sssj_name.setText(SharePreferenceUtils.getString(this,"username",""));
        // Entry i shows measName[i]; the ninth slot is null because the energy total is not shown
        // directly, and the length of nine drives the clearing loop in parserMeasInfo.
        textViews = new TextView[]{ss_abv_tv, ss_bcv_tv, ss_cav_tv, ss_aa_tv, ss_ba_tv, ss_ca_tv,
                ss_ssfh_tv, ss_pjglys_tv,null};
        initBarChart();
    }

    /**
     * Posts the stored user id to fetch the device record; on success it loads the first meter and
     * builds the icon row, and if decoding gives null the screen closes.
     */
    private void initData() {
        HttpParams params = new HttpParams();
        params.put("id", SharePreferenceUtils.getString(SssjActivity.this,"id",""));
        AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getDeviceUrl(), params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                device = AppNet.getInstance().DecodeObject(response, Device.class);
                if(device!=null){
                    dev = device.getDevice().split(",");
                    // Loads the first meter right away, before any icon is tapped.
                    getMeasId(0);

                    //显示变压器数量

                    final LinearLayout viewGroup = findViewById(R.id.viewGroup);
                    // One 100×100 icon with margins of 10 per id; each listener captures its own
                    // index, so a tap on the third icon calls getMeasId(2).
                    int length = dev.length;
                    final ImageView[] tips = new ImageView[length];
                    for (int i=0;i<length;i++){
                        final int position = i;
                        ImageView v = new ImageView(SssjActivity.this);//new一个ImageView
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,100);
                        params.setMargins(10,10,10,10);
                        v.setLayoutParams(params);
                        //添加监听器 点击切换对应变压器数据
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getMeasId(position);
                            }
                        });

                        //给imageviews赋值

                            v.setImageResource(R.mipmap.electric_meter);
                        viewGroup.addView(v);
                    }
                }else {
                    SssjActivity.this.finish();
                }

            }
        });
    }

    /**
     * Starts a load for meter idx: it records idx as shownIdx, fills the header fields and posts a
     * config request whose reply goes to parserMeasInfo with the same idx.
     */
    private void getMeasId(final int idx) {
        // Set before sending, so replies still in flight for an earlier meter fail the index check
        // in each parser and are dropped.
        shownIdx = idx;
        ss_room_tv.setText(""+device.getRnum());
        ss_byq_num_tv.setText(""+device.getTnum());
        ss_byq_size_tv.setText(device.getTsize());
        // The id is inserted as an int, so a non-numeric entry in dev throws NumberFormatException
        // here.
        String sb = "<?xml version=\"1.0\" encoding=\"utf-16\"?>\n" +
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <soap:Body>\n" +
                "    <GetMeasConfigByDeiviceID xmlns=\"http://cet-electric.com/\">\n" +
                "      <DeviceId>"+ Integer.parseInt(dev[idx]) +"</DeviceId>\n" +
                "    </GetMeasConfigByDeiviceID>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        RequestBody body = RequestBody.create(MediaType.parse("text/xml"), sb);
        AppNet.getInstance().PostAndBody(ApiHelper.getInstance().getMeasConfigUrl(), body, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    parserMeasInfo(response.body(),idx);
                } catch (XmlPullParserException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps only results whose name appears in measName; on a nonzero status or a reply without
     * the result measInfos stays empty, so getData sends nothing and the fields remain blank.
     */
    private void parserMeasInfo(String str, int idx) throws XmlPullParserException, IOException {
        // Reply for a meter no longer selected: the current views stay untouched.
        if (idx != shownIdx) return;
        measInfos = new ArrayList<>();
        // xmlParas yields the text of the result element, or an empty string if it is absent; Gson
        // gives null for empty input, which the null check below covers.
        str = xmlParas(str, "GetMeasConfigByDeiviceIDResult");
        MeasResult measResult = new Gson().fromJson(str, MeasResult.class);
        if (measResult != null && measResult.getStatusCode() == 0) {
            List<MeasInfo> list = measResult.getResultList();
            // For each result, the first matching name adds it once; results whose names are not
            // in measName are skipped.
            for (int i=0;i<list.size();i++){
                for (int n=0;n<measName.length;n++) {
                    if (list.get(i).getMeasName().equals(measName[n])) {
                        //过滤掉不需要显示的数据
                        measInfos.add(list.get(i));
                        break;
                    }
                }
            }

        }

//        添加前清空数据
        for (int i=0;i<textViews.length;i++) {
            // Clears all nine text slots, skipping the null one, and zeroes only the first four
            // array positions, which are the bar heights.
            if(textViews[i]!=null)
            textViews[i].setText("");
            if(i<barData.length)
                barData[i]=0;
        }
        // Redraws the chart with every bar at zero before the new values come in.
        setData();
        // Sends one live-value request per kept measurement; the fields fill in as replies arrive,
        // in any order.
        getData(idx);
    }

    /**
     * Handles one live-value reply. Only the first entry is read, its id is turned into a name,
     * and that name's position in measName picks how the value is shown.
     */
    private void parserMeasData(String str, final int idx) throws XmlPullParserException, IOException {
        if (idx != shownIdx) return;
        str = xmlParas(str, "GetRealTimeDatasResult");
        MeasData measData = new Gson().fromJson(str, MeasData.class);
        if (measData == null) return;
        List<DataMeas> list = measData.getResultList();

        // An error status or an empty list leaves every field as it is.
        if (measData.getStatusCode() == 0 && list.size() > 0 && list.get(0) != null) {
            int n = list.get(0).getMeasID();
            for (int index = 0; index < measName.length; index++) {
                // If the id is not in measInfos the name is "", which matches no entry, so the
                // reply is ignored.
                if(getMeasNameById(n).equals(measName[index])){
                    if(index == 7){
                        // Index 7 shows three decimals, e.g. 0.91234 shows as "0.912".
                        textViews[index].setText(String.format("%.3f",list.get(0).getVal()));
                    }else if(index == 8){
                        // The energy total is kept, not shown; the usage figures are computed from
                        // it, so they are requested only after this reply.
                        zxygdn = list.get(0).getVal();
                        getYgdn(idx);
                    }else if(index > 8){
                        // Moves the point two places and truncates toward zero before dividing by
                        // 100, so 23.456 becomes 2345 and then 23.45.
                        int i = BigDecimal.valueOf(list.get(0).getVal()).movePointRight(2).intValue();
                        barData[index-9] = (float)(i)/100;
                        // Every temperature reply redraws the chart 100 ms later, so each value is
                        // drawn whatever order the replies come in and whichever are configured.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setData();
                            }
                        }, 100);
                    }else {
                        // Indexes 0 to 6 show whole numbers, with the INVALID marker shown as 0;
                        // e.g. 380.6 shows as "381".
                        Double val = list.get(0).getVal();
                        if(list.get(0).getVal()==CommVariables.INVALID)
                            val = 0.0;
                        textViews[index].setText(String.format("%.0f",val));
                    }
                    break;
                }
            }

        }
    }

    /**
     * Queries the datalog from the start of the month, day and year. The last-month query is not
     * sent here because it needs month, so it is chained from the month reply.
     */
    private void getYgdn(int idx) {
        getDay(idx,2);//月总电量
        getDay(idx,1);//日电量
        getDay(idx,4);//年总电量

    }

    /**
     * Posts a datalog request for meter idx over the window for period n (1 day, 2 month, 3 last
     * month, 4 year) and hands the reply to parserZxygLogs with n as its type.
     */
    private void getDay(final int idx, final int n) {
        ss_room_tv.setText(""+device.getRnum());
        ss_byq_num_tv.setText(""+device.getTnum());
        ss_byq_size_tv.setText(device.getTsize());
        String sb = "<?xml version=\"1.0\" encoding=\"utf-16\"?>\n" +
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <soap:Body>\n" +
                "    <GetDatalogs xmlns=\"http://cet-electric.com/\">\n" +
                "      <DeviceId>"+ Integer.parseInt(dev[idx]) +"</DeviceId>\n" +
                "      <StartTime>"+getDateByType(1,n)+"</StartTime>\n" +
                "      <EndTime>"+getDateByType(2,n)+"</EndTime>\n" +
                "      <DataIds>4000004</DataIds>\n" +
                "    </GetDatalogs>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        RequestBody body = RequestBody.create(MediaType.parse("text/xml"), sb);
        AppNet.getInstance().PostAndBody(ApiHelper.getInstance().getReadDataLogsUrl(), body, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    parserZxygLogs(idx,response.body(),n);//type:1当前 2月 3上月 4年
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a window bound as text. n picks the day: 1 is today from the first eight characters
     * of DateUtils.nowDateString, 2 the first of this month, 3 the first of last month, 4 the
     * first of January, and any other n leaves the date part empty. Type 1 appends T000000 and any
     * other type T000010, so the window is ten seconds from that midnight.
     */
    private String getDateByType(int type,int n) {
        String date = "";
        if (n == 1) {
            date=DateUtils.nowDateString().substring(0, 8);
        } else if (n == 2) {
            date=DateUtils.getYear()+ String.format("%02d",DateUtils.getMonth())+"01";
        } else if (n == 3) {
            int month =DateUtils.getMonth();
            int year=DateUtils.getYear();
            // In January the previous month is 12 of the year before; otherwise it is month minus
            // one in the same year, padded to two digits.
            date=String.valueOf((month==1?(year-1):year))+String.format("%02d",(month==1?12:(month-1)))+"01";
        }else if (n == 4){
            date=DateUtils.getYear()+"0101";
        }
        return type==1?(date+"T000000"):(date+"T000010");
    }

    /**
     * Turns one datalog reply into usage. dn is the total logged at the window start, so the
     * current total zxygdn minus dn is the usage since then, e.g. 1500.0 − 1420.5 shows "79.50".
     */
    private void parserZxygLogs(int idx, String str, int type) throws IOException, XmlPullParserException {
        if (idx != shownIdx) return;
        str = xmlParas(str, "GetDatalogsResult");
        DataLogs dataLog = new Gson().fromJson(str, DataLogs.class);
        if (dataLog == null) return;
        List<DataLogs.DataLog> list = dataLog.getResultList();
        if (dataLog.getStatusCode() == 0 && list.size()>0) {
            double dn = list.get(0).getValue();
            if (type == 1) {//当日
                day = zxygdn - dn;
                ss_daydn_tv.setText(String.format("%.2f",day));
            } else if (type == 2) {//当月
                month = zxygdn - dn;
                ss_monthdn_tv.setText(String.format("%.2f",month));
                // Last month is requested only now, so month is already set when type 3 subtracts
                // it.
                getDay(idx,3);
            } else if (type == 3) {//上个月
                // The reading at last month's start gives usage over both months, and taking off
                // this month leaves last month, e.g. 1500 − 1250 − 100 = 150.
                lMonth = zxygdn - dn - month;
                ss_lmonthdn_tv.setText(String.format("%.2f",lMonth));
            } else if (type == 4) {//年度
                year =zxygdn-dn;
                ss_yeardn_tv.setText(String.format("%.2f",year));
            }
        } else {
            // An error status or no log entry shows "0" in that period's field.
            if(type == 1)
                ss_daydn_tv.setText("0");
            else if(type == 2)
                ss_monthdn_tv.setText("0");
            else if(type == 3)
                ss_lmonthdn_tv.setText("0");
            else if(type == 4)
                ss_yeardn_tv.setText("0");
        }
    }

    //查找测量编号名称
    private String getMeasNameById(int i) {
        String s = "";
        // Linear search that keeps the last match, so if two entries share an id the later name
        // wins; returns "" when none matches.
        for (int j=0;j<measInfos.size();j++){
            if(measInfos.get(j).getMeasId()==i){
                s = measInfos.get(j).getMeasName();
            }
        }
        return s;
    }

    /**
     * Each request carries a single measurement id and each reply goes to parserMeasData tagged
     * with idx; if measInfos is empty nothing is sent.
     */
    private void getData(final int idx) {
        for (int i=0;i<measInfos.size();i++){
            String sb = "<?xml version=\"1.0\" encoding=\"utf-16\"?>\n" +
                    "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                    "  <soap:Body>\n" +
                    "    <GetRealTimeDatas xmlns=\"http://cet-electric.com/\">\n" +
                    "      <MeasIds>"+measInfos.get(i).getMeasId()+"</MeasIds>\n" +
                    "    </GetRealTimeDatas>\n" +
                    "  </soap:Body>\n" +
                    "</soap:Envelope>";

            RequestBody body = RequestBody.create(MediaType.parse("text/xml"), sb);
            AppNet.getInstance().PostAndBody(ApiHelper.getInstance().getRealTimeDataUrl(), body, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        parserMeasData(response.body(),idx);
                    } catch (XmlPullParserException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the text of the last element named key found while scanning the whole document, or
     * "" if no such element exists. nextText needs that element to hold only text, or the parser
     * throws.
     */
    private String xmlParas(String xmlData, String key) throws XmlPullParserException, IOException {
        String result = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
        //event表示当前解析事件，如文档开始，xml声明开始，标签开始，文本，标签结束
        int event = xmlPullParser.getEventType();
        //获取此解析器的当前事件类型。
        //当还没有调用next*()方法来访问事件时，事件类型是START_DOCUMENT(文档开始)
        //这个方法将返回与标准常量中的任何一个相等的整数:START_TAG,TEXT,END_TAG,END_DOCUMENT。
        while (event != XmlPullParser.END_DOCUMENT) {    //如果event不等于文档结束的时候

            switch (event) {
                case XmlPullParser.START_DOCUMENT:    //文档的开始
                    // "" marks not found, since START_DOCUMENT is the first event.
                    result = "";
                    break;
                case XmlPullParser.START_TAG:        //标签的开始
                    //如果当前标签的名字等于某个特定标签名
                    String w = xmlPullParser.getName();
                    if (key.equals(w)) {
                        //则result被赋值为这个标签的下一个文本内容
                        result = xmlPullParser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:            //标签的结束
                    break;
            }
            //再将xmlPullParser的指向移到下一个标签上。
            event = xmlPullParser.next();
        }
        return result;
    }

//    设置柱状图
    private void initBarChart() {
        barChart.getDescription().setEnabled(false);    //是否隐藏描述
        barChart.setExtraOffsets(10, 10, 10, 20f);    //设置间距

        // Axes and legend are set once here, while setData runs again on every value update.
        setAxis();
        setLegend();
        setData();
    }
    //BarEntry 就是每组 xy 坐标点的数据模型，包括一个横坐标 x，一个纵坐标 y。
    private void setData() {
        //需要进行数据处理，将 BarEntry 的集合转换成 BarDataSet 的集合，再转换成 BarData 对象。
        List<IBarDataSet> dataSets = new ArrayList<>();
        // Always four bars at x 0 to 3, one per temperature, with heights from the barData field;
        // the local BarData further down is a separate object.
        List<BarEntry> entries = new ArrayList<>(); // 四个温度测量点的数据
        entries.add(new BarEntry(0, barData[0]));
        entries.add(new BarEntry(1, barData[1]));
        entries.add(new BarEntry(2, barData[2]));
        entries.add(new BarEntry(3, barData[3]));
        BarDataSet barDataSet = new BarDataSet(entries, "");

        barDataSet.setValueTextColor(Color.RED);
        barDataSet.setValueTextSize(15);//设置文字大小

        barDataSet.setColor(Color.parseColor("#FF9933"));//设置颜色

        barDataSet.setValueFormatter(new ValueFormatter() {//设置值格式
            @Override
            public String getFormattedValue(float value) {
                return value + "℃";
            }
        });
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.3f);//设置柱宽
        // Replaces the chart's data wholesale, so each call fully reflects the current barData.
        barChart.setData(barData);

//        设置好数据后调用此方法，会通知图表刷新，这句非常重要，不然不会显示的。
        barChart.invalidate();
    }

    private void setLegend() {
        Legend legend = barChart.getLegend();//图例
        legend.setEnabled(false);//设置是否显示图例
    }

//   设置图表x、y轴
    private void setAxis() {
        XAxis xAxis = barChart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        // 设置 X 轴标签的个数
        xAxis.setLabelCount(4);
        xAxis.setTextSize(14);
        final String[] labelName = new String[]{"温度1", "温度2", "温度3","温度4"};

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels exist for x 0 to 3 only, so any larger position gets an empty label.
                int position = (int) value;
                // 这里记得判断一下数组下标不然会越界
                if (position >= labelName.length) {
                    return "";
                } else {
                    return labelName[position];
                }
            }
        });
        xAxis.setYOffset(15.0f);

        // 关闭右侧 Y轴
        barChart.getAxisRight().setEnabled(false);
        // 设置左侧 Y轴的最大最小值
        YAxis yAxis = barChart.getAxisLeft();
        // Fixed range of 0 to 66 that does not adapt to the values.
        yAxis.setAxisMaximum(66);
        yAxis.setAxisMinimum(0);
        yAxis.setTextSize(15);
    }

}
