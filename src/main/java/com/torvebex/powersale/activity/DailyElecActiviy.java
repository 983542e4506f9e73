/*
 * Shows one day's electricity use for the logged-in company as a total and as an hourly bar chart.
 * The chosen day and an HH:mm start–end range are kept in selectDate, startTime and endTime. The
 * date picker and the time-range selector change these fields and enable the reset button. The
 * refresh layout's listener is the only path into doRequest, which sends the cached login and
 * company parameters with that window and, on success, writes the formatted total and passes the
 * hourly list to showElecChart. resetSelector must run before the first refresh, because doRequest
 * reads selectDate without a null check.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseDailyElec;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.CustomDatePicker;
import com.torvebex.powersale.view.TimeBucketSelector;
import com.torvebex.powersale.view.chart.ManagerBarChart;
import com.torvebex.powersale.view.chart.MarkViewChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 单日用电
 */
public class DailyElecActiviy extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_daily_elec)
    TextView tvDailyElec;
    @BindView(R.id.tv_daily_elecValue)
    TextView tvDailyElecValue;
    @BindView(R.id.tv_daily_electime)
    TextView tvDailyElectime;
    @BindView(R.id.daily_chart)
    BarChart dailyChart;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.tv_daily_dateinterval)
    TextView tvDailyDateinterval;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ManagerBarChart barChartManager;
    private ResponseLogin responseLogin;
    private String selectDate;
    private TimeBucketSelector timeBucketSelector;
    private CustomDatePicker customDatePicker;
    /**
     * Key for the cached login response. initView reads it once, and if the entry is missing,
     * every refresh ends as failed without sending a request.
     */
    String cacheKey = "cache_login_user";
    /**
     * Key for the cached company parameters. When they are absent, customerIds is sent as an empty
     * string.
     */
    String cacheCompanyKey = "cache_company_params";
    private CompanyParams companyParams;
    /**
     * Default window, kept as HH:mm:ss so that doRequest can append it to the date and
     * onViewClicked can cut its first five characters back to HH:mm. resetSelector restores these
     * same values.
     */
    private String startTime = "01:00:00";
    private String endTime = "00:00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_elec);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnReset.setEnabled(false);
        timeBucketSelector = TimeBucketSelector.init(DailyElecActiviy.this);
        // The selector reports a range such as "08:00-12:00". Splitting on "-" gives "08:00" and
        // "12:00", which are stored as "08:00:00" and "12:00:00". Text without a dash, or text
        // that splits into a single part, leaves the previous times in place but is still shown
        // and still enables reset.
        timeBucketSelector.setOnTimeSelectedListener(data -> {
            tvDailyDateinterval.setText(data);
            if (data.contains("-")) {
                List<String> lists = Arrays.asList(data.split("-"));
                if (lists.size() > 1) {
                    startTime = StringUtils.format("%s:00", lists.get(0));
                    endTime = StringUtils.format("%s:00", lists.get(1));
                }
            }
            btnReset.setEnabled(true);
        });
        // Must run before the refresh started below, because it sets selectDate, which doRequest
        // dereferences.
        resetSelector();
        initDatePicker();
        barChartManager = new ManagerBarChart(dailyChart);
        tvTitle.setText("单日用电");
        tvMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Every load goes through this listener, so both autoRefresh calls and a manual pull end
        // in doRequest.
        refreshLayout.setOnRefreshListener(refreshlayout -> doRequest());
        refreshLayout.autoRefresh(100, 100, 1);
        // Posted to the main thread's queue, so the no-data text is set only after initView has
        // returned.
        new Handler().post(() -> dailyChart.setNoDataText(getResources().getString(R.string.no_data)));
    }

    /**
     * The titles are updated before the login check, so they follow the chosen day even when no
     * request is sent. replace swaps every dash, turning yyyy-MM-dd into yyyy.MM.dd.
     */
    private void doRequest() {
        // 修改电量标题
        tvDailyElec.setText(StringUtils.format("%s用电量", selectDate.replace("-", ".")));
        // 修改标题
        tvDailyElectime.setText(StringUtils.format("%s用电分时量", selectDate.replace("-", ".")));

        if (null == responseLogin) {
            finishRefresh(refreshLayout, false);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        params.put("orgType", StringUtils.format("%s", responseLogin.getData().getOrgType()));
        params.put("customerIds", null != companyParams ? companyParams.getCustomerIds() : "");
        params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        // Both bounds use the same selectDate with startTime or endTime appended. With the
        // defaults, start is the day plus 01:00:00 and end is the day plus 00:00:00.
        params.put("startDate", StringUtils.format("%s %s", selectDate, startTime));
        params.put("endDate", StringUtils.format("%s %s", selectDate, endTime));
        HttpUtils.getFormRequest("http://esm.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/hour", params, new HttpCallback() {
            @Override
            public void requestSuccess(String data) {
                // The refresh indicator is closed as successful before parsing, so a parse failure
                // or a non-success code only shows a toast.
                finishRefresh(refreshLayout, true);
                ResponseDailyElec responseDailyElec = GsonUtils.parseJsonWithGson(data, ResponseDailyElec.class);
                if (null != responseDailyElec) {
                    // Meta code "1" counts as success. Any other code shows the server's message
                    // and leaves the previous total and chart as they were.
                    if ("1".equals(responseDailyElec.getMeta().getCode())) {
                        // 修改用电量
                        tvDailyElecValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseDailyElec.getData().getTotalVal())));

                        showElecChart(responseDailyElec);
                    } else {
                        ToastUtils.showToast(mContext, responseDailyElec.getMeta().getMessage());
                    }
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Bars are plotted at x = 0..n-1 in list order, and the axis formatter maps each x back to
     * that entry's time shown as HH:mm. An empty list clears the chart, so the no-data text set in
     * initView is shown instead.
     */
    private void showElecChart(ResponseDailyElec responseDailyElec) {
        final List<ResponseDailyElec.DailyValue> dataList = responseDailyElec.getData().getDataList();
        if (dataList.size() == 0) {
            dailyChart.clear();
            return;
        }
        ArrayList<Float> xValues = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            xValues.add((float) i);
            yValues.add(dataList.get(i).getElecVal());
        }
        barChartManager.getxAxis().setValueFormatter((value, axis) -> {
            // The modulo keeps the index inside the list when the axis asks for a value past the
            // end; with 24 entries, x = 25 maps to entry 1.
            return Util.formatDate("yyyy-MM-dd HH:mm:ss", "HH:mm", dataList.get((int) value % dataList.size()).getTime());
        });
        // The marker gets the same formatter, so its label matches the axis label of the touched
        // bar.
        MarkViewChart mv = new MarkViewChart(this, barChartManager.getxAxis().getValueFormatter(), "String");
        mv.setChartView(dailyChart);
        dailyChart.setMarker(mv);
        barChartManager.showBarChart(xValues, yValues, "用电分时量", getResources().getColor(R.color.colorBlue_1), getResources().getColor(R.color.white), getResources().getColor(R.color.colorText_b2));
    }

    // 日期选择
    private void initDatePicker() {
        // The picker range runs from three years before now up to now, and both ends are passed as
        // yyyy-MM-dd HH:mm strings.
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        customDatePicker = new CustomDatePicker(this, date -> {
            // Only the date part before the space is kept. The local name shadows the field, which
            // is why the assignment below uses this. A pick does not reload data; it only enables
            // reset until OK or reset triggers a refresh.
            String[] split = date.split(" ");
            String selectDate = split[0];
            tvDailyDate.setText(selectDate);
            this.selectDate = selectDate;
            btnReset.setEnabled(true);
        }, format.format(startDate.getTime()), format.format(endDate.getTime()));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Restores the default window and picks the day from the "daily_elec_type" extra: "0" means
     * today, and any other value, or no extras at all, means yesterday.
     */
    private void resetSelector() {
        startTime = "01:00:00";
        endTime = "00:00:00";

        Bundle extras = getIntent().getExtras();
        String dailyElecType = "";
        if (null != extras) {
            // The extra is cast to String. A missing key gives null, which TextUtils.equals treats
            // as unequal to "0", so the screen falls back to yesterday.
            dailyElecType = (String) extras.getSerializable("daily_elec_type");
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.equals(dailyElecType, "0")) {
            selectDate = StringUtils.format("%s", dateFormat.format(new Date()));
        } else {
            Calendar calendar = Calendar.getInstance();
            // Subtracting a day through Calendar rolls over month and year boundaries, so on the
            // first of a month the result is the last day of the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            selectDate = StringUtils.format("%s", dateFormat.format(calendar.getTime()));
        }

        tvDailyDate.setText(selectDate);
        tvDailyDateinterval.setText(StringUtils.format("%s", "01:00-00:00"));
    }

    @OnClick({R.id.rl_back, R.id.tv_daily_date, R.id.tv_daily_dateinterval, R.id.btn_reset, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_daily_date:
                customDatePicker.show(selectDate);
                break;
            case R.id.tv_daily_dateinterval:
                // substring(0,5) turns "01:00:00" into "01:00", so the selector opens on the
                // current range, e.g. "01:00-00:00".
                timeBucketSelector.show(view, StringUtils.format("%s-%s", startTime.substring(0,5), endTime.substring(0,5)));
                break;
            case R.id.btn_reset:
                resetSelector();
                // Reset is disabled only if autoRefresh actually started a refresh; otherwise it
                // stays enabled so the user can try again.
                if (refreshLayout.autoRefresh(100, 100, 1)) {
                    btnReset.setEnabled(false);
                }
                break;
            case R.id.btn_ok:
                // OK reloads with whatever date and window are held at that moment, whether or not
                // the user picked new ones.
                refreshLayout.autoRefresh(100, 100, 1);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear is called on every stop. The selector itself is created only once, in initView, so
        // the same instance is reused when the activity starts again.
        timeBucketSelector.clear();
    }
}
