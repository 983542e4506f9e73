/*
 * Shows one company's load figures for a chosen day as text readings and a line chart of the
 * current day against yesterday or last month. After the views are bound, the cached login and
 * company, the date picker and the chart setup are loaded, and then a pull-to-refresh is started.
 * Each refresh sends a form request for the selected day and company. A successful reply goes
 * through the handler into updataUI, which fills the readings and draws the chart. The last reply
 * is kept so the two tabs can redraw without another request, and a new company picked in
 * HomeActivity starts a reload.
 */
package com.torvebex.powersale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLoad;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.HomeActivity;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.chart.LineChartMarkView;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.CustomDatePicker;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 负荷检测
 */
public class LoadFragment extends MyBaseFragment {


    /**
     * Request code used when opening FilterActivity; onActivityResult reacts only to results that
     * carry this code.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_realtime)
    TextView tvRealtime;
    @BindView(R.id.tv_max_today)
    TextView tvMaxToday;
    @BindView(R.id.tv_min_today)
    TextView tvMinToday;
    @BindView(R.id.tv_ave_today)
    TextView tvAveToday;
    @BindView(R.id.tv_contrast_yesterday)
    TextView tvContrastYesterday;
    @BindView(R.id.tv_contrast_lastmonth)
    TextView tvContrastLastmonth;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_max_mouth)
    TextView tvMaxMouth;
    @BindView(R.id.tv_ave_mouth)
    TextView tvAveMouth;
    @BindView(R.id.tv_maxs_mouth)
    TextView tvMaxsMouth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.chart_load)
    LineChart mChart;
    @BindView(R.id.scrollView)
    View scrollView;


    /**
     * Cache keys passed to DataSharedPreferences in initView to read the stored login and the
     * stored company selection.
     */
    String cacheKey = "cache_login_user";
    String cacheCompanyKey = "cache_company_params";
    /**
     * Read once in initView; initData uses its data for the visitor check and for the userId
     * parameter.
     */
    private ResponseLogin responseLogin;
    /**
     * Company whose load is shown; refreshCompany replaces it when HomeActivity holds a different
     * selection, and initData stops with a failed refresh while it is null.
     */
    private CompanyParams companyParams;
    /**
     * Holds "yyyy-MM-dd HH:mm" text from initDatePicker or the picker callback; only the part
     * before the space is sent or shown in the picker.
     */
    private String selectDate;
    private CustomDatePicker customDatePicker;
    /**
     * Last reply with success code "1"; the yesterday and last-month tabs redraw from it, and
     * before any reply arrives showLineChart returns at once on its null.
     */
    private ResponseLoad responseLoad;

    //负荷图line 参数
    private XAxis xAxis; //X轴
    private YAxis leftYAxis; //左Y轴


    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which clears every bound view
     * field.
     */
    Unbinder unbinder;

    public LoadFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_load, container, false);
        // Binding must run before initView, because every later step uses the injected views.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // Setting the empty-chart text is posted to the handler, so it runs on a later pass of
        // that handler's looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mChart.setNoDataText(getResources().getString(R.string.Chart_nodata));
            }
        });
        //获取存储的登录信息及公司信息
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        //初始化datePicker
        initDatePicker();
        //chart基本设置
        initChart(mChart, getResources().getColor(R.color.colorText_b2));
        //隐藏右侧筛选
        rlMore.setVisibility(View.GONE);

        // The refresh header and its listener are attached before autoRefresh, so the automatic
        // refresh below reaches initData.
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        //刷新列表监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Sends only the day part of selectDate, so for "yyyy-MM-dd HH:mm" text the time
                // is dropped before the request.
                initData(selectDate.split(" ")[0], companyParams);
            }
        });
        // Starts the refresh animation from code, which fires the OnRefreshListener above and
        // loads the first data without a pull.
        refreshLayout.autoRefresh(100, 100, 1f);
    }

    /**
     * 获取数据
     */
    private void initData(String date, CompanyParams params) {

        // Without a company there is nothing to request, so a running refresh is ended as failed
        // and no request is sent.
        if (params == null) {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(false);//传入false表示刷新失败
            }
            return;
        }
        // Shows the content area if it is hidden before the new data arrives.
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
        }

        tvCurrentDate.setText(StringUtils.format("%s负荷情况", date.replace("-", ".")));
        // Visitors always see a fixed demo title; other users see the company name, or a fallback
        // label when that name is empty.
        if (!responseLogin.getData().isVisitor()) {
            tvTitle.setText(!TextUtils.isEmpty(params.getCompanyName()) ? params.getCompanyName() : "负荷");
        } else {
            tvTitle.setText("演示公司");
        }
        // Form fields for the count request: the day, the company id, the logged-in user id and
        // the elecInfoId of the selected company.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("startDate", date);
        requestParams.put("companyId", String.valueOf(params.getCompanyId()));
        requestParams.put("userId", String.valueOf(responseLogin.getData().getId()));
        requestParams.put("elecInfoId", params.getElecInfoId());

        HttpUtils.getFormRequest("http://203.0.113.10:10000/esm-manager-service/esm/manager/app/monitor/elec-user-general/count", requestParams, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Stops the spinner as successful once any reply arrives, even when the reply body
                // later turns out to be an error code.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                ResponseLoad responseLoad = GsonUtils.parseJsonWithGson(result, ResponseLoad.class);
                if (responseLoad != null) {
                    // Only meta code "1" counts as success, and then the parsed reply is passed to
                    // the handler as message 0x101; any other code shows the server's message in a
                    // toast.
                    if ("1".equals(responseLoad.getMeta().getCode())) {
                        Message message = new Message();
                        message.obj = responseLoad;
                        message.what = 0x101;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showToast(getActivity(), responseLoad.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Once unbind has nulled refreshLayout the view is gone, so the error is dropped
                // without a toast.
                if (refreshLayout == null) return;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
                App.showResultToast(getActivity());
            }
        });
    }

    /**
     * Handler bound to the looper of the thread that builds the fragment; it applies replies to
     * the views, and initView also posts to it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The refreshLayout null check skips replies that arrive after onDestroyView, since
            // unbind nulls every bound view.
            if (message.what == 0x101 && refreshLayout != null) {
                responseLoad = (ResponseLoad) message.obj;
                //更新界面
                updataUI(responseLoad);
            }
            // Returning false also lets Handler.handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Fills today's readings and the monthly figures, then resets the comparison to yesterday
     * whatever tab was chosen before.
     */
    private void updataUI(ResponseLoad responseLoad) {
        tvRealtime.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getCurrentPower())));
        tvMaxToday.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getPowerMax())));
        tvMinToday.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getPowerMin())));
        tvAveToday.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getPowerAvg())));

        tvAll.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getUserTotal())));
        tvMaxMouth.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getMonthMax())));
        tvAveMouth.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseLoad.getData().getMonthAverage())));
        // The factor value is shown as it arrives with a percent sign; %% is the escaped literal
        // percent in the format string.
        tvMaxsMouth.setText(StringUtils.format("%s%%", responseLoad.getData().getFactorMax()));
        //默认显示昨日数据
        resetTab(0);
        // Type 0 draws the yesterday series.
        showLineChart(responseLoad, 0);
    }

    /**
     * 画图
     */
    public void showLineChart(ResponseLoad responseLoad, int type) {
        // Also covers tab clicks that happen before the first successful reply.
        if (responseLoad == null || responseLoad.getData() == null) {
            return;
        }
        List<Entry> cEntries = new ArrayList<>();
        List<Entry> yEntries = new ArrayList<>();
        // The current-day series is always drawn; type picks the second series, 0 for yesterday
        // and any other value for last month.
        final List<ResponseLoad.PowerList> cDataList = responseLoad.getData().getCurrentDayPowerList();
        final List<ResponseLoad.PowerList> yDataList;
        if (type == 0) {//0：昨日   1： 上月
            yDataList = responseLoad.getData().getYesterDayPowerList();
        } else {
            yDataList = responseLoad.getData().getLastMonthPowerList();
        }
        // With both lists empty the chart is cleared, so the no-data text shows instead of an old
        // plot.
        if (cDataList.size() == 0 && yDataList.size() == 0) {
            mChart.clear();
            return;
        }
        // Each point's x is its list index, so both series share the x positions 0, 1, 2 and so
        // on, and the labels come from a list's createDate.
        for (int i = 0; i < cDataList.size(); i++) {
            ResponseLoad.PowerList data = cDataList.get(i);
            cEntries.add(new Entry(i, data.getIntValue()));
        }
        for (int i = 0; i < yDataList.size(); i++) {
            ResponseLoad.PowerList data = yDataList.get(i);
            yEntries.add(new Entry(i, data.getIntValue()));
        }
        // Labels are taken from the longer non-empty list, and the current-day list wins a tie;
        // e.g. with 24 current and 96 comparison points, x = 50 is labelled from the comparison
        // list.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                List<ResponseLoad.PowerList> dataList = null;
                if (cDataList.size() == 0 && yDataList.size() != 0) {
                    dataList = yDataList;
                } else if (yDataList.size() == 0 && cDataList.size() != 0) {
                    dataList = cDataList;
                } else if (yDataList.size() != 0 && cDataList.size() != 0) {
                    dataList = cDataList.size() >= yDataList.size() ? cDataList : yDataList;
                } else {
                    return "";
                }
                // The modulo keeps the index inside the chosen list: with 24 entries, a value of
                // 25.0 reads entry 1.
                int index = (int) value % dataList.size();
                String dateTime = dataList.get(index).getCreateDate();
                return Util.formatDate(dateTime);
            }
        });
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds a Y label to two decimals: 3.14159 becomes 314.159, rounds to 314 and is
                // shown as 3.14.
                return "" + Math.round(value * 100) / 100f;
            }
        });
        // Both sets are styled, but only a non-empty list adds its set, so an empty series leaves
        // no legend form or marker.
        LineDataSet cSet = new LineDataSet(cEntries, "今日负荷");
        LineDataSet ySet = new LineDataSet(yEntries, type == 0 ? "昨日负荷" : "上月负荷");
        initLineDataSet(cSet, getResources().getColor(R.color.colorYellow_1), LineDataSet.Mode.LINEAR);
        initLineDataSet(ySet, getResources().getColor(R.color.colorBlue_4), LineDataSet.Mode.LINEAR);

        List<ILineDataSet> dataSets = new ArrayList<>();
        if (cDataList.size() != 0) {
            dataSets.add(cSet);
        }
        if (yDataList.size() != 0) {
            dataSets.add(ySet);
        }
        LineData data = new LineData(dataSets);
        mChart.setData(data);
        // The marker is built after the X formatter above is set, because it takes that formatter
        // and so shows the same time labels as the axis.
        setMarkerView();
    }

    /**
     * 设置漫游标签
     */
    public void setMarkerView() {
        // The marker gets the current X-axis formatter; invalidate then redraws the chart with the
        // new data and marker.
        LineChartMarkView mv = new LineChartMarkView(getActivity(), xAxis.getValueFormatter());
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        mChart.invalidate();
    }

    /**
     * 设置折线图
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);

        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(false);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        // Circles and value labels are turned off after their styling, so the radius and circle
        // color above have no visible effect while these stay false.
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);

        // Both callers in this fragment pass LINEAR; the cubic fallback applies only to a null
        // mode.
        if (mode == null) {
            // mode 为null时默认是 LineDataSet.Mode.CUBIC_BEZIER
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }


    /**
     * MPAndroidChart
     */
    private void initChart(LineChart lineChart, int color) {
        // Fixed chart styling applied once from initView; it also stores the X axis and the left Y
        // axis, which showLineChart needs for its formatters.
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBackgroundColor(getResources().getColor(R.color.white));
        //禁止拖动
        lineChart.setDragEnabled(false);
        //允许触摸
        lineChart.setTouchEnabled(true);
        //禁止放大缩小
        lineChart.setScaleYEnabled(false);
        //动画
        lineChart.animateY(1500);
        lineChart.animateX(1000);

        // Kept in fields because the value formatters are swapped on every redraw.
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        YAxis rightYAxis = lineChart.getAxisRight();
        //X轴设定
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴显示在底部
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps labels on whole x values, which match the integer indexes the value
        // formatter looks up.
        xAxis.setGranularity(1f);
        // Asks for six labels without forcing that exact count, so the chart may pick a nearby
        // number.
        xAxis.setLabelCount(6, false);
        xAxis.setTextColor(color);
        xAxis.setTextSize(12f);
        xAxis.setLabelRotationAngle(-45f);  //X轴标識倾斜

        //左Y轴设定
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawAxisLine(false);//去除坐标轴线
        //右Y轴设定
        rightYAxis.setAxisMinimum(0f);
        //不绘制X轴与右Y轴网格线
        xAxis.setDrawGridLines(false);
        rightYAxis.setDrawGridLines(false);
        //设置Y轴虚线
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f);
        //Y轴标识的数量
        leftYAxis.setLabelCount(6);
        leftYAxis.setTextColor(color);//字体颜色
        leftYAxis.setTextSize(12f);//字体大小
        rightYAxis.setEnabled(false);

        //曲线描述
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);//图例标识的形状
        mLegend.setTextSize(12f);
        mLegend.setTextColor(color);
        //显示位置 左下方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        mLegend.setDrawInside(false);
        // The legend is styled and then disabled, so the series names set in showLineChart are not
        // drawn.
        mLegend.setEnabled(false);

        //设置描述文本
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so late network replies see a null refreshLayout and skip their
        // view updates.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_back, R.id.tv_contrast_yesterday, R.id.tv_contrast_lastmonth, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The rl_back view opens the filter screen for a result; the reply is handled in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
                break;
            case R.id.tv_contrast_yesterday:
                // Tab switches redraw from the stored reply with no new request.
                resetTab(0);
                showLineChart(responseLoad, 0);
                break;
            case R.id.tv_contrast_lastmonth:
                resetTab(1);
                showLineChart(responseLoad, 1);
                break;
            // The picker opens on the day part of the current selection.
            case R.id.tv_select_date:
                //日期选择控件
                customDatePicker.show(selectDate.split(" ")[0]);
                break;
        }
    }

    private void initDatePicker() {

        // The picker range runs from three years before now up to now, and selectDate starts at
        // the current time in the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //获取当前时间字符串
        selectDate = sdf.format(new Date());
        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        //获取三年前的日期
        Calendar calHistory = Calendar.getInstance();
        calHistory.add(Calendar.YEAR, -3);

        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // A picked date replaces the selection and starts a refresh, which reloads the
                // data for that day.
                selectDate = time;
                refreshLayout.autoRefresh(100,100,1f);
            }
        }, sdf.format(calHistory.getTime()), sdf.format(calendar.getTime()));
        // Only the date is shown in the picker, which matches initData using just the day part.
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void resetTab(int tab) {
        // Tab 0 highlights yesterday; any other value highlights last month.
        tvContrastYesterday.setBackgroundResource(tab == 0 ? R.drawable.bg_text_blue : R.drawable.bg_text_trans);
        tvContrastLastmonth.setBackgroundResource(tab==0?R.drawable.bg_text_trans:R.drawable.bg_text_blue);
        tvContrastYesterday.setTextColor(getResources().getColor(tab == 0 ? R.color.white : R.color.colorText_b1));
        tvContrastLastmonth.setTextColor(getResources().getColor(tab == 0 ? R.color.colorText_b1 : R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter screen rechecks the company.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            refreshCompany();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The company is rechecked each time the fragment becomes visible again.
        if (!hidden) {
            refreshCompany();
        }
    }

    private void refreshCompany() {
        if (getActivity() instanceof HomeActivity) {
            CompanyParams chosenParams = ((HomeActivity) getActivity()).getCompanyParams();
            //如果对应所选不相同，则直接赋值并且刷新
            if (chosenParams != null) {
                // A reload happens only when a selection exists and there is no current company,
                // or the customerIds or elecInfoId differ; when both match, as after an unchanged
                // filter, nothing is reloaded.
                if (companyParams == null || !TextUtils.equals(chosenParams.getCustomerIds(), companyParams.getCustomerIds())
                        || !TextUtils.equals(chosenParams.getElecInfoId(), companyParams.getElecInfoId())) {
                    companyParams = chosenParams;
                    // Refreshing reloads through initData with the new companyParams and the
                    // current selectDate.
                    refreshLayout.autoRefresh(100, 100, 1f);
                }
            }
        }
    }
}
