/*
 * Shows a power usage forecast for one company and date as a combined bar and line chart with
 * pull-to-refresh. The date comes from a custom date picker. The company comes from a filter
 * screen that stores its choice in a shared cache, and refreshCompany rereads that cache when the
 * screen returns. Every load, whether pulled, auto-started, or triggered by the reset or OK
 * button, goes through doRequest with the current selectDate and companyParams. A successful
 * response is parsed in processingResults and drawn in showCombineChart, and failures show as
 * toasts. Users whose org type is 02 start with an empty company and get no automatic first load.
 */
package com.torvebex.powersale.activity.model2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponsePredict;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.CustomDatePicker;
import com.torvebex.powersale.view.chart.ManagerPredictCombinedChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 电量预测
 */
public class ElecPredictActivity extends BaseActivity {

    @BindView(R.id.tv_title)    //标题
            TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.combine_chart)   //组合图表
            CombinedChart combinedChart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_daily_key1)   //选择时间
            TextView tvDailyKey1;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.tv_daily_key2)   //选择公司
            TextView tvDailyKey2;
    @BindView(R.id.tv_daily_dateinterval)
    TextView tvDailyDateinterval;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Built once in initDatePicker with a range from three years back to yesterday. Its callback
     * is the only place besides resetSelector that writes selectDate.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Minute-level format used only to pass the range bounds to the picker. The picker's result is
     * then cut back to its date part.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 格式为 2013-09-08 10:10
    /**
     * Day-only format for selectDate. The picker callback keeps the same form by dropping
     * everything after the space.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Matched in onActivityResult so that only results from the filter screen reload the company.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    /**
     * Sent as countDate. It starts as yesterday and changes only through the picker or a reset.
     */
    private String selectDate;
    /**
     * The current company. It is read from the cache at start, replaced by an empty instance on
     * reset or for org type 02, and reread from the cache after the filter screen returns. Null
     * makes doRequest skip the request.
     */
    private CompanyParams companyParams;
    /**
     * True for org type 02. It suppresses the first automatic refresh and makes resetSelector
     * always clear the company.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predict_elec);
        // Binding has to run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("电量预测");
        tvMore.setText(getResources().getString(R.string.confirm_trade));
        tvDailyKey1.setText(getResources().getString(R.string.select_time));
        tvDailyKey2.setText(getResources().getString(R.string.select_company));

        ResponseLogin user = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class);
        // isCollect has to be decided before resetSelector runs below, because resetSelector reads
        // it to decide whether to discard the cached company.
        if (user != null && TextUtils.equals(user.getData().getOrgType(), "02"))
            isCollect = true;   // 机构类型 02 不自动刷新
        tvMore.setVisibility(View.GONE);
        initDatePicker();
        // Passing false keeps the cached company unless isCollect is set. It always sets the date
        // to yesterday and disables reset.
        resetSelector(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRequest(selectDate, companyParams);
            }
        });
        // Starts the refresh animation after a short delay. The refresh listener then issues the
        // first request, so org type 02 users see nothing until they pick a company and press OK.
        if (!isCollect) refreshLayout.autoRefresh(100, 100, 1.0f);
    }

    private void doRequest(String date, CompanyParams company) {
        // With no company the refresh ends as failed and nothing is sent. An empty CompanyParams
        // is not null, so after a reset the request still goes out.
        if (company == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        Map<String, String> param = new HashMap<>();
        // A missing customer id list is sent as an empty string rather than being left out.
        param.put("customerId", StringUtils.format("%s", company.getCustomerIds() != null ? company.getCustomerIds() : ""));
        param.put("countDate", date);
        param.put("gridId", StringUtils.format("%s", company.getElecInfoId()));

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/eleforecast/page", param, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The refresh is marked successful as soon as the call succeeds, even if the body
                // then turns out to carry an error code or fails to parse.
                finishRefresh(refreshLayout, true);
                processingResults(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Ends the refresh with the exception's message; the chart is left as it was.
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    private void processingResults(String result) {
        // The old chart is cleared first, so an error code or a parse failure leaves an empty
        // chart instead of stale data.
        combinedChart.clear();
        ResponsePredict responsePredict = GsonUtils.parseJsonWithGson(result, ResponsePredict.class);
        if (responsePredict != null) {
            // Code "1" means success. Any other code shows the server's own message instead of
            // drawing.
            if ("1".equals(responsePredict.getMeta().getCode())) {
                showCombineChart(responsePredict);
            } else {
                ToastUtils.showToast(mContext, responsePredict.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
        }
    }

    private void showCombineChart(ResponsePredict responsePredict) {
        List<ResponsePredict.ElecPredict> responseList = responsePredict.getData().getList();
        // An empty list leaves the chart blank with the no-data text set in resetSelector, and
        // reset stays in whatever state it had.
        if (responseList.size() == 0) {
            combinedChart.clear();
            return;
        }
        // Drawing data re-enables reset even when no date has been picked.
        btnReset.setEnabled(true);
        // One x label per entry, taken from its day, in response order.
        List<String> xAxisList = new ArrayList<>();
        for (int i = 0; i < responseList.size(); i++) {
            xAxisList.add(responseList.get(i).getDay());
        }
        //条形图数据
        List<Float> histogramDataList = new ArrayList<>();
        for (ResponsePredict.ElecPredict entity : responseList) {
            histogramDataList.add(entity.getData());
        }
        //折线数据
        List<List<Float>> lineDataList = new ArrayList<>();
        // Builds two line series over the same entries. Index 0 holds the rate, and index 1
        // repeats the single elecData value once per entry, which gives a flat line.
        for (int i = 0; i < 2; i++) {
            List<Float> list = new ArrayList<>();
            for (ResponsePredict.ElecPredict entity : responseList) {
                if (i == 0) {
                    String rate = "";
                    // A rate is used only when it contains a percent sign; for example "95.5%"
                    // becomes 95.5. Entries without one are skipped, so this series can be shorter
                    // than the x axis.
                    if (!TextUtils.isEmpty(entity.getRate()) && entity.getRate().contains("%"))
                        rate = entity.getRate().replace("%", "");
                    if (!TextUtils.isEmpty(rate)) {
                        list.add(Float.parseFloat(rate));
                    }
                } else {
                    list.add(responsePredict.getData().getElecData());
                }
            }
            lineDataList.add(list);
        }
        //图例颜色
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorYellow_5));
        colors.add(getResources().getColor(R.color.colorYellow_6));
        colors.add(getResources().getColor(R.color.colorBlue_1));
        // The labels name the two line series in the same order as lineDataList. The bar series
        // gets its own label in the call below.
        List<String> labels = new ArrayList<>();
        labels.add("预测准确率");
        labels.add("实际用电量");

        ManagerPredictCombinedChart mManagerPredictChart = new ManagerPredictCombinedChart(combinedChart);
        // The same colours list is passed for two colour arguments, and selectDate is passed along
        // with the data.
        mManagerPredictChart.showCombinedChartSpecial(mContext, selectDate, true, xAxisList,
                histogramDataList, lineDataList, "预测用电量", labels, colors, colors, getResources().getColor(R.color.colorText_b2));
    }

    /**
     * 初始化自定义时间选择器
     */
    private void initDatePicker() {
        // 获取当前时间的前一天
        Calendar calendar = Calendar.getInstance();
        // The latest day that can be picked is yesterday, which matches the default selectDate.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Calendar calendarTo = Calendar.getInstance(); // 当前时间
        calendarTo.add(Calendar.YEAR, -3);   //最小时间为当前时间的前3年
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {   // 回调接口，获得选中的时间
                // Only the text before the first space is kept, so the stored date has the same
                // day-only form that sdf produces.
                String[] split = time.split(" ");
                tvDailyDate.setText(split[0]);
                selectDate = split[0];
                // Any date choice allows a reset.
                btnReset.setEnabled(true);
            }
        }, df.format(calendarTo.getTime()), df.format(calendar.getTime())); // 前一天
        // 不显示时和分
        customDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker.setIsLoop(false);
    }

    private void resetSelector(boolean isReset) {
        // Reset starts disabled. It is enabled again by a date choice or by drawn chart data.
        btnReset.setEnabled(false);
        // Deferred through the current thread's message queue instead of being set at once.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                combinedChart.setNoDataText(getResources().getString(R.string.no_data));
            }
        });
        // 选择时间
        Calendar calendar = Calendar.getInstance();
        // Yesterday's date; for example, running on the 10th of a month gives the 9th, formatted
        // with sdf.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        selectDate = StringUtils.format("%s", sdf.format(calendar.getTime())); // 前一天日期
        // 重置或机构类型 02 时清空所选公司
        if (isCollect || isReset) companyParams = new CompanyParams();
        // Falls back to the choose-company hint when there is no company or it has no name.
        tvDailyDateinterval.setText(StringUtils.format("%s", (companyParams != null && !TextUtils.isEmpty(companyParams.getCompanyName())) ? companyParams.getCompanyName() : getResources().getString(R.string.pointcomp_choice)));
        tvDailyDate.setText(selectDate);
    }

    @OnClick({R.id.btn_reset, R.id.btn_ok, R.id.tv_daily_date, R.id.tv_daily_dateinterval, R.id.rl_back})
    public void onViewClicked(View view) {
        // One handler for all bound clicks, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_reset:
                // A reset always replaces the company with an empty one and resets the date to
                // yesterday, then reloads with those values.
                resetSelector(true);
                refreshLayout.autoRefresh(100, 100, 1.0f);
                break;
            case R.id.btn_ok:
                // 判断是否选择了公司
                if (companyParams == null) {
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_company);
                    return;
                }
                // 判断是否选择了公司
                if (TextUtils.isEmpty(companyParams.getCompanyName())) {
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_company);
                    return;
                }
                refreshLayout.autoRefresh(100, 100, 1.0f);
                break;
            case R.id.tv_daily_date:
                // The picker opens on the current selectDate.
                customDatePicker.show(selectDate);
                break;
            case R.id.tv_daily_dateinterval:
                Intent intentFilter = new Intent(mContext, FilterActivity.class);
                // The result is handled in onActivityResult under REQUEST_CODE_FILTER.
                startActivityForResult(intentFilter, REQUEST_CODE_FILTER);
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter screen reloads the company. No request is sent,
        // so the user still has to press OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER) {
            refreshCompany();   // 切换完成后更新数据
        }
    }

    /**
     * 更换公司
     */
    private void refreshCompany() {
        // The company arrives through the shared cache, not through the result intent. A null read
        // keeps the current company and label.
        CompanyParams params = DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class);
        if (params != null) {
            companyParams = params; // 更新企业
            tvDailyDateinterval.setText(companyParams.getCompanyName());    // 更新company
        }
    }
}
