/*
 * Shows maximum-demand figures for one measuring point and one month: the highest value with its
 * collection time, a line chart of the year's monthly totals, and a chart of the time of day at
 * which each day's maximum occurred. The point comes from the "cache_point_params" cache or from
 * FilterPointActivity, and the day comes from a date picker limited to the last three years; point
 * and selectDate hold the current choice. Pull-to-refresh and the OK button both go through the
 * refresh listener into doRequest, whose success path hands the body to processingResults to fill
 * the text views and charts. Reset restores today's date and clears the point.
 */
package com.torvebex.powersale.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvebex.powersale.Entity.Point;
import com.torvebex.powersale.Entity.ResponseMaxDemand;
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
import com.torvebex.powersale.view.chart.ManagerLineChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MaxDemandActivity extends BaseActivity {
    /**
     * Request code for FilterPointActivity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_daily_key1)
    TextView tvDailyKey1;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.tv_daily_key2)
    TextView tvDailyKey2;
    @BindView(R.id.tv_daily_dateinterval)
    TextView tvDailyDateinterval;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_maxdemand)
    TextView tvMaxdemand;
    @BindView(R.id.tv_maxdemand_date)
    TextView tvMaxdemandDate;
    @BindView(R.id.tv_maxdemand_point)
    TextView tvMaxdemandPoint;
    @BindView(R.id.chart_year)
    LineChart chartYear;
    @BindView(R.id.chart_month)
    LineChart chartMonth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private CustomDatePicker customDatePicker;
    /**
     * Includes hours and minutes because the picker's range bounds are passed in this format; the
     * picker callback strips the time part again.
     */
    @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Selected day as yyyy-MM-dd; only its year and month are shown and sent.
     */
    private String selectDate;
    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Null until a point is cached or picked; doRequest and the detail icon both refuse to go on
     * without it.
     */
    private Point point;
    private ManagerLineChart managerYear;
    private ManagerLineChart managerMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_max);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("最大需量");
        tvDailyKey1.setText(getResources().getString(R.string.select_month));
        tvDailyKey2.setText(getResources().getString(R.string.select_point));
        tvMore.setVisibility(View.GONE);
        point = DataSharedPreferences.readSingleCache("cache_point_params", Point.class);
        managerYear = new ManagerLineChart(chartYear);
        managerMonth = new ManagerLineChart(chartMonth);
        initDatePicker();
        // Must follow the cache read above, because resetSelector(false) keeps this point and uses
        // it for the point label; it also sets today as the selected date.
        resetSelector(false);

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));

        // Every refresh, whether pulled by the user or started by autoRefresh, reaches doRequest
        // through this listener.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            doRequest();
        });
        // Starts a refresh in code so data loads as soon as the screen opens.
        refreshLayout.autoRefresh(100, 100, 1);

    }

    private void doRequest() {
        // Without a point the refresh is ended as failed so the header stops spinning.
        if (point == null) {
            ToastUtils.showToast(mContext, R.string.pointcomptip_choice_mppoint);
            finishRefresh(refreshLayout, false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Drops the day from selectDate, so the request covers the whole month.
        params.put("countDate", Util.formatDate("yyyy-MM-dd", "yyyy-MM", selectDate));
        params.put("id", StringUtils.format("%s", point.getId()));
        HttpUtils.getFormRequest("http://esm.example:10000/esm-app-service/esm/manager/app/maxdemand/index", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The refresh ends as successful once any response arrives, even when meta later
                // reports an error code.
                finishRefresh(refreshLayout, true);
                processingResults(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }


    private void processingResults(String result) {
        ResponseMaxDemand responseMaxDemand = GsonUtils.parseJsonWithGson(result, ResponseMaxDemand.class);
        if (responseMaxDemand != null) {
            if ("1".equals(responseMaxDemand.getMeta().getCode())) {
                // An empty total shows 0; the ternary mixes a String and an int, so either is
                // boxed and printed by %s.
                tvMaxdemand.setText(StringUtils.format("%s", !TextUtils.isEmpty(responseMaxDemand.getData().getMax().getTotal()) ? responseMaxDemand.getData().getMax().getTotal() : 0));
                tvMaxdemandDate.setText(StringUtils.format("采集时间：%s", !TextUtils.isEmpty(responseMaxDemand.getData().getMax().getTotalTime()) ? responseMaxDemand.getData().getMax().getTotalTime() : ""));
                // Both charts are cleared first, so a list that is null or empty leaves its chart
                // empty instead of keeping the previous month's data.
                chartYear.clear();
                chartMonth.clear();
                if (responseMaxDemand.getData().getYear() != null && responseMaxDemand.getData().getYear().size() > 0) {
                    showYearChart(responseMaxDemand.getData().getYear());
                }
                if (responseMaxDemand.getData().getMonth() != null && responseMaxDemand.getData().getMonth().size() > 0) {
                    showMonthChart(responseMaxDemand.getData().getMonth());
                }

            } else {
                ToastUtils.showToast(mContext, responseMaxDemand.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
        }

    }

    private void showYearChart(List<ResponseMaxDemand.Year> value) {
        List<String> xVals = new ArrayList<>();
        List<List<Float>> yVals = new ArrayList<>();
        List<Float> valList = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            xVals.add(value.get(i).getMonth());
            // Totals arrive as strings and are parsed to floats in list order, so x index i
            // matches xVals entry i.
            valList.add(Float.valueOf(value.get(i).getTotal()));
        }
        yVals.add(valList);

        List<String> names = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        names.add("最大需量");
        names.add("参考值");
        colors.add(getResources().getColor(R.color.colorYellow_5));
        colors.add(getResources().getColor(R.color.colorBlue_4));

        // X positions are list indexes: index 2 shows the third month label with a month suffix,
        // and any index outside the list gets an empty label.
        chartYear.getXAxis().setValueFormatter((xValue, axis) -> {
            int xIndex = (int) xValue;
            if (xIndex >= 0 && xIndex < xVals.size()) {
                return StringUtils.format("%s月", xVals.get(xIndex));
            } else {
                return "";
            }
        });
        managerYear.showLineChart(yVals, names, colors);
        managerYear.setMarkerView(mContext, chartYear, "String");
    }

    private void showMonthChart(List<ResponseMaxDemand.Month> value) {
        List<String> xVals = new ArrayList<>();
        List<List<Float>> yVals = new ArrayList<>();
        List<Float> valList = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            // Only entries whose time contains ":" are plotted; skipping a day drops both its
            // label and value, so xVals and valList stay aligned by index.
            if (value.get(i).getTime() != null && value.get(i).getTime().contains(":")) {
                xVals.add(value.get(i).getDay());
                // Encodes a time as hour.minute: "14:35" becomes 14.35, so minutes sit in the
                // hundredths and the y axis is not linear in time.
                valList.add(Float.valueOf(value.get(i).getTime().replace(":", ".")));
            }
        }
        yVals.add(valList);

        List<String> names = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        names.add("发生时间");
        colors.add(getResources().getColor(R.color.colorGreen_2));

        chartMonth.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Reverses the encoding: 14.35 times 100 rounds to 1435 and prints "14:35", and
                // rounding absorbs float error such as 14.349999; 9.5 gives 950 and prints "9:50".
                long time = Math.round(value * 100);
                return StringUtils.format("%d:%02d", time / 100, time % 100);
            }
        });


        chartMonth.getXAxis().setValueFormatter((xValue, axis) -> {
            int xIndex = (int) xValue;
            if (xIndex >= 0 && xIndex < xVals.size()) {
                return StringUtils.format("%s日", xVals.get(xIndex % xVals.size()));
            } else {
                return "";
            }
        });
        managerMonth.showLineChart(yVals, names, colors);
        managerMonth.setMarkerView(mContext, chartMonth, "time");

    }

    private void resetSelector(boolean isClear) {
        // Reset stays disabled until the date picker changes the date.
        btnReset.setEnabled(false);
        new Handler().post(() -> chartYear.setNoDataText(getResources().getString(R.string.no_data)));
        new Handler().post(() -> chartMonth.setNoDataText(getResources().getString(R.string.no_data)));
        // Today's date, formatted as yyyy-MM-dd.
        selectDate = StringUtils.format("%s", sdf.format(Calendar.getInstance().getTime()));
        tvDailyDate.setText(Util.formatDate("yyyy-MM-dd", "yyyy-MM", selectDate));
        // Only the reset button passes true; at startup the cached point is kept.
        if (isClear) {
            point = null;
        }
        tvDailyDateinterval.setText(StringUtils.format("%s", point != null ? point.getTerminalName() : getResources().getString(R.string.pointcomp_choice)));
    }

    /**
     * 年月日的选择(最大需量只能精确到月)
     */
    private void initDatePicker() {
        // The picker range runs from three years before now up to now.
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarBefore = Calendar.getInstance();
        calendarBefore.add(Calendar.YEAR, -3);
        customDatePicker = new CustomDatePicker(this, time -> {
            btnReset.setEnabled(true);
            // Keeps only the text before the first space, which is the day, and drops any time
            // part.
            selectDate = time.split(" ")[0];
            tvDailyDate.setText(Util.formatDate("yyyy-MM-dd", "yyyy-MM", selectDate));
        }, df.format(calendarBefore.getTime()), df.format(calendarNow.getTime()));
        customDatePicker.showDaySpecificTime(false);    // 不显示时和分
        customDatePicker.setIsLoop(false);      // 不允许循环滚动
    }

    @OnClick({R.id.rl_back, R.id.tv_daily_date, R.id.tv_daily_dateinterval, R.id.btn_reset, R.id.btn_ok, R.id.iv_maxdemand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_daily_date:
                // Opens the picker at the currently selected day.
                customDatePicker.show(selectDate);
                break;

            case R.id.tv_daily_dateinterval:
                // The chosen point comes back through onActivityResult.
                startActivityForResult(new Intent(mContext, FilterPointActivity.class), REQUEST_CODE_FILTER);
                break;

            case R.id.btn_reset:
                resetSelector(true);
                break;

            case R.id.btn_ok:
                // Goes through the refresh layout rather than calling doRequest directly, so the
                // header shows progress.
                refreshLayout.autoRefresh(100, 100, 1);
                break;

            case R.id.iv_maxdemand:
                // Passes the selected point to DetailMDActivity as the "point" extra.
                if (point != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("point", point);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, DetailMDActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_mppoint);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only the filter request with extras is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER && data.getExtras() != null) {
                // A non-null point replaces the field and the label together; picking a point does
                // not reload data until OK is pressed or the user pulls to refresh.
                Point point = (Point) data.getExtras().get("POINT");
                if (point != null) {
                    tvDailyDateinterval.setText(point.getTerminalName());
                    this.point = point;
                }
            }
        }
    }
}
