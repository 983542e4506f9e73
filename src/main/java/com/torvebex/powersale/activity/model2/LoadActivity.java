/*
 * Shows a load dashboard for one company on a chosen day: current power, two grids of summary
 * figures, and a line chart comparing today's curve with yesterday's or last month's. Every load
 * goes through the pull-to-refresh listener. That listener uses the company parameters held in
 * memory, or fetches and caches the first company first, and then requests the day's figures. The
 * parsed response is kept in responseLoad, so switching between the two comparison tabs redraws
 * the chart without another request. Picking a date or returning from the filter screen with a
 * changed company or meter triggers the same refresh.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.backup.ResponseLoad;
import com.torvebex.powersale.Entity.other.LoadClassfly;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.adapter.LoadClassflyAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.CustomDatePicker;
import com.torvebex.powersale.view.chart.MarkViewChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class LoadActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_realtime)
    TextView tvRealtime;
    @BindView(R.id.tv_contrast_yesterday)
    TextView tvContrastYesterday;
    @BindView(R.id.tv_contrast_lastmonth)
    TextView tvContrastLastmonth;
    @BindView(R.id.chart_load)
    LineChart mChart;
    @BindView(R.id.loadcase_recyclerView)
    RecyclerView loadCaseRecyclerView;
    @BindView(R.id.loadinfo_recyclerView)
    RecyclerView loadInfoRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    private static final int REQUEST_CODE_FILTER = 100;
    /**
     * Preference key for the cached login; the user and company ids sent with every request come
     * from it.
     */
    String cacheKey = "cache_login_user";
    /**
     * Preference key for the selected company's parameters; processingElecCompany writes it and
     * refreshCompany reads it back.
     */
    String cacheCompanyKey = "cache_company_params";
    private ResponseLogin responseLogin;
    private CompanyParams companyParams;
    private LoadClassflyAdapter caseAdapter, infoAdapter;
    private List<LoadClassfly> loadInfoClassfly = new ArrayList<>();
    private List<LoadClassfly> loadCaseClassfly = new ArrayList<>();
    private CustomDatePicker customDatePicker;
    /**
     * Kept in "yyyy-MM-dd HH:mm" form; requests and the date picker use only the part before the
     * space.
     */
    private String selectDate;
    private XAxis xAxis;
    private YAxis leftYAxis;
    /**
     * Last parsed load response, read again by the comparison tabs; null until the first request
     * succeeds.
     */
    private ResponseLoad responseLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_load);
        // Binding must come before initView, because initView reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Set first, because initDatePicker and the refresh header both use context.
        context = this;

        ivBack.setImageResource(R.mipmap.icon_back_a);
        ivMore.setImageResource(R.mipmap.icon_filter);
        // Posting the no-data text waits until the current message has been handled, after the
        // chart's first setup.
        new Handler().post(() -> mChart.setNoDataText(getResources().getString(R.string.no_data)));

        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);

        // The date picker must be set up before the refresh starts, because the refresh listener
        // splits selectDate and fails if it is null.
        initDatePicker();
        // initChart assigns xAxis and leftYAxis, which showLineChart needs, so it has to run
        // before any data arrives.
        initChart(mChart, getResources().getColor(R.color.colorText_b2));

        caseAdapter = new LoadClassflyAdapter(loadCaseClassfly);
        infoAdapter = new LoadClassflyAdapter(loadInfoClassfly);
        // Vertical scrolling is turned off so the grids grow to full height inside the
        // NestedScrollView. With three columns, the three case items fill one row and the six info
        // items fill two.
        GridLayoutManager caseLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager infoLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        loadCaseRecyclerView.setLayoutManager(caseLayoutManager);
        loadInfoRecyclerView.setLayoutManager(infoLayoutManager);
        loadCaseRecyclerView.setAdapter(caseAdapter);
        loadInfoRecyclerView.setAdapter(infoAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            // With cached company parameters the day's figures load at once. Without them,
            // getElecCompany first picks a company and then chains into initData.
            if (companyParams != null)
                initData(selectDate.split(" ")[0], companyParams);
            else
                getElecCompany();
        });
        // Starts the first load automatically, which runs the listener above.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    /**
     * 获取用电单位
     */
    private void getElecCompany() {
        // Without a cached login there are no ids to send, so the refresh stops and is marked as
        // failed.
        if (responseLogin == null) {
            finishRefresh(refreshLayout, false);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        map.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        // Asks for one page of up to 9999 rows with an empty name filter, so in practice the whole
        // company list comes back and the first entry is used.
        map.put("page", "1");
        map.put("rows", "9999");
        map.put("name", "");

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/company/page", map, new HttpCallback() {
            @Override
            public void requestSuccess(String data) throws Exception {
                processingElecCompany(data);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Builds the company parameters from the first company in the list. With an empty list,
     * manager is 0, customerIds and name are empty, and companyId falls back to the login's own
     * company. The parameters are cached so later refreshes and later visits skip this request.
     */
    private void processingElecCompany(String data) {
        ResponseCompany response = GsonUtils.parseJsonWithGson(data, ResponseCompany.class);
        if (response != null) {
            if ("1".equals(response.getMeta().getCode())) {
                companyParams = new CompanyParams();
                companyParams.setManager(response.getData().getList().size() > 0 ? response.getData().getList().get(0).getManager() : 0);
                companyParams.setCustomerIds(response.getData().getList().size() > 0 ? String.valueOf(response.getData().getList().get(0).getId()) : "");
                companyParams.setCompanyId(response.getData().getList().size() > 0 ? response.getData().getList().get(0).getId() : responseLogin.getData().getCompanyId());
                companyParams.setCompanyName(response.getData().getList().size() > 0 ? response.getData().getList().get(0).getName() : "");
                companyParams.setElecInfoId("");
                DataSharedPreferences.writeCache(cacheCompanyKey, companyParams);
                // Goes straight on to the day's figures, so the refresh indicator stays up until
                // initData finishes it.
                initData(selectDate.split(" ")[0], companyParams);
            } else {
                ToastUtils.showToast(context, response.getMeta().getMessage());
                finishRefresh(refreshLayout, true);
            }
        } else {
            // A body that cannot be parsed ends the refresh without a message.
            finishRefresh(refreshLayout, true);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(String startDate, CompanyParams companyParams) {
        // Guards the path where no company has been resolved; the refresh ends as failed.
        if (companyParams == null) {
            finishRefresh(refreshLayout, false);
            return;
        }

        // Makes the content visible on the first load that reaches this point.
        if (scrollView.getVisibility() == View.GONE)
            scrollView.setVisibility(View.VISIBLE);

        // Visitor accounts always get a fixed demo title. Other users see the company name, or a
        // generic label when the name is empty.
        if (!responseLogin.getData().isVisitor()) {
            tvTitle.setText(!TextUtils.isEmpty(companyParams.getCompanyName()) ? companyParams.getCompanyName() : "负荷");
        } else {
            tvTitle.setText("演示公司");
        }
        // The date heading swaps dashes for dots in the selected date.
        tvCurrentDate.setText(StringUtils.format("%s负荷情况", startDate.replace("-", ".")));

        HashMap<String, String> map = new HashMap<>();
        map.put("startDate", startDate);
        map.put("companyId", String.valueOf(companyParams.getCompanyId()));
        map.put("userId", String.valueOf(responseLogin.getData().getId()));
        // An empty elecInfoId is sent as is; only the filter screen's cached parameters set a
        // specific meter.
        map.put("elecInfoId", companyParams.getElecInfoId());

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/count", map, new HttpCallback() {
            @Override
            public void requestSuccess(String data) throws Exception {
                // The refresh indicator is closed before parsing, so it ends whatever the response
                // holds.
                finishRefresh(refreshLayout, true);
                // Stored in the field even when the code is not "1", so the comparison tabs always
                // read the latest parsed response.
                responseLoad = GsonUtils.parseJsonWithGson(data, ResponseLoad.class);
                if (responseLoad != null) {
                    if ("1".equals(responseLoad.getMeta().getCode())) {
                        updataUI(responseLoad);
                    } else {
                        ToastUtils.showToast(context, responseLoad.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * 更新UI
     */
    private void updataUI(ResponseLoad response) {
        // Figures go through the grouping pattern ",###,###" so large values show thousands
        // separators.
        tvRealtime.setText(StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getCurrentPower())));

        // Both lists are cleared before refilling, so a new response replaces the old items
        // instead of adding to them.
        loadInfoClassfly.clear();
        loadCaseClassfly.clear();

        loadCaseClassfly.add(new LoadClassfly(getResources().getString(R.string.load_powerMax), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getPowerMax())), "千瓦"));
        loadCaseClassfly.add(new LoadClassfly(getResources().getString(R.string.load_powerMin), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getPowerMin())), "千瓦"));
        loadCaseClassfly.add(new LoadClassfly(getResources().getString(R.string.load_powerAvg), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getPowerAvg())), "千瓦"));

        loadInfoClassfly.add(new LoadClassfly(getResources().getString(R.string.load_userTotal), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getUserTotal())), "千伏安"));
        loadInfoClassfly.add(new LoadClassfly(getResources().getString(R.string.load_monthMax), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getMonthMax())), "千瓦"));
        loadInfoClassfly.add(new LoadClassfly(getResources().getString(R.string.load_monthMin), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getMonthMin())), "千瓦"));
        loadInfoClassfly.add(new LoadClassfly(getResources().getString(R.string.load_monthAverage), StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getMonthAverage())), "千瓦"));
        // Unlike the other items, the factor value is shown unformatted, with a percent unit.
        loadInfoClassfly.add(new LoadClassfly(getResources().getString(R.string.load_monthAverageRate), StringUtils.format("%s", response.getData().getFactorMax()), "%"));

        caseAdapter.notifyDataSetChanged();
        infoAdapter.notifyDataSetChanged();

        // Every new response resets the comparison to yesterday, both on the tabs and in the
        // chart.
        resetTab(0);
        // 显示昨日/上月曲线
        showLineChart(response, 0);
    }

    /**
     * 展示日曲线图
     */
    public void showLineChart(ResponseLoad response, int dateType) {
        // The animation starts before the null check, so it also runs when nothing is drawn.
        mChart.animateX(1000);

        if (response == null || response.getData() == null) return;

        List<Entry> currentEntries = new ArrayList<>();
        List<Entry> compareEntries = new ArrayList<>();

        // dateType 0 compares with yesterday's list; any other value compares with last month's.
        List<ResponseLoad.PowerList> currentDayPowerList = response.getData().getCurrentDayPowerList();
        List<ResponseLoad.PowerList> comparePowerList;
        if (dateType == 0) {
            comparePowerList = response.getData().getYesterDayPowerList();
        } else {
            comparePowerList = response.getData().getLastMonthPowerList();
        }

        // Clearing the chart when both lists are empty makes it show the no-data text set in
        // initView.
        if (currentDayPowerList.size() == 0 && comparePowerList.size() == 0) {
            mChart.clear();
            return;
        }

        // The x value is the position in the list, not a time. Point i of today and point i of the
        // comparison share an x value, even if their timestamps differ.
        for (int i = 0; i < currentDayPowerList.size(); i++) {
            ResponseLoad.PowerList bean = currentDayPowerList.get(i);
            currentEntries.add(new Entry(i, bean.getIntValue()));
        }
        for (int i = 0; i < comparePowerList.size(); i++) {
            ResponseLoad.PowerList bean = comparePowerList.get(i);
            compareEntries.add(new Entry(i, bean.getIntValue()));
        }

        // Axis labels come from today's list, or from the comparison list when it is the longer one.
        // The blank branch only covers both being empty, which the early return above already
        // handles. The formatter keeps the lists from this call, so it always labels the most
        // recent data.
        xAxis.setValueFormatter((float value, AxisBase axis) -> {
            List<ResponseLoad.PowerList> valueList = currentDayPowerList;
            if (currentDayPowerList.size() < comparePowerList.size())
                valueList = comparePowerList;
            else if ((comparePowerList.size() != 0 || currentDayPowerList.size() == 0) && (comparePowerList.size() == 0 || currentDayPowerList.size() == 0)) {
                return "";
            }

            int index = (int) value;
            int size = valueList.size();
            // The modulo keeps x inside the label list, the longer one. For example, with 4 points
            // today and 6 yesterday, x 5 shows the time of yesterday's point 5.
            index = index % size;
            return Util.formatDate(valueList.get(index).getCreateDate());
        });
        leftYAxis.setValueFormatter((float value, AxisBase axis) -> StringUtils.format("%s", Util.parseNumber(",###,###", value)));


        LineDataSet set1 = new LineDataSet(currentEntries, "今日负荷");
        LineDataSet set2 = new LineDataSet(compareEntries, dateType == 0 ? "昨日负荷" : "上月负荷");
        initLineDataSet(set1, getResources().getColor(R.color.colorYellow_1), LineDataSet.Mode.LINEAR);
        initLineDataSet(set2, getResources().getColor(R.color.colorBlue_4), LineDataSet.Mode.LINEAR);

        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty list gets no data set, so the chart never holds an empty line.
        if (currentDayPowerList.size() != 0)
            dataSets.add(set1);
        if (comparePowerList.size() != 0)
            dataSets.add(set2);
        LineData data = new LineData(dataSets);

        // set data
        mChart.setData(data);
        // The marker reuses the x-axis formatter, so its labels match the axis; it is rebuilt
        // after each new data set.
        setMarkerView();
    }

    /**
     * Lines are drawn 2 wide with no circles, values or fill, in the given colour. A null mode
     * falls back to cubic Bezier, but both callers pass LINEAR.
     */
    private void initLineDataSet(LineDataSet set, int color, LineDataSet.Mode mode) {
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(10f);
        set.setDrawFilled(false);
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        set.setDrawCircles(false);
        set.setDrawValues(false);

        if (mode == null)
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        else
            set.setMode(mode);
    }

    private void initChart(LineChart chart, int textColor) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBackgroundColor(getResources().getColor(R.color.white));

        // enable touch gestures
        chart.setDragEnabled(false);
        // Dragging is off, but touch stays on so tapping a point can still show the marker.
        chart.setTouchEnabled(true);
        chart.setScaleYEnabled(false);

        // These axes are kept in fields so showLineChart can set their value formatters on each
        // new load.
        xAxis = chart.getXAxis();
        leftYAxis = chart.getAxisLeft();
        YAxis rightYAxis = chart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 puts labels only at whole x values, which match the list positions the
        // entries use.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, false);
        xAxis.setTextColor(textColor);
        xAxis.setTextSize(12f);
        xAxis.setLabelRotationAngle(-45f);

        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawAxisLine(false);
        rightYAxis.setAxisMinimum(0f);

        xAxis.setDrawGridLines(false);
        rightYAxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(5f, 5f, 0f);
        leftYAxis.setLabelCount(6);
        leftYAxis.setTextColor(textColor);
        leftYAxis.setTextSize(12f);
        rightYAxis.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setTextColor(textColor);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend is configured but then turned off, so the data set labels never appear on
        // screen.
        legend.setEnabled(false);

        // 不显示图表描述文字
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
    }

    public void setMarkerView() {
        MarkViewChart mv = new MarkViewChart(this, xAxis.getValueFormatter(), "String");
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.invalidate();
    }

    @OnClick({R.id.rl_back, R.id.rl_more, R.id.tv_select_date, R.id.tv_contrast_yesterday, R.id.tv_contrast_lastmonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                // The result is handled in onActivityResult, which reloads only when the company
                // or meter changed.
                startActivityForResult(new Intent(context, FilterActivity.class), REQUEST_CODE_FILTER);
                break;
            case R.id.tv_select_date:
                // 日期格式为yyyy-MM-dd HH:mm
                customDatePicker.show(selectDate.split(" ")[0]);
                break;
            case R.id.tv_contrast_yesterday:
                resetTab(0);
                // Tab clicks redraw from the stored response without a network call; before the
                // first success responseLoad is null and showLineChart draws nothing.
                showLineChart(responseLoad, 0);
                break;
            case R.id.tv_contrast_lastmonth:
                resetTab(1);
                showLineChart(responseLoad, 1);
                break;
        }
    }

    /**
     * 初始化日期
     */
    private void initDatePicker() {
        // One format is used for the initial selection and for the picker's start and end bounds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        selectDate = sdf.format(date);

        Calendar endCalendar = Calendar.getInstance();//获取当前日期

        Calendar startCalendar = Calendar.getInstance();
        // The picker offers dates from three years back up to now; later dates cannot be chosen.
        startCalendar.add(Calendar.YEAR, -3); //设置为前3年

        customDatePicker = new CustomDatePicker(context, result -> {
            // A picked date replaces selectDate and starts the usual refresh, which requests that
            // day's figures.
            selectDate = result;
            refreshLayout.autoRefresh(100, 100, 1);
        }, sdf.format(startCalendar.getTime()), sdf.format(endCalendar.getTime()));

        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker.setIsLoop(false);
    }

    /**
     * 重置tablayout
     */
    private void resetTab(int dateType) {
        // dateType 0 highlights the yesterday tab; any other value highlights the last-month tab.
        tvContrastYesterday.setBackgroundResource(dateType == 0 ? R.drawable.bg_text_blue : R.drawable.bg_text_trans);
        tvContrastLastmonth.setBackgroundResource(dateType != 0 ? R.drawable.bg_text_blue : R.drawable.bg_text_trans);
        tvContrastYesterday.setTextColor(getResources().getColor(dateType == 0 ? R.color.white : R.color.colorText_b1));
        tvContrastLastmonth.setTextColor(getResources().getColor(dateType != 0 ? R.color.white : R.color.colorText_b1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                // Only a confirmed filter result is acted on; a cancelled return changes nothing.
                if (resultCode == RESULT_OK) {
                    refreshCompany();
                }
                break;
        }
    }

    /**
     * 更新公司或报表
     */
    private void refreshCompany() {
        // Reads back the parameters that the filter result is expected to have cached.
        CompanyParams newCompanyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        // If no company has been loaded yet, the filter result is ignored and a normal refresh
        // still runs the company lookup.
        if (newCompanyParams == null || companyParams == null)
            return;
        // Only a change of customer ids or meter id triggers a reload; a change of name alone does
        // not. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(newCompanyParams.getCustomerIds(), companyParams.getCustomerIds())
                || !TextUtils.equals(newCompanyParams.getElecInfoId(), companyParams.getElecInfoId())) {
            companyParams = newCompanyParams;
            refreshLayout.autoRefresh(100, 100, 1);
        }
    }
}
