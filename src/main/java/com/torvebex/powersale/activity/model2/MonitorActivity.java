/*
 * Shows an electricity monitoring dashboard for one company and fills it from a chain of form
 * requests. A pull or automatic refresh starts the chain. If no company is cached, the company
 * list is fetched first and its first entry is cached; then the deviation request fills the
 * monthly figures, the statistics request fills the breakdown texts, the day list and two pie
 * charts, and the day-list request fills the bar chart. Each step starts the next only on success,
 * and its failure branches call finishRefresh. The company parameters, the cached login and the
 * selected day span are shared fields read by every request.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseInfo;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponsePowerInfo;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.DailyElecActiviy;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.adapter.MonitorBelongAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.chart.ManagerBarChart;
import com.torvebex.powersale.view.chart.ManagerPieChart;
import com.torvebex.powersale.view.chart.MarkViewChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MonitorActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult for the filter screen and matched again in
     * onActivityResult, so only that screen's result can trigger refreshCompany.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_value0)
    TextView tvValue0;
    @BindView(R.id.tv_value01)
    TextView tvValue01;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_value11)
    TextView tvValue11;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_value21)
    TextView tvValue21;
    @BindView(R.id.piechart1)
    PieChart piechart1;
    @BindView(R.id.piechart2)
    PieChart piechart2;
    @BindView(R.id.tv_month_plan)
    TextView tvMonthPlan;
    @BindView(R.id.tv_month_actual)
    TextView tvMonthActual;
    @BindView(R.id.tv_month_dailyave)
    TextView tvMonthDailyave;
    @BindView(R.id.tv_real_today)
    TextView tvToday;
    @BindView(R.id.tv_real_yesterday)
    TextView tvYesterday;
    @BindView(R.id.h_recyclerview_belongs)
    RecyclerView hRecyclerview;
    @BindView(R.id.tv_belongs_date)
    TextView tvBelongsDate;
    @BindView(R.id.tv_belongs_month)
    TextView tvBelongsMonth;
    @BindView(R.id.tv_days_7)
    TextView tvDays7;
    @BindView(R.id.tv_days_15)
    TextView tvDays15;
    @BindView(R.id.tv_days_30)
    TextView tvDays30;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    /**
     * Chart helpers built in initView; the first pie chart is fed monthly peak/valley/flat values
     * and the second the daily ones.
     */
    private ManagerPieChart pieChartManager1;
    private ManagerPieChart pieChartManager2;
    private ManagerBarChart barChartManager;
    private MonitorBelongAdapter mAdapter;
    /**
     * Read from cache in initView before the first refresh; every request takes the user id and
     * orgType from its data.
     */
    private ResponseLogin responseLogin;
    /**
     * Preference keys; the company key is written once the company list loads and read again by
     * initView and refreshCompany.
     */
    String cacheKey = "cache_login_user";
    String cacheCompanyKey = "cache_company_params";

    /**
     * Selection that every data request sends. It is null until read from cache or built from the
     * company list, and refreshCompany replaces it when the cached selection changes.
     */
    private CompanyParams companyParams;

    /**
     * Day span for the bar chart, set to 7, 15 or 30 by the span buttons; kept in a field so a
     * pull refresh reloads the same span through updatePartUI.
     */
    private int dayCount = 7;
    /**
     * Day numbers from the statistics response shown in the horizontal list; handed to the adapter
     * once and then cleared and refilled in place by updatePartUI.
     */
    private ArrayList<Integer> res = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivBack.setImageResource(R.mipmap.icon_back_a);
        ivMore.setImageResource(R.mipmap.icon_filter);
        // Read before the refresh listener is set, because the listener chooses between the
        // deviation request and the company-list request by whether this is null.
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        barChartManager = new ManagerBarChart(barChart);
        pieChartManager1 = new ManagerPieChart(piechart1);
        pieChartManager2 = new ManagerPieChart(piechart2);
        // Runs the no-data text setup as a posted message after initView returns; any exception
        // there is only printed.
        new Handler().post(() -> {
            try {
                barChart.setNoDataText(getResources().getString(R.string.no_data));
                piechart1.setNoDataText(getResources().getString(R.string.no_data));
                piechart2.setNoDataText(getResources().getString(R.string.no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        LinearLayoutManager linear = new LinearLayoutManager(mContext);
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecyclerview.setLayoutManager(linear);
        mAdapter = new MonitorBelongAdapter(res);
        mAdapter.openLoadAnimation();
        hRecyclerview.setAdapter(mAdapter);
        // Shows today's month and day from the device clock, using SimpleDateFormat's default
        // locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        tvBelongsDate.setText(sdf.format(Calendar.getInstance().getTime()));

        // Must be loaded before autoRefresh below, since every request path started by the
        // listener reads the login data.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // With a cached company the chain starts at the deviation request; without one it first
        // fetches the company list to build and cache the selection.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (companyParams != null) {
                getElecDeviation(companyParams);
            } else {
                getElecCompany();
            }
        });
        // Starts a refresh programmatically after a short delay, which fires the listener above
        // just as a pull would.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    /**
     * Without a cached login the refresh ends with false and no request is sent. Otherwise it asks
     * for page 1 with up to 9999 rows and an empty name, so the list arrives in one response, and
     * passes the body to processingElecCompany.
     */
    private void getElecCompany() {
        if (responseLogin == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        params.put("page", "1");
        params.put("rows", "9999");
        params.put("name", "");
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/company/page", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                processingElecCompany(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * First link of the data chain for a known company. It sets the title, requests the deviation
     * figures, writes the plan, actual and daily-average texts, and only on code "1" moves on to
     * getElecInfo; a null parse or another code ends the refresh with true, a network error with
     * its message.
     */
    private void getElecDeviation(final CompanyParams companyParams) {
        // Visitor accounts see a fixed demo title instead of the real company name.
        if (!responseLogin.getData().isVisitor())
            tvTitle.setText(companyParams.getCompanyName());
        else tvTitle.setText("演示公司");
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", companyParams.getCompanyId()));
        params.put("orgType", responseLogin.getData().getOrgType());
        params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        params.put("customerIds", companyParams.getCustomerIds());
        params.put("elecInfoId", companyParams.getElecInfoId());
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/deviation", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                final ResponsePowerInfo mBean = GsonUtils.parseJsonWithGson(result, ResponsePowerInfo.class);
                if (mBean != null) {
                    if ("1".equals(mBean.getMeta().getCode())) {
                        // The content area is shown once the first successful response arrives and
                        // stays visible on later refreshes.
                        if (scrollView.getVisibility() == View.GONE)
                            scrollView.setVisibility(View.VISIBLE);
                        tvMonthPlan.setText(StringUtils.format("%s", Util.parseNumber(",###,###", mBean.getData().getElecPlan())));
                        tvMonthActual.setText(StringUtils.format("%s", Util.parseNumber(",###,###", mBean.getData().getElecData())));
                        tvMonthDailyave.setText(StringUtils.format("%s", Util.parseNumber(",###,###", mBean.getData().getElecDayDiv())));
                        // The statistics request is chained here so it runs only after the
                        // deviation figures succeed.
                        getElecInfo(companyParams);
                    } else {
                        ToastUtils.showToast(mContext, mBean.getMeta().getMessage());
                        finishRefresh(refreshLayout, true);
                    }
                } else {
                    finishRefresh(refreshLayout, true);
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Second link of the chain: sends the same selection to the statistics endpoint and on code
     * "1" hands the parsed bean to updatePartUI; a null selection ends the refresh with false
     * before any request.
     */
    private void getElecInfo(CompanyParams companyParams) {
        if (companyParams == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", companyParams.getCompanyId()));
        params.put("orgType", responseLogin.getData().getOrgType());
        params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        params.put("customerIds", companyParams.getCustomerIds());
        params.put("elecInfoId", companyParams.getElecInfoId());
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/statistics", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                final ResponsePowerInfo mBean = GsonUtils.parseJsonWithGson(result, ResponsePowerInfo.class);
                if (mBean != null) {
                    if ("1".equals(mBean.getMeta().getCode())) {
                        updatePartUI(mBean);
                    } else {
                        ToastUtils.showToast(mContext, mBean.getMeta().getMessage());
                        finishRefresh(refreshLayout, true);
                    }
                } else {
                    finishRefresh(refreshLayout, true);
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Parses the company list. On code "1" it builds new parameters from the first company only,
     * using that company's id both as companyId and as the customerIds string, caches them and
     * continues with getElecDeviation.
     */
    private void processingElecCompany(String result) {
        final ResponseCompany mBean = GsonUtils.parseJsonWithGson(result, ResponseCompany.class);
        if (mBean != null) {
            if ("1".equals(mBean.getMeta().getCode())) {
                // Parameters are created and cached even when the list is empty, so the deviation
                // request then runs with the defaults of a fresh CompanyParams.
                companyParams = new CompanyParams();
                if (mBean.getData().getList() != null && mBean.getData().getList().size() > 0) {
                    companyParams.setManager(mBean.getData().getList().get(0).getManager());
                    companyParams.setCustomerIds(String.valueOf(mBean.getData().getList().get(0).getId()));
                    companyParams.setCompanyId(mBean.getData().getList().get(0).getId());
                    companyParams.setCompanyName(mBean.getData().getList().get(0).getName());
                }
                // Written before the deviation request so the next launch or refresh skips the
                // list request and starts at getElecDeviation.
                DataSharedPreferences.writeCache(cacheCompanyKey, companyParams);
                getElecDeviation(companyParams);
            } else {
                ToastUtils.showToast(mContext, mBean.getMeta().getMessage());
                finishRefresh(refreshLayout, true);
            }
        } else {
            // A body that cannot be parsed ends the refresh with false, unlike the code-not-"1"
            // branch, which passes true.
            finishRefresh(refreshLayout, false);
        }
    }

    /**
     * Fills the breakdown area from the statistics response and then starts the bar chart request
     * with the current dayCount, which is the last link of the chain.
     */
    private void updatePartUI(final ResponsePowerInfo mBean) {
        tvBelongsMonth.setText(StringUtils.format("%s月", mBean.getData().getCountMonth()));
        // The list is emptied first, so days from an earlier refresh never remain next to the new
        // ones.
        res.clear();
        for (Integer day : mBean.getData().getCbdays()) {
            res.add(day);
        }
        mAdapter.notifyDataSetChanged();
        tvToday.setText(StringUtils.format("%s", Util.parseNumber(",###,###", mBean.getData().getElecDataToday())));
        tvYesterday.setText(StringUtils.format("%s", Util.parseNumber(",###,###", mBean.getData().getElecDataYesterday())));
        // Each share is its value over the sum of the three. Example: month peak 30, valley 50,
        // flat 20 gives monthTotal 100, so the texts are built from getPercent(30, 100),
        // getPercent(50, 100) and getPercent(20, 100).
        int monthTotal = mBean.getData().getMonthElecPeakVal() + mBean.getData().getMonthElecValleyVal() + mBean.getData().getMonthElecSameVal();
        int dayTotal = mBean.getData().getDayElecPeakVal() + mBean.getData().getDayElecValleyVal() + mBean.getData().getDayElecSameVal();
        tvValue0.setText(StringUtils.format(" 峰值 %s", Util.getPercent(mBean.getData().getMonthElecPeakVal(), monthTotal)));
        tvValue1.setText(StringUtils.format(" 谷值 %s", Util.getPercent(mBean.getData().getMonthElecValleyVal(), monthTotal)));
        tvValue2.setText(StringUtils.format(" 平值 %s", Util.getPercent(mBean.getData().getMonthElecSameVal(), monthTotal)));
        tvValue01.setText(StringUtils.format(" 峰值 %s", Util.getPercent(mBean.getData().getDayElecPeakVal(), dayTotal)));
        tvValue11.setText(StringUtils.format(" 谷值 %s", Util.getPercent(mBean.getData().getDayElecValleyVal(), dayTotal)));
        tvValue21.setText(StringUtils.format(" 平值 %s", Util.getPercent(mBean.getData().getDayElecSameVal(), dayTotal)));
        // The raw values, not the percentages, go to the pie charts; the chart library derives
        // each slice size from them.
        showPieChart(pieChartManager1, piechart1, mBean.getData().getMonthElecPeakVal(), mBean.getData().getMonthElecValleyVal(), mBean.getData().getMonthElecSameVal());
        showPieChart(pieChartManager2, piechart2, mBean.getData().getDayElecPeakVal(), mBean.getData().getDayElecValleyVal(), mBean.getData().getDayElecSameVal());
        getElecChart(dayCount, companyParams);
    }

    /**
     * Fetches the per-day list for the last dayNum days with the shared selection and draws it
     * with showElecChart. It is called both at the end of the refresh chain and directly from the
     * span buttons.
     */
    private void getElecChart(int dayNum, CompanyParams companyParams) {
        if (companyParams == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", companyParams.getCompanyId()));
        params.put("orgType", responseLogin.getData().getOrgType());
        params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        params.put("customerIds", companyParams.getCustomerIds());
        params.put("elecInfoId", companyParams.getElecInfoId());
        // Carries the 7, 15 or 30 chosen by the span buttons.
        params.put("dayCount", StringUtils.format("%s", dayNum));
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/day/list", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Called before parsing, so a refresh ends here whether the response is good, has
                // another code or cannot be parsed.
                finishRefresh(refreshLayout, true);
                final ResponseInfo mBean = GsonUtils.parseJsonWithGson(result, ResponseInfo.class);
                if (mBean != null) {
                    if ("1".equals(mBean.getMeta().getCode())) {
                        // Example: a response of [c, b, a] becomes [a, b, c]; the bean's list is
                        // replaced before showElecChart reads it.
                        if (mBean.getData().size() > 0) {
                            // reverse the list so the chart runs from oldest to newest
                            List<ResponseInfo.Data> dataList = new ArrayList<>();
                            for (int i = mBean.getData().size() - 1; i >= 0; i--) {
                                dataList.add(mBean.getData().get(i));
                            }
                            mBean.setData(dataList);
                        }
                        showElecChart(mBean);
                    } else {
                        ToastUtils.showToast(mContext, mBean.getMeta().getMessage());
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
     * An empty list clears the bar chart and returns. Otherwise each day becomes one bar at x =
     * its index, with elecVal as its height.
     */
    private void showElecChart(final ResponseInfo mBean) {
        final List<ResponseInfo.Data> dataList = mBean.getData();
        if (dataList.size() == 0) {
            barChart.clear();
            return;
        }
        ArrayList<Float> valsTxt = new ArrayList<>();
        List<Float> valsCom1 = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            valsTxt.add((float) i);
            valsCom1.add(dataList.get(i).getElecVal());
        }
        // Maps an x index back to its day string and reformats it from year-month-day to
        // month-day. With 7 entries, value 3 labels entry 3, and the modulo keeps any larger value
        // in range, so value 9 labels entry 2.
        barChartManager.getxAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return Util.formatDate("yyyy-MM-dd", "MM-dd", dataList.get((int) value % dataList.size()).getDay());
            }
        });
        // The marker gets the same formatter, so its tooltip shows the same day label as the axis.
        MarkViewChart markViewChart = new MarkViewChart(this, barChartManager.getxAxis().getValueFormatter(), "String");
        markViewChart.setChartView(barChart);//MarkView设置图表
        barChart.setMarker(markViewChart);//设置MarkerView

        barChartManager.showBarChart(valsTxt, valsCom1, "累计电量", getResources().getColor(R.color.colorBlue_1)
                , getResources().getColor(R.color.white), getResources().getColor(R.color.colorText_b2));
    }

    /**
     * Draws one pie with three slices in the fixed order peak, valley, flat; the three colors are
     * paired with the slices in that same order.
     */
    private void showPieChart(ManagerPieChart manager, PieChart pieChart, float peak, float valley, float flat) {
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorBlue_1));
        colors.add(getResources().getColor(R.color.colorBlue_2));
        colors.add(getResources().getColor(R.color.colorBlue_3));
        List<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(peak, "峰值"));
        values.add(new PieEntry(valley, "谷值"));
        values.add(new PieEntry(flat, "平值"));
        // Unlike the bar chart, this marker gets no axis formatter.
        MarkViewChart markViewChart = new MarkViewChart(mContext, null, "String");
        markViewChart.setChartView(pieChart);//MarkView设置图表
        pieChart.setMarker(markViewChart);//设置MarkerView
        manager.showPieChart(values, "", colors, getResources().getColor(R.color.white));
    }

    /**
     * One handler for every clickable view. The three span buttons highlight the chosen one and
     * reload only the bar chart; the other views close the screen, open the filter for a result,
     * or open detail screens.
     */
    @OnClick({R.id.tv_days_7, R.id.tv_days_15, R.id.tv_days_30, R.id.rl_back, R.id.rl_more
            , R.id.iv_real_more, R.id.iv_cum_more, R.id.iv_realyes_more})
    public void onViewClicked(View view) {
        // Built for every click but used only by the two daily detail branches.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_days_7:
                // The selected span gets the blue drawable and white text, and the other two get
                // transparent drawables and the normal text color; each span branch repeats this
                // pattern for its own button.
                tvDays7.setBackgroundResource(R.drawable.bg_text_blue_left);
                tvDays15.setBackgroundResource(R.drawable.bg_text_trans_f);
                tvDays30.setBackgroundResource(R.drawable.bg_text_trans_right);
                tvDays7.setTextColor(getResources().getColor(R.color.white));
                tvDays15.setTextColor(getResources().getColor(R.color.colorText_b1));
                tvDays30.setTextColor(getResources().getColor(R.color.colorText_b1));
                dayCount = 7;
                getElecChart(dayCount, companyParams);
                break;
            case R.id.tv_days_15:
                tvDays7.setBackgroundResource(R.drawable.bg_text_trans_left);
                tvDays15.setBackgroundResource(R.drawable.bg_text_blue_f);
                tvDays30.setBackgroundResource(R.drawable.bg_text_trans_right);
                tvDays7.setTextColor(getResources().getColor(R.color.colorText_b1));
                tvDays15.setTextColor(getResources().getColor(R.color.white));
                tvDays30.setTextColor(getResources().getColor(R.color.colorText_b1));
                dayCount = 15;
                getElecChart(dayCount, companyParams);
                break;
            case R.id.tv_days_30:
                tvDays7.setBackgroundResource(R.drawable.bg_text_trans_left);
                tvDays15.setBackgroundResource(R.drawable.bg_text_trans_f);
                tvDays30.setBackgroundResource(R.drawable.bg_text_blue_right);
                tvDays7.setTextColor(getResources().getColor(R.color.colorText_b1));
                tvDays15.setTextColor(getResources().getColor(R.color.colorText_b1));
                tvDays30.setTextColor(getResources().getColor(R.color.white));
                dayCount = 30;
                getElecChart(dayCount, companyParams);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                // Started for a result so onActivityResult can check whether the cached selection
                // changed.
                Intent filterIntent = new Intent(mContext, FilterActivity.class);
                startActivityForResult(filterIntent, REQUEST_CODE_FILTER);
                break;
            case R.id.iv_real_more:
                // The today view sends type "0" and the yesterday view below sends "1" to the same
                // detail screen.
                bundle.putSerializable("daily_elec_type", "0");
                intent.putExtras(bundle);
                intent.setClass(mContext, DailyElecActiviy.class);
                startActivity(intent);
                break;
            case R.id.iv_realyes_more:
                bundle.putSerializable("daily_elec_type", "1");
                intent.putExtras(bundle);
                intent.setClass(mContext, DailyElecActiviy.class);
                startActivity(intent);
                break;
            case R.id.iv_cum_more:
                Intent cumElecIntent = new Intent(mContext, CumElecActivity.class);
                startActivity(cumElecIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled filter, leaves the screen as it is.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK) {
            refreshCompany();
        }
    }

    /**
     * Compares the cached selection with the one in use and, only when customerIds or elecInfoId
     * differ, adopts the cached one and starts a full refresh. A change of company name alone
     * causes no reload.
     */
    private void refreshCompany() {
        CompanyParams companyParamsCache = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        // If either side is null nothing happens, so a screen whose first load never built a
        // selection ignores the filter result.
        if (companyParamsCache != null && companyParams != null) {
            if (!TextUtils.equals(companyParamsCache.getCustomerIds(), companyParams.getCustomerIds())
                    || !TextUtils.equals(companyParamsCache.getElecInfoId(), companyParams.getElecInfoId())) {
                companyParams = companyParamsCache;
                refreshLayout.autoRefresh(100, 100, 1);
            }
        }
    }
}
