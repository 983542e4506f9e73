/*
 * Shows an electricity report as a list of months: the user picks a year and a company, and each
 * month of that year becomes a row that opens a web page for that customer and month. initView
 * reads the cached login, builds the year picker, resets the selectors and wires up the list, in
 * that order, because the first refresh reads year and companyParams. Pull-to-refresh and
 * autoRefresh both end in doRequest, which rebuilds paramsList locally. The year picker, the reset
 * and confirm buttons and the company filter result all change year and companyParams, which the
 * next refresh reads.
 */
package com.torvebex.powersale.activity.model2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.other.ReportParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.adapter.MonthAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.CustomSinglePicker;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用电报告
 */
public class EreportActivity extends BaseActivity {

    /**
     * Request code for the company filter screen; onActivityResult only handles results that carry
     * this code.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    private CustomSinglePicker picker;
    /**
     * The same list instance is handed to MonthAdapter once, so doRequest clears and refills it in
     * place instead of replacing it.
     */
    private List<ReportParams> paramsList = new ArrayList<>();
    private MonthAdapter mAdapter;
    private View notDataView;
    private ResponseLogin responseLogin;
    private CompanyParams companyParams;
    /**
     * True when the cached login's org type equals "02"; only these users may pick a company
     * through FilterActivity, while the others are fixed to their own company.
     */
    private boolean isCollect = false;
    private List<String> yearList;
    /**
     * Selected year as digits without the 年 suffix; set by resetSelector and the picker callback,
     * and parsed with Integer.valueOf on each refresh.
     */
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_elec);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("用电报告");
        tvMore.setVisibility(View.GONE);
        tvDailyKey1.setText(getResources().getString(R.string.select_time));
        tvDailyKey2.setText(getResources().getString(R.string.select_company));
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class);
        if (responseLogin != null) {
            isCollect = TextUtils.equals(responseLogin.getData().getOrgType(), "02");
        }
        // The picker and the selector state must exist before the refresh listener and the
        // customer-id check below read year and companyParams.
        initDatePicker();
        resetSelector();
        mAdapter = new MonthAdapter(paramsList);
        mAdapter.openLoadAnimation();
        // A row click builds a report URL from the row's customerId, its year and month joined by
        // a hyphen, and the login access token (an empty string when there is no login), then
        // opens it in WebActivity through the "url" extra.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReportParams params = paramsList.get(position);
            String monthTime = StringUtils.format("%s-%s", params.year, params.month);
            String token = responseLogin != null ? responseLogin.getData().getAccessToken() : "";
            String url = StringUtils.format("%s?customerId=%s&countMonth=%s&token=%s", "http://203.0.113.10/index.html#/report", params.customerId, monthTime, token);
            Intent intent = new Intent();
            intent.setClass(mContext, WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Each pull parses the current year string, so a year changed in the picker takes effect
        // only on the next refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> doRequest(Integer.valueOf(year)));
        // Auto-refresh only when a customer id is already set; TextUtils.isEmpty treats null and
        // "" alike, so users who must pick a company first start on the empty view.
        if (!TextUtils.isEmpty(companyParams.getCustomerIds())) {
            refreshLayout.autoRefresh(100, 100, 1.0F);
        }
        // Inflated with the list's parent for layout params but not attached (false), since the
        // adapter shows it when there are no rows.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Builds rows with no network call, so the refresh indicator is finished at once, then the
     * list is rebuilt with one row per month from January up to endMonth.
     */
    private void doRequest(int year) {
        finishRefresh(refreshLayout, true);
        paramsList.clear();
        // For a past year all 12 months are listed; for the current year the list stops at the
        // current month, e.g. Calendar.MONTH 4 (zero-based) gives endMonth 5 and rows 1 to 5.
        int endMonth = year == Calendar.getInstance().get(Calendar.YEAR) ? Calendar.getInstance().get(Calendar.MONTH) + 1 : 12;
        for (int i = 1; i <= endMonth; i++) {
            ReportParams params = new ReportParams();
            params.companyName = companyParams.getCompanyName();
            params.customerId = companyParams.getCustomerIds();
            params.year = year;
            params.month = i;
            paramsList.add(params);
        }
        mAdapter.notifyDataSetChanged();
        if (paramsList.size() < 1) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * The year list runs from the current year down to two years earlier, newest first, so it
     * always holds three entries, each with the 年 suffix.
     */
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -2);
        int startYear = calendar.get(Calendar.YEAR);
        int endYear = Calendar.getInstance().get(Calendar.YEAR);
        yearList = new ArrayList<>();
        for (int i = endYear; i >= startYear; i--) {
            yearList.add(StringUtils.format("%s年", i));
        }
        // Choosing a year only updates the label, the year digits and the reset button; the list
        // reloads when the user presses OK.
        picker = new CustomSinglePicker(mContext, selectedYear -> {
            tvDailyDate.setText(selectedYear);
            year = StringUtils.format("%s", selectedYear.replace("年", ""));
            btnReset.setEnabled(true);
        });
        picker.setIsLoop(false);
    }

    /**
     * Returns the filters to their defaults: the current year, a new empty CompanyParams and a
     * disabled reset button.
     */
    private void resetSelector() {
        btnReset.setEnabled(false);
        year = StringUtils.format("%s", Calendar.getInstance().get(Calendar.YEAR));
        tvDailyDate.setText(StringUtils.format("%s年", year));
        companyParams = new CompanyParams();
        // Org-type users get only the prompt text and keep an empty customer id; every other user
        // is bound to their own company from the login.
        if (isCollect) {
            tvDailyDateinterval.setText(R.string.pointcomp_choice);
        } else {
            companyParams.setCompanyId(responseLogin != null ? responseLogin.getData().getCompanyId() : 0);
            companyParams.setCompanyName(responseLogin != null ? responseLogin.getData().getOrgName() : "");
            // The customer id is the login's company id as a string, so a non-collect user with a
            // cached login always passes the non-empty check; without a login it stays "" and no
            // refresh starts.
            companyParams.setCustomerIds(responseLogin != null ? String.valueOf(responseLogin.getData().getCompanyId()) : "");
            tvDailyDateinterval.setText(StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getOrgName() : getString(R.string.pointcomp_choice)));
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_daily_date, R.id.tv_daily_dateinterval, R.id.btn_reset, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_daily_date:
                // The picker opens preset to the year shown in the label.
                picker.show(yearList, tvDailyDate.getText().toString());
                break;
            case R.id.tv_daily_dateinterval:
                // Only users with the "02" org type may open the company filter; everyone else
                // gets a toast instead.
                if (isCollect) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FILTER_MARK", "TRADE_CONFIM");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, FilterActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FILTER);
                } else
                    ToastUtils.showToast(mContext, R.string.pointcomp_unauthorized);
                break;
            case R.id.btn_reset:
                // After the reset, a non-empty customer id reloads the current year; otherwise the
                // rows are cleared so no list from an earlier selection stays on screen.
                resetSelector();
                if (!TextUtils.isEmpty(companyParams.getCustomerIds())) {
                    refreshLayout.autoRefresh(100, 100, 1.0F);
                } else {
                    paramsList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_ok:
                // Confirms the current year and company by triggering a refresh, or asks the user
                // to pick a company when none is set.
                if (!TextUtils.isEmpty(companyParams.getCustomerIds())) {
                    refreshLayout.autoRefresh(100, 100, 1.0F);
                } else
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_company);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //公司筛选回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER:
                    if (data.getExtras() != null) {
                        CompanyParams filterParams = (CompanyParams) data.getExtras().get("COMPANY_PARAMS");
                        if (filterParams != null) {
                            companyParams = filterParams;
                            tvDailyDateinterval.setText(companyParams.getCompanyName());
                            btnReset.setEnabled(true);
                        }
                    }
                    break;
            }
        }
    }
}
