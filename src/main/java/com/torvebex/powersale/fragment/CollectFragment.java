/*
 * Shows a summary of electricity figures as a list and as a combined line and bar chart. A refresh
 * starts a chain of requests. While refreshMark is 0, it first loads the company list, builds a
 * CompanyParams with comma-joined customer ids, caches it and then asks for the summary; later
 * refreshes go straight to the summary request. The summary reply is reversed, cached and passed
 * to showData, which refills the shared list, updates the adapter and redraws the chart. The
 * cached summary is shown at startup, and callbacks stop early once unbinding has nulled the view
 * fields.
 */
package com.torvebex.powersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.Entity.Company;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCollect;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.HomeActivity;
import com.torvebex.powersale.activity.MsgActivity;
import com.torvebex.powersale.adapter.CollectListAdapter;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.chart.CombinedChartManager;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 功能：汇总
 */
public class CollectFragment extends MyBaseFragment {
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every
     * bound view field.
     */
    Unbinder unbinder;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.combine_chart)
    CombinedChart combineChart;
    @BindView(R.id.tv_month1)
    TextView tvMonth1;
    @BindView(R.id.tv_month2)
    TextView tvMonth2;
    @BindView(R.id.tv_month3)
    TextView tvMonth3;
    @BindView(R.id.scrollView)
    View scrollView;

    /**
     * Keys for DataSharedPreferences: the logged-in user, and the company parameters that
     * processingElecCompany writes and initView reads back.
     */
    String cacheKey = "cache_login_user";
    String cacheCompanyKey = "cache_company_params";

    private CollectListAdapter adapter;
    /**
     * Rows handed to the adapter; showData clears and refills this same instance instead of
     * assigning a new list.
     */
    private List<ResponseCollect.Data> list = new ArrayList<>();
    private ResponseLogin responseLogin;
    /**
     * Read from the cache in initView and replaced after each successful company reply; getCollect
     * sends its customer ids and elec info id.
     */
    private CompanyParams companyParams;

    /**
     * Key for the last summary reply, stored already reversed so startup can show it in display
     * order.
     */
    String cacheCollectKey = "cache_collect_data";
    /**
     * Index of the highlighted row; a row click sets it and showData reapplies it to fresh data,
     * starting at 0 so the first row is marked.
     */
    private int upPostion;
    /**
     * Request code used when opening MsgActivity for a result.
     */
    private static final int REQUEST_CODE_READ = 200;
    /**
     * Starts at 0 and is set to 1 only after a company reply with code "1"; nothing sets it back.
     */
    private int refreshMark;//0 电力企业  1  常规刷新

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect, container, false);
        // Binding has to happen before initView, which reads the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        rlBack.setVisibility(View.GONE);
        tvTitle.setText("汇总");

        // getElecCompany and getCollect read responseLogin without a null check, so a logged-in
        // user must already be cached when a refresh runs.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new CollectListAdapter(list);
        recyclerview.setAdapter(adapter);

        // A row click marks only that row as up, clears the flag on every other row and remembers
        // the index for later reloads.
        adapter.setOnItemClickListener(new CollectListAdapter.OnItemClickCallback() {
            @Override
            public void onClick(View view, int position) {
                upPostion = position;
                list.get(position).setUp(true);
                for (int i = 0; i < list.size(); i++) {
                    if (position != i) {
                        list.get(i).setUp(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        //刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Which request a refresh starts depends on refreshMark: the first loads the company list,
        // later ones reuse companyParams.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (refreshMark == 0) {
                    getElecCompany();
                } else {
                    getCollect(companyParams);
                }
            }
        });
        // Starts a refresh from code, so onRefresh runs without a pull gesture.
        refreshLayout.autoRefresh(100, 100, 1);

        // Shows the cached summary at once, so the screen has content while the refresh is
        // running; if nothing has been cached yet, nothing is drawn here.
        ResponseCollect responseCollect = DataSharedPreferences.readSingleCache(cacheCollectKey, ResponseCollect.class);
        if (responseCollect != null) {
            showData(responseCollect);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                combineChart.setNoDataText(getResources().getString(R.string.Chart_nodata));
            }
        });
    }

    //获取电力企业列表
    private void getElecCompany() {
        // Asks for page 1 with up to 9999 rows, so one reply carries the list used to build
        // customerIds.
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", String.valueOf(responseLogin.getData().getCompanyId()));
        params.put("userId", String.valueOf(responseLogin.getData().getId()));
        params.put("page", "1");
        params.put("rows", "9999");
        params.put("name", "");

        HttpUtils.getFormRequest("http://203.0.113.1:10000/esm-manager-service/esm/manager/app/company/page", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // refreshLayout is null after unbind, so a reply that arrives after the view is
                // gone is dropped. This success path does not stop the spinner; getCollect or the
                // error branches of processingElecCompany do that.
                if (refreshLayout == null) return;
                processingElecCompany(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                if (refreshLayout == null) return;
                finishRefresh(false);
                App.showResultToast(getActivity());
            }
        });
    }

    //获取汇总数据
    private void getCollect(CompanyParams companyParams) {
        // Without company parameters there is nothing to request, so the spinner is stopped as
        // failed.
        if (companyParams == null) {
            finishRefresh(false);
            return;
        }
        // countMonth is the current month from the device clock in "yyyy-MM" form: a four-digit
        // year, a dash and a two-digit month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String month = format.format(new Date());
        HashMap<String, String> params = new HashMap<>();

        params.put("companyId", String.valueOf(responseLogin.getData().getCompanyId()));
        params.put("orgType", responseLogin.getData().getOrgType());
        params.put("customerIds", companyParams.getCustomerIds());
        params.put("elecInfoId", companyParams.getElecInfoId());
        params.put("countMonth", month);

        HttpUtils.getFormRequest("http://203.0.113.1:10000/esm-manager-service/esm/manager/app/monitor/elec-user-general/collect", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                if (refreshLayout == null) return;
                // The spinner is stopped as successful as soon as the server answers, even if the
                // reply then fails to parse or carries an error code.
                finishRefresh(true);
                processingCollect(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                if (refreshLayout == null) return;
                finishRefresh(false);
                App.showResultToast(getActivity());
            }
        });
    }

    //处理电力企业
    private void processingElecCompany(String json) {
        // The content view is made visible on the first company reply, whatever its outcome.
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
        }
        ResponseCompany responseCompany = GsonUtils.parseJsonWithGson(json, ResponseCompany.class);
        if (responseCompany != null) {
            // Only meta code "1" counts as success; refreshMark then becomes 1, so later refreshes
            // skip this request.
            if ("1".equals(responseCompany.getMeta().getCode())) {
                refreshMark = 1;
                List<Integer> companyIds = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                for (Company company : responseCompany.getData().getList()) {
                    companyIds.add(company.getId());
                }

                // Joins the ids with commas and no trailing comma, e.g. ids 5, 8 and 13 give
                // "5,8,13"; an empty list gives "".
                for (int i = 0; i < companyIds.size(); i++) {
                    stringBuilder.append(companyIds.get(i));
                    stringBuilder.append(i != companyIds.size() - 1 ? "," : "");
                }

                // A new CompanyParams replaces the held one. The first company supplies manager,
                // id and name; with an empty list those setters and customerIds are skipped.
                companyParams = new CompanyParams();
                if (responseCompany.getData().getList().size() > 0) {
                    companyParams.setManager(responseCompany.getData().getList().get(0).getManager());
                    companyParams.setCustomerIds(stringBuilder.toString());
                    companyParams.setCompanyId(responseCompany.getData().getList().get(0).getId());
                    companyParams.setCompanyName(responseCompany.getData().getList().get(0).getName());
                }
                // elecInfoId is reset to "" on every company reload, so getCollect then sends an
                // empty value for it.
                companyParams.setElecInfoId("");
                // Written before the summary request so a later start reads the same parameters
                // from the cache.
                DataSharedPreferences.writeCache(cacheCompanyKey, companyParams);
                getCollect(companyParams);

            } else {
                // No summary request follows on this branch or the parse-failure branch, so each
                // stops the spinner itself, passing true.
                ToastUtils.showToast(getActivity(), responseCompany.getMeta().getMessage());
                finishRefresh(true);
            }
        } else {
            finishRefresh(true);
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
        }
    }

    //处理汇总数据
    private void processingCollect(String json) {
        // A null parse result or a code other than "1" only shows a toast; the list, chart and
        // cache keep their previous contents.
        ResponseCollect responseCollect = GsonUtils.parseJsonWithGson(json, ResponseCollect.class);
        if (responseCollect != null) {
            if ("1".equals(responseCollect.getMeta().getCode())) {
                if (responseCollect.getData() != null && responseCollect.getData().size() > 0) {
                    //反转
                    List<ResponseCollect.Data> list_real_data = new ArrayList<>();
                    // Reverses the server order, e.g. [A, B, C] becomes [C, B, A]; the reversed
                    // list is what gets cached and shown.
                    for (int i = responseCollect.getData().size() - 1; i >= 0; i--) {
                        list_real_data.add(responseCollect.getData().get(i));
                    }
                    responseCollect.setData(list_real_data);
                }

                DataSharedPreferences.writeCache(cacheCollectKey, responseCollect);
                showData(responseCollect);
            } else {
                ToastUtils.showToast(getActivity(), responseCollect.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
        }
    }

    private void showData(ResponseCollect responseCollect) {
        list.clear();
        if (responseCollect.getData() != null) {
            for (int i = 0; i < responseCollect.getData().size(); i++) {
                // Once the loop index reaches upPostion, the row at upPostion is flagged up, so a
                // remembered selection carries over to new data. If the new data has no row at
                // that index, no row is flagged.
                if (upPostion <= i) {
                    responseCollect.getData().get(upPostion).setUp(true);
                }
                list.add(responseCollect.getData().get(i));
            }
        }
        adapter.notifyDataSetChanged();

        // The chart reads the same list, so its x order matches the row order.
        showCombineChart(list);
    }

    /**
     * Draws three fixed month labels with random values: two line series in 0 to 100 and one bar
     * series in 0 to 200, using the same names and colours as the data-driven overload.
     */
    private void showCombineChart() {
        //X轴数据
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            xValues.add(StringUtils.format("2018.%s", i + 1));
        }

        //线形图数据
        List<List<Float>> yValues_line = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<Float> yValues_line_list = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                yValues_line_list.add((float) (Math.random() * 100));
            }
            yValues_line.add(yValues_line_list);
        }

        //柱形图数据
        List<List<Float>> yValues_bar = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            List<Float> yValues_bar_list = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                yValues_bar_list.add((float) (Math.random() * 200));
            }
            yValues_bar.add(yValues_bar_list);
        }

        List<String> lineNames = new ArrayList<>();
        lineNames.add("计划电量");
        lineNames.add("实际电量");

        List<Integer> colors_line = new ArrayList<>();
        List<Integer> colors_bar = new ArrayList<>();
        colors_line.add(getResources().getColor(R.color.colorGreen_1));
        colors_line.add(getResources().getColor(R.color.colorBlue_1));

        colors_bar.add(getResources().getColor(R.color.colorRed_3));

        List<String> barNames = new ArrayList<>();
        barNames.add("偏差率");

        CombinedChartManager combineChartManager = new CombinedChartManager(combineChart);
        combineChartManager.showCombinedChart(xValues, yValues_line, yValues_bar, lineNames, barNames, colors_line, colors_bar, getResources().getColor(R.color.colorText_b2));
    }

    private void showCombineChart(List<ResponseCollect.Data> list) {
        //X轴数据
        List<String> xValues = new ArrayList<>();
        // The x labels are the countMonth strings as the server sent them.
        for (int i = 0; i < list.size(); i++) {
            xValues.add(list.get(i).getCountMonth());
        }

        // The three header labels are filled only when there are at least three months; with
        // fewer, they keep their previous text.
        if (xValues.size() > 2) {
            tvMonth1.setText(xValues.get(0));
            tvMonth2.setText(xValues.get(1));
            tvMonth3.setText(xValues.get(2));
        }

        //线形图数据
        List<List<Float>> yValues_line = new ArrayList<>();
        // Series 0 is planned and series 1 is actual, matching the order of lineNames and
        // colors_line; values are divided by 10000, so 125000 plots as 12.5.
        for (int i = 0; i < 2; i++) {
            List<Float> yValues_line_list = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < list.size(); j++) {
                    yValues_line_list.add(list.get(j).getElecPlan() / 10000.0F);
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    yValues_line_list.add(list.get(j).getElecData() / 10000.0F);
                }
            }
            yValues_line.add(yValues_line_list);
        }

        //柱形图数据
        List<List<Float>> yValues_bar = new ArrayList<>();
        // A single bar series holds one deviation value per month and pairs with barNames and
        // colors_bar.
        for (int i = 0; i < 1; i++) {
            List<Float> yValues_bar_list = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                String deviation = "";
                // Only strings containing "%" are used, for example "12.5%" gives 12.5; other
                // entries count as 0, so each month keeps its place on the x axis. A value
                // that is not numeric after the "%" is removed makes parseFloat throw.
                if (list.get(j).getDeviation() != null && list.get(j).getDeviation().contains("%")) {
                    deviation = list.get(j).getDeviation().replace("%", "");
                }
                yValues_bar_list.add(TextUtils.isEmpty(deviation) ? 0f : Float.parseFloat(deviation));
            }
            yValues_bar.add(yValues_bar_list);
        }

        List<String> lineNames = new ArrayList<>();
        lineNames.add("计划电量");
        lineNames.add("实际电量");

        List<Integer> colors_line = new ArrayList<>();
        List<Integer> colors_bar = new ArrayList<>();
        colors_line.add(getResources().getColor(R.color.colorGreen_1));
        colors_line.add(getResources().getColor(R.color.colorBlue_1));

        colors_bar.add(getResources().getColor(R.color.colorRed_3));

        List<String> barNames = new ArrayList<>();
        barNames.add("偏差率");

        // A new manager is created for each draw over the same CombinedChart view.
        CombinedChartManager combineChartManager = new CombinedChartManager(combineChart);
        combineChartManager.showCombinedChart(xValues, yValues_line, yValues_bar, lineNames, barNames, colors_line, colors_bar, getResources().getColor(R.color.colorText_b2));
    }

    @OnClick({R.id.rl_back, R.id.rl_more})
    public void onViewClicked(View view) {
        // rl_back is hidden in initView and its case does nothing; rl_more opens MsgActivity for a
        // result with REQUEST_CODE_READ.
        switch (view.getId()) {
            case R.id.rl_back:
                break;
            case R.id.rl_more://消息
                Intent intent = new Intent(getActivity(), MsgActivity.class);
                startActivityForResult(intent, REQUEST_CODE_READ);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshLayout and the other view fields, which the network callbacks
        // check before touching any view.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //电力公司刷新
    private void refreshCompany() {
        // Takes the company selection held by HomeActivity. When its customer ids or elec info id
        // differ from the held ones, it adopts them and starts a refresh. Because onRefresh checks
        // refreshMark, the adopted params are sent directly only once refreshMark is 1; before
        // that, the company reload replaces them.
        if (getActivity() instanceof HomeActivity) {
            CompanyParams companyParams = ((HomeActivity) getActivity()).getCompanyParams();
            if (companyParams != null && (!TextUtils.equals(companyParams.getCustomerIds(), this.companyParams.getCustomerIds()) || !TextUtils.equals(companyParams.getElecInfoId(), this.companyParams.getElecInfoId()))) {
                this.companyParams = companyParams;

                refreshLayout.autoRefresh(100, 100, 1);
            }
        }
    }

    private void finishRefresh(boolean success) {
        // Network callbacks can return after the screen is closing; they return early once
        // unbinding has set refreshLayout to null, so getActivity() is still there here.
        if (getActivity().isFinishing())
            return;
        // Finishes only while a refresh is running, so a second call in the same cycle does
        // nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(success);
        }
    }
}
