/*
 * Shows a company's expected earnings for one selected month: the yearly fee total, the saved
 * fees, a set of tariff and price figures, and a pie chart of peak, valley and flat usage. On
 * creation it reads the logged-in user and the last chosen company from the cache and starts a
 * pull-to-refresh. The refresh either goes straight to the earnings request with the cached
 * company, or first loads the company list, saves its first entry as the company and then requests
 * earnings. The month is held as text in selectDate. The arrow buttons move it backward or
 * forward, never past the current month, and each move triggers the same refresh chain.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseNewEarnings;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.chart.ManagerPieChart;
import com.torvebex.powersale.view.chart.MarkViewChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 预期收益
 */

public class NewEarningsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_newearnings_month)
    TextView tvMonth;
    @BindView(R.id.tv_realyes)
    TextView tvRealyes;
    @BindView(R.id.tv_month_date)
    TextView tvMonthDate;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.tv_value0)
    TextView tvValue0;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.value_01)
    TextView value01;
    @BindView(R.id.value_02)
    TextView value02;
    @BindView(R.id.value_03)
    TextView value03;
    @BindView(R.id.value_04)
    TextView value04;
    @BindView(R.id.value_05)
    TextView value05;
    @BindView(R.id.value_06)
    TextView value06;
    @BindView(R.id.value_07)
    TextView value07;
    @BindView(R.id.value_08)
    TextView value08;
    @BindView(R.id.value_09)
    TextView value09;
    @BindView(R.id.tv_month_actual)
    TextView tvMonthActual;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ResponseLogin responseLogin;
    private CompanyParams companyParams;
    private Context context;
    private String selectDate;
    private ManagerPieChart pieChartManager;

    /**
     * Cache keys shared with the rest of the app: one for the login response and one for the
     * chosen company's parameters. processingElecCompany writes the company entry, so later
     * refreshes skip the company lookup.
     */
    String cacheKey = "cache_login_user";
    String cacheCompanyKey = "cache_company_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newearnings);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = this;
        ivBack.setImageResource(R.mipmap.icon_back_a);
        rlMore.setVisibility(View.GONE);

        // Either value may come back null. A null login stops the chain in getElecCompany, and a
        // null company makes the refresh fetch one first.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);

        Calendar curCal = Calendar.getInstance();
        // Calendar months start at zero, hence the +1. The month is not zero-padded here, so month
        // index 2 becomes "3", while selectMonth later writes it back in padded form.
        selectDate = curCal.get(Calendar.YEAR) + "-" + (curCal.get(Calendar.MONTH) + 1);
        tvMonth.setText(StringUtils.format("%s年%s月", curCal.get(Calendar.YEAR), (curCal.get(Calendar.MONTH) + 1)));

        //实例化饼图表
        pieChartManager = new ManagerPieChart(piechart);
        // Posted to the main looper so the no-data text is set after the current setup work has
        // finished, not inside initView itself.
        new Handler().post(() -> {
            //空数据时显示的文字
            try {
                piechart.setNoDataText(getResources().getString(R.string.no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Every pull-to-refresh, including the automatic one below, comes here. A known company
        // goes straight to the earnings request; otherwise the company list is loaded first.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (companyParams != null)
                getEarnings(companyParams);
            else
                getElecCompany();
        });
        // Starts a refresh programmatically as soon as the screen opens, so the first data load
        // goes through the listener above rather than a direct call.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    /*企业列表*/
    private void getElecCompany() {
        // Without a cached login there is no company or user id to send, so the spinner is stopped
        // as a failure and nothing is requested.
        if (responseLogin == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        map.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        // Asks for one page of up to 9999 rows, which in practice fetches the whole list in a
        // single request, filtered by an empty name.
        map.put("page", "1");
        map.put("rows", "9999");
        map.put("name", "");

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/company/page", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                processingElecCompany(result);
            }

            @Override
            public void requestError(Request request, IOException ie) {
                finishRefresh(refreshLayout, ie.getMessage());
            }
        });
    }

    private void processingElecCompany(String result) {
        ResponseCompany responseCompany = GsonUtils.parseJsonWithGson(result, ResponseCompany.class);
        if (responseCompany != null) {
            // A meta code of "1" marks success; any other code shows the server's message and ends
            // the refresh.
            if ("1".equals(responseCompany.getMeta().getCode())) {
                companyParams = new CompanyParams();
                // Only the first company in the list is used. With an empty list the manager falls
                // back to 0, the customer ids and name to empty strings, and the company id to the
                // one from the login.
                companyParams.setManager(responseCompany.getData().getList().size() > 0 ? responseCompany.getData().getList().get(0).getManager() : 0);
                companyParams.setCustomerIds(responseCompany.getData().getList().size() > 0 ? String.valueOf(responseCompany.getData().getList().get(0).getId()) : "");
                companyParams.setCompanyId(responseCompany.getData().getList().size() > 0 ? responseCompany.getData().getList().get(0).getId() : responseLogin.getData().getCompanyId());
                companyParams.setCompanyName(responseCompany.getData().getList().size() > 0 ? responseCompany.getData().getList().get(0).getName() : "");
                companyParams.setElecInfoId("");
                // Cached before requesting earnings, so the next refresh uses this company
                // directly instead of reloading the list.
                DataSharedPreferences.writeCache(cacheCompanyKey, companyParams);
                getEarnings(companyParams);
            } else {
                ToastUtils.showToast(context, responseCompany.getMeta().getMessage());
                finishRefresh(refreshLayout, true);
            }
        } else {
            finishRefresh(refreshLayout, true);
        }
    }

    /*获取收支*/
    private void getEarnings(CompanyParams companyParams) {
        // The header is updated with the current selectDate before the null check, so it changes
        // even when no request follows. It shows the unpadded form until the user first changes
        // month.
        tvMonthDate.setText(StringUtils.format("%s月,\n您预计收益额为：", selectDate));
        if (companyParams == null) {
            finishRefresh(refreshLayout, false);
            return;
        }
        // The content area is made visible once a company is known.
        if (scrollView.getVisibility() == View.GONE)
            scrollView.setVisibility(View.VISIBLE);

        // Visitor accounts always see a fixed demo title; other users see the company name, or a
        // generic earnings title when the name is empty.
        if (!responseLogin.getData().isVisitor())
            tvTitle.setText(!TextUtils.isEmpty(companyParams.getCompanyName()) ? companyParams.getCompanyName() : "收益");
        else
            tvTitle.setText("演示公司");

        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", StringUtils.format("%s", companyParams.getCompanyId()));
        map.put("orgType", StringUtils.format("%s", responseLogin.getData().getOrgType()));
        map.put("customerIds", companyParams.getCustomerIds());
        map.put("elecInfoId", companyParams.getElecInfoId());
        // The selected month is sent as the start date, unpadded or padded depending on whether
        // selectMonth has run.
        map.put("startDate", selectDate);

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/profit-se", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The spinner is stopped before parsing, so it ends even when the response cannot
                // be parsed or reports an error.
                finishRefresh(refreshLayout, true);
                updateView(result);
            }

            @Override
            public void requestError(Request request, IOException ie) {
                finishRefresh(refreshLayout, ie.getMessage());
            }
        });
    }

    /**
     * An unparseable body does nothing; a non-"1" code only shows a toast. In both cases the
     * previous figures stay on screen.
     */
    private void updateView(String result) {
        ResponseNewEarnings responseNewEarnings = GsonUtils.parseJsonWithGson(result, ResponseNewEarnings.class);
        if (responseNewEarnings != null) {
            if ("1".equals(responseNewEarnings.getMeta().getCode())) {
                // The two fee totals use a grouped pattern with two fixed decimals, while the
                // whole-number figures below use a grouped pattern with no decimals.
                tvMoneyCount.setText(StringUtils.format("%s元", Util.parseNumber(",###,###.00", responseNewEarnings.getData().getYearElecFees())));
                tvMonthActual.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", responseNewEarnings.getData().getSaveElecFees())));

                // Each share is computed against the sum of the three usage values, so the three
                // percentages refer to the same total the pie chart shows.
                float total = responseNewEarnings.getData().getEleTop() + responseNewEarnings.getData().getEleDown() + responseNewEarnings.getData().getEleLine();
                tvValue0.setText(StringUtils.format(" 峰值 %s", Util.getPercent(responseNewEarnings.getData().getEleTop(), total)));
                tvValue1.setText(StringUtils.format(" 谷值 %s", Util.getPercent(responseNewEarnings.getData().getEleDown(), total)));
                tvValue2.setText(StringUtils.format(" 平值 %s", Util.getPercent(responseNewEarnings.getData().getEleLine(), total)));
                value01.setText(StringUtils.format("%s", responseNewEarnings.getData().getElecEstimateTariffValDiv()));
                value02.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseNewEarnings.getData().getElecEstimateTariffVal())));
                value03.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseNewEarnings.getData().getDirectTotal())));
                value04.setText(StringUtils.format("%s", responseNewEarnings.getData().getWaterPrice()));
                value05.setText(StringUtils.format("%s", responseNewEarnings.getData().getFirePrice()));
                value06.setText(StringUtils.format("%s", responseNewEarnings.getData().getSpPrice()));
                value07.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseNewEarnings.getData().getDirectAmount())));
                value08.setText(StringUtils.format("%s", responseNewEarnings.getData().getMarginPrice()));
                value09.setText(StringUtils.format("%s", Util.parseNumber(",###,###", responseNewEarnings.getData().getMarginTotal())));

                showPieChart(pieChartManager, piechart, responseNewEarnings.getData().getEleTop(), responseNewEarnings.getData().getEleDown(), responseNewEarnings.getData().getEleLine());
            } else {
                ToastUtils.showToast(context, responseNewEarnings.getMeta().getMessage());
            }
        }
    }

    /*更新饼图*/
    private void showPieChart(ManagerPieChart pieManager, PieChart pieChart, float peak, float valley, float flat) {
        // The colours are matched to the entries by position: the first colour goes to peak, the
        // second to valley, the third to flat.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(getResources().getColor(R.color.colorBlue_1));
        colorList.add(getResources().getColor(R.color.colorBlue_2));
        colorList.add(getResources().getColor(R.color.colorBlue_3));

        List<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(peak, "峰值"));
        values.add(new PieEntry(valley, "谷值"));
        values.add(new PieEntry(flat, "平值"));

        // A marker is attached each time the chart is redrawn, so tapping a slice shows that
        // slice's value.
        MarkViewChart mv = new MarkViewChart(mContext, null, "String");
        mv.setChartView(pieChart);
        pieChart.setMarker(mv);

        pieManager.showPieChart(values, "", colorList, getResources().getColor(R.color.white));
    }

    @OnClick({R.id.rl_back, R.id.iv_newearnings_left, R.id.iv_newearnings_right})
    public void onViewClicked(View view) {
        // Clicks on rl_back, which the layout provides, close the screen; the two arrow views move
        // the month back or forward by one.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_newearnings_left:
                selectMonth(-1);
                break;
            case R.id.iv_newearnings_right:
                selectMonth(1);
                break;
        }
    }

    //选择月份
    private void selectMonth(int monthOffset) {
        // Parsing with "yyyy-MM" accepts both the unpadded month from initView and the padded
        // month written by this method.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM");
        try {
            Date toDate = dataFormat.parse(selectDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(toDate);
            // Calendar.add rolls the year over, so stepping forward from the twelfth month lands
            // on the first month of the next year.
            calendar.add(Calendar.MONTH, monthOffset);

            SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMM");
            String nowMonth = formatDate.format(Calendar.getInstance().getTime());
            String newMonth = formatDate.format(calendar.getTime());
            // Both months are turned into six-digit yyyyMM numbers, so comparing them as integers
            // orders them by year first and month second. A move is applied only when the new
            // month is not after the current month, so the forward arrow does nothing once the
            // current month is reached.
            if (Integer.parseInt(nowMonth) >= Integer.parseInt(newMonth)) {
                selectDate = dataFormat.format(calendar.getTime());
                String[] dates = selectDate.split("-");
                // Writing selectDate back through the pattern zero-pads the month from then on.
                tvMonth.setText(dates.length > 1 ? StringUtils.format("%s年%s月", dates[0], dates[1]) : selectDate);
                refreshLayout.autoRefresh(100, 100, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
