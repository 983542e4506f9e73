/*
 * Shows a company's electricity savings, fetched from a server, behind a pull-to-refresh layout.
 * On view creation it reads the cached login and company, then starts an automatic refresh. The
 * refresh listener calls getEarnings, which sends the company, user and current month. A reply
 * with meta code "1" fills the labels through updateView and then chains getSMCode, whose
 * dictionary reply goes to updateVoltageGrade together with the profitEntity saved from the first
 * reply. Returning from the filter screen with RESULT_OK, or being shown again, calls
 * refreshCompany, which takes HomeActivity's company and refreshes again when it differs.
 */
package com.torvebex.powersale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseEarnings;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseSmCode;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.HomeActivity;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class EarningsFragment extends MyBaseFragment {

    /**
     * Request code for FilterActivity; onActivityResult only reacts to a result carrying this
     * code.
     */
    private static final int REQUEST_CODE_FILTER = 100;//筛选

    /**
     * Cache key for the ResponseLogin read in initView; getEarnings takes its orgType, id and
     * visitor flag from it.
     */
    String cacheKey = "cache_login_user";
    /**
     * Cache key for the company read in initView; refreshCompany may later replace the company
     * read from it.
     */
    String cacheCompanyKey = "cache_company_params";
    private ResponseLogin responseLogin;
    /**
     * Company used by the next refresh; while it is null, getEarnings ends the refresh as failed
     * without sending a request.
     */
    private CompanyParams companyParams;
    /**
     * Last earnings reply, kept so getSMCode's callback can pass it to updateVoltageGrade after
     * the second request returns.
     */
    private ResponseEarnings profitEntity;

    /**
     * Set in onCreateView; unbinding in onDestroyView nulls every bound view, which is why the
     * HTTP callbacks test refreshLayout for null before touching the UI.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_e_leiji_text)
    TextView tvELeijiText;//截止日期
    @BindView(R.id.tv_leiji_count)
    TextView tvLeijiCount;
    @BindView(R.id.tv_e_duringleiji_value)
    TextView tvEDuringleijiValue;//月用电量
    @BindView(R.id.tv_e_duringleiji_start)
    TextView tvEDuringleijiStart;//月开始
    @BindView(R.id.tv_e_duringleiji_end)
    TextView tvEDuringleijiEnd;//月截止
    @BindView(R.id.iv_e_dir_help)
    ImageView ivEDirHelp;
    @BindView(R.id.tv_e_dir_value)
    TextView tvEDirValue;
    @BindView(R.id.tv_e_dir_helpvalue)
    TextView tvEDirHelpvalue;
    @BindView(R.id.iv_e_direct_help)
    ImageView ivEDirectHelp;
    @BindView(R.id.tv_e_direct_value)
    TextView tvEDirectValue;
    @BindView(R.id.tv_e_direct_helpvalue)
    TextView tvEDirectHelpvalue;
    @BindView(R.id.tv_e_params_vgrade)
    TextView tvEParamsVgrade;
    @BindView(R.id.tv_e_params_dicele)
    TextView tvEParamsDicele;
    @BindView(R.id.tv_e_params_transele)
    TextView tvEParamsTransele;
    @BindView(R.id.tv_e_params_helpvalue)
    TextView tvEParamsHelpvalue;
    /**
     * Owns the pull-to-refresh spinner; after unbind it is null, and that is the signal that drops
     * late replies.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible once a request is about to be sent.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earnings, container, false);
        // Binding must come before initView, because initView writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Fills every label from one earnings reply; the money and energy values go through
     * Util.parseNumber with a grouping pattern before being shown.
     */
    private void updateView(ResponseEarnings profitEntity) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the parts are joined with dots and are not
        // zero-padded, so month 3, day 7 appear as 3 and 7.
        tvELeijiText.setText(StringUtils.format("截止至%s日，共计为您节省", (calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH))));
        // A saving of exactly 0 is shown as 0.0 and skips parseNumber.
        tvLeijiCount.setText(StringUtils.format("%s元", profitEntity.getData().getSaveElecFees() == 0 ? 0.0 : Util.parseNumber(",###,###.00", profitEntity.getData().getSaveElecFees())));
        tvEDuringleijiValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", profitEntity.getData().getElecMonthVal())));
        tvEDuringleijiStart.setText(StringUtils.format("%s", profitEntity.getData().getStarDate()));
        tvEDuringleijiEnd.setText(StringUtils.format("%s", profitEntity.getData().getEndDate()));
        tvEDirectValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", profitEntity.getData().getElecEstimateTradeVal())));
        tvEDirValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", profitEntity.getData().getElecEstimateTariffVal())));
        // The tariff and distribution values come only from the first voltage entry, so this needs
        // the voltage list to hold at least one entry.
        tvEParamsDicele.setText(StringUtils.format("%s", profitEntity.getData().getVoltageParmList().get(0).getTraiffVal()));
        tvEParamsTransele.setText(StringUtils.format("%s", profitEntity.getData().getVoltageParmList().get(0).getSistributionElec()));
        // The extra help text appears only when the reply carries more than one voltage entry.
        tvEParamsHelpvalue.setVisibility(profitEntity.getData().getVoltageParmList().size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        tvTitle.setText("收益");
        rlMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color
                .colorBlue_0)));
        // Reads the companyParams field when the refresh fires, so a company swapped in by
        // refreshCompany is used on the next refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEarnings(companyParams);
            }
        });
        // Triggers the listener above programmatically, so the first load takes the same path as a
        // manual pull.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    private void getEarnings(CompanyParams params) {
        // Ending the refresh here keeps the spinner from running forever when no company is known.
        if (params == null) {
            finishRefresh(false);
            return;
        }
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
        }
        // Visitor accounts get a fixed title; other accounts get the company name, or the default
        // title when the name is empty.
        if (!responseLogin.getData().isVisitor()) {
            tvTitle.setText(TextUtils.isEmpty(params.getCompanyName()) ? "收益" : params.getCompanyName());
        } else {
            tvTitle.setText("演示公司");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // The current month as year and two-digit month joined by a hyphen, sent as countMonth.
        final String countMonth = sdf.format(new Date());
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", String.valueOf(params.getCompanyId()));
        map.put("orgType", responseLogin.getData().getOrgType());
        map.put("userId", String.valueOf(responseLogin.getData().getId()));
        map.put("customerIds", params.getCustomerIds());
        map.put("elecInfoId", params.getElecInfoId());
        map.put("countMonth", countMonth);
        HttpUtils.getFormRequest("http://203.0.113.10:10000/esm-manager-service/esm/manager/app/monitor/elec-user-general/profit", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The view was destroyed before the reply arrived, so the reply is ignored.
                if (refreshLayout == null) return;
                profitEntity = GsonUtils.parseJsonWithGson(result, ResponseEarnings.class);
                if (profitEntity != null) {
                    // Only meta code "1" counts as success; the spinner keeps running until
                    // getSMCode's reply ends it.
                    if ("1".equals(profitEntity.getMeta().getCode())) {
                        updateView(profitEntity);
                        getSMCode();
                    } else {
                        // A non-success meta code still ends the refresh as successful and shows
                        // the server's message.
                        finishRefresh(true);
                        ToastUtils.showToast(getActivity(), profitEntity.getMeta().getMessage());
                    }
                } else {
                    finishRefresh(true);
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                if (refreshLayout == null) return;
                finishRefresh(false);
                App.showResultToast(getActivity());
            }
        });
    }

    /**
     * Fetches the dictionary entries for code SD02 that updateVoltageGrade uses to turn voltage
     * codes into displayed names.
     */
    private void getSMCode() {
        HashMap<String, String> map = new HashMap<>();

        map.put("pCode", "SD02");
        HttpUtils.getFormRequest("http://203.0.113.10:10000/esm-auth-service/esm/collection/auth/dictcode/sm/smcodeinfos", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                if (refreshLayout == null) return;
                // The refresh ends before parsing, so the spinner stops even when the reply cannot
                // be parsed or reports failure.
                finishRefresh(true);
                ResponseSmCode responseSmCode = GsonUtils.parseJsonWithGson(result, ResponseSmCode.class);
                if (responseSmCode != null) {
                    if ("1".equals(responseSmCode.getMeta().getCode())) {
                        // Uses the profitEntity field that the earnings reply stored before this
                        // request was sent.
                        updateVoltageGrade(profitEntity, responseSmCode);
                    } else {
                        ToastUtils.showToast(getActivity(), responseSmCode.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                if (refreshLayout == null) return;
                finishRefresh(false);
                App.showResultToast(getActivity());
            }
        });
    }

    /**
     * 按电压代码查出电压等级名称，显示其中最大的数值
     */
    private void updateVoltageGrade(ResponseEarnings profitEntity, ResponseSmCode responseSmCode) {
        // Collects every number from the names of the dictionary entries whose dimCode matches a
        // voltage level. If a name holds "10" and "35", both are added and the label shows 35. If
        // nothing matches, the label is emptied.
        List<Integer> list = new ArrayList<>();
        final Pattern p = Pattern.compile("\\d+");
        // Every voltage entry is compared with every dictionary entry, so the work grows with the
        // product of the two list sizes.
        for (ResponseEarnings.VoltageParmList voltageParmList : profitEntity.getData().getVoltageParmList()) {
            for (ResponseSmCode.SD02 sD02 : responseSmCode.getData().getSD02()) {
                if (voltageParmList.getVoltageLevel().equals(sD02.getDimCode())) {
                    Matcher m = p.matcher(sD02.getDimName());
                    while (m.find()) {
                        if (TextUtils.isDigitsOnly(m.group()))
                            list.add(Integer.parseInt(m.group()));
                    }
                }
            }
        }
        tvEParamsVgrade.setText(list.isEmpty() ? "" : StringUtils.format("%s", Collections.max(list)));
    }

    /**
     * Unbinding nulls the views; HTTP callbacks still pending see refreshLayout as null and
     * return.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * All three clickable views share this handler, which switches on the view id.
     */
    @OnClick({R.id.rl_back, R.id.iv_e_dir_help, R.id.iv_e_direct_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // rl_back opens FilterActivity for a result instead of leaving the screen; the
                // chosen company is picked up in onActivityResult.
                startActivityForResult(new Intent(getActivity(), FilterActivity.class), REQUEST_CODE_FILTER);
                break;
            case R.id.iv_e_dir_help:
                // Each help icon toggles its own help text between shown and gone.
                tvEDirHelpvalue.setVisibility(tvEDirHelpvalue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_e_direct_help:
                tvEDirectHelpvalue.setVisibility(tvEDirectHelpvalue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void finishRefresh(boolean isSuccess) {
        // The callbacks return early once refreshLayout is null, so the fragment is still attached
        // whenever this runs.
        if (getActivity().isFinishing() || refreshLayout == null) {
            return;
        }
        // Only a refresh still in progress is finished, so reaching this more than once in one
        // refresh does nothing extra.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(isSuccess);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen keeps the current company and does not reload.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            refreshCompany();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again picks up any company chosen while the fragment was hidden.
        if (hidden == false) {
            refreshCompany();
        }
    }

    /**
     * Takes the company from HomeActivity and reloads when there is none yet or when the customer
     * ids or the elecInfoId differ from the current ones. No company at HomeActivity skips the reload.
     */
    private void refreshCompany() {
        if (getActivity() instanceof HomeActivity) {
            CompanyParams chosenParams = ((HomeActivity) getActivity()).getCompanyParams();
            if (chosenParams != null) {
                // Only customer ids and elecInfoId are compared; a chosen company that differs
                // only in name leaves the current one and does no reload.
                if (companyParams == null || !TextUtils.equals(chosenParams.getCustomerIds(), companyParams.getCustomerIds()) ||
                        (!TextUtils.equals(chosenParams.getElecInfoId(), companyParams.getElecInfoId()))) {
                    companyParams = chosenParams;

                    // The refresh reaches getEarnings through the listener set in initView, now
                    // with the new companyParams.
                    refreshLayout.autoRefresh(100, 100, 1);
                }
            }
        }
    }
}
