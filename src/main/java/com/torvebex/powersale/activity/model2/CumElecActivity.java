/*
 * Shows a bar chart of daily cumulative electricity use over a chosen date range. Two date pickers
 * and a reset button edit startDate and endDate. A pull, the confirm button or the reset button
 * triggers doRequest, which sends those dates with the cached customer ids and, on success, writes
 * the total and redraws the chart. initDatePicker first calls resetSelector, which sets the dates
 * to the last seven days and writes them into the bound views, so binding must precede initView.
 */
package com.torvebex.powersale.activity.model2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCumElec;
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
import com.torvebex.powersale.view.chart.ManagerBarChart;
import com.torvebex.powersale.view.chart.MarkViewChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class CumElecActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_daily_elecValue)
    TextView tvDailyElecValue;
    @BindView(R.id.tv_daily_electime)
    TextView tvDailyElectime;
    @BindView(R.id.daily_chart)
    BarChart dailyChart;
    @BindView(R.id.tv_daily_key1)
    TextView tvDailyKey1;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.tv_daily_key2)
    TextView tvDailyKey2;
    @BindView(R.id.tv_daily_dateinterval)
    TextView tvDailyDateinterval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CompanyParams companyParams;
    /**
     * Cache key under which the company parameters are read in initView.
     */
    String cacheCompanyKey = "cache_company_params";

    /**
     * Held as yyyy-MM-dd strings and sent as the request's startDate and endDate.
     */
    private String startDate;
    private String endDate;
    private ManagerBarChart barChartManager;
    private CustomDatePicker startDatePicker, endDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_elec);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initDatePicker();
        barChartManager = new ManagerBarChart(dailyChart);
        tvTitle.setText("累计用电量趋势");
        tvDailyElectime.setText("每日累计用电量");
        tvDailyKey1.setText("起始日期");
        tvDailyKey2.setText("结束日期");
        tvMore.setVisibility(View.GONE);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener(refreshLayout -> doRequest());
        // Fires the refresh listener in code, so the first load happens without a pull.
        refreshLayout.autoRefresh(100, 100, 1);
        new Handler().post(() -> dailyChart.setNoDataText(getResources().getString(R.string.no_data)));
    }

    private void doRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", companyParams.getCustomerIds());
        params.put("startDate", StringUtils.format("%s", startDate));
        params.put("endDate", StringUtils.format("%s", endDate));
        HttpUtils.getFormRequest("http://esm-service.example:10000/esm-app-service/esm/manager/app/monitor/elec-calculate/rang-date", params, new HttpCallback() {
            @Override
            public void requestSuccess(String res) {
                finishRefresh(refreshLayout, true);
                // Only a meta code of "1" updates the screen; another code shows the server
                // message, and a null parse shows the parse-error text.
                ResponseCumElec response = GsonUtils.parseJsonWithGson(res, ResponseCumElec.class);
                if (response != null) {
                    if ("1".equals(response.getMeta().getCode())) {
                        tvDailyElecValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###", response.getData().getTotal())));
                        showElecChart(response);
                    } else {
                        ToastUtils.showToast(mContext, response.getMeta().getMessage());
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

    private void showElecChart(ResponseCumElec response) {
        List<ResponseCumElec.DailyValue> dailyValues = response.getData().getList();
        // An empty list clears the chart and returns; the total from this reply has already been
        // written.
        if (dailyValues.size() == 0) {
            dailyChart.clear();
            return;
        }
        // Bars sit at x = 0, 1, 2, ... and the real dates come from the axis formatter below.
        ArrayList<Float> xValues = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        for (int i = 0; i < dailyValues.size(); i++) {
            xValues.add((float) i);
            yValues.add(dailyValues.get(i).getElecData());
        }
        barChartManager.getxAxis().setValueFormatter((value, axis) -> {
            // Maps an axis value back to its row by index modulo the row count, e.g. with 7 rows a
            // value of 8 reads row 1, and shows that row's date as MM-dd.
            int i = (int) value % dailyValues.size();
            return Util.formatDate("yyyy-MM-dd", "MM-dd", dailyValues.get(i).getCountDate());
        });
        // The marker reuses the axis formatter, so a tapped bar is labelled with the same date as
        // the axis.
        MarkViewChart mv = new MarkViewChart(this, barChartManager.getxAxis().getValueFormatter(), "String");
        mv.setChartView(dailyChart);
        dailyChart.setMarker(mv);
        barChartManager.showBarChart(xValues, yValues, "每日累计用电量", getResources().getColor(R.color.colorBlue_1), getResources().getColor(R.color.white),getResources().getColor(R.color.colorText_b2));
    }

    //初始化时间控件
    private void initDatePicker() {
        resetSelector();
        Calendar calendar = Calendar.getInstance();
        Calendar beforeCalendar = Calendar.getInstance();
        // Both pickers allow dates from three years ago up to now.
        beforeCalendar.add(Calendar.YEAR, -3);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        startDatePicker = new CustomDatePicker(this, time -> {
            // The picker returns date and time; only the part before the space is kept, matching
            // the yyyy-MM-dd form of startDate. Choosing a date enables reset but does not reload.
            String date = time.split(" ")[0];
            tvDailyDate.setText(date);
            startDate = date;
            btnReset.setEnabled(true);
        }, sdf.format(beforeCalendar.getTime()), sdf.format(calendar.getTime()));
        // 不显示时和分
        startDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        startDatePicker.setIsLoop(false);
        endDatePicker = new CustomDatePicker(this, time -> {
            String date = time.split(" ")[0];
            tvDailyDateinterval.setText(date);
            endDate = date;
            btnReset.setEnabled(true);
        }, sdf.format(beforeCalendar.getTime()), sdf.format(calendar.getTime()));
        // 不显示时和分
        endDatePicker.showSpecificTime(false);
        // 不允许循环滚动
        endDatePicker.setIsLoop(false);
    }

    /**
     * Puts the range back to the last seven days and disables reset until a picker changes a date.
     */
    private void resetSelector() {
        btnReset.setEnabled(false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Relies on the lenient Calendar to roll back across the year, e.g. day 3 minus 7 lands in
        // late December of the previous year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
        startDate = StringUtils.format("%s", sdf.format(calendar.getTime()));
        endDate = StringUtils.format("%s", sdf.format(new Date()));
        tvDailyDate.setText(startDate);
        tvDailyDateinterval.setText(endDate);
    }

    @OnClick({R.id.rl_back, R.id.btn_reset, R.id.btn_ok, R.id.tv_daily_date, R.id.tv_daily_dateinterval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_daily_date:
                // The picker opens at the date currently held.
                startDatePicker.show(startDate);
                break;
            case R.id.tv_daily_dateinterval:
                endDatePicker.show(endDate);
                break;
            case R.id.btn_ok:
                // Reloads with whatever dates the pickers last set.
                refreshLayout.autoRefresh(100, 100, 1);
                break;
            case R.id.btn_reset:
                resetSelector();
                // resetSelector has already disabled the button; it is disabled again only when
                // autoRefresh reports that a refresh started.
                if (refreshLayout.autoRefresh(100, 100, 1)) {
                    btnReset.setEnabled(false);
                }
                break;
        }
    }

}
