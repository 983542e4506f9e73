/*
 * Shows a summary screen in which a pull-to-refresh layout sends a form request for the cached
 * user's organisation, then reverses the reply and copies it into the list behind both a
 * non-scrolling RecyclerView and a combined bar and line chart. The list field is shared with the
 * adapter, so it is cleared and refilled in place rather than replaced. upPostion carries the last
 * tapped row across refreshes so that row is marked expanded again. init reads the bound views at
 * once, so binding must come first.
 */
package com.torvebex.powersale.activity.model2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.Entity.ResponseCollect;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.CollectAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.chart.ManagerCollectCombinedChart;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/*汇总页面*/
public class CollectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    NestedScrollView scrollView;
    private ResponseLogin responseLogin;
    /**
     * Backing list handed to the adapter; showData refills this same instance, so the adapter sees
     * new rows without being recreated.
     */
    private List<ResponseCollect.Data> list = new ArrayList<>();
    private CollectAdapter mAdapter;
    /**
     * Starts at 0, so after the first load the first row is the one marked expanded.
     */
    private int upPostion;//表格展开位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_collect);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("汇总");
        ivBack.setImageResource(R.mipmap.icon_back_a);
        rlMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        // Posted to the main thread's queue, so the no-data text is set after onCreate returns
        // rather than during it.
        new Handler().post(() ->
                combineChart.setNoDataText(getResources().getString(R.string.no_data)));
        mAdapter = new CollectAdapter(list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Marks only the tapped row as expanded and clears the flag on every other row, so at most
        // one row is open; the position is kept for showData to restore after a refresh.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            upPostion = position;
            list.get(position).setUp(true);
            for (int i = 0; i < list.size(); i++)
                if (position != i)
                    list.get(i).setUp(false);
            mAdapter.notifyDataSetChanged();
        });
        // Vertical scrolling is turned off for the list so the enclosing NestedScrollView scrolls
        // the chart and rows together.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener(refreshLayout -> getCollect());
        // Starts a refresh in code, which fires the listener above, so the first load needs no
        // pull.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    //获取汇总数据
    private void getCollect() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty orgId when there is no cached login or its org id is empty.
        params.put("orgId", responseLogin == null || TextUtils.isEmpty(responseLogin.getData().getOrgId()) ? "" : responseLogin.getData().getOrgId());
        HttpUtils.getFormRequest("http://esm-service.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/collect", params, new HttpCallback() {
            @Override
            public void requestSuccess(String res) {
                // finishRefresh is called before parsing so it runs on every successful reply,
                // whatever processingCollect then decides.
                finishRefresh(refreshLayout, true);
                processingCollect(res);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // A network failure hands the exception message to finishRefresh and leaves the
                // current list and chart as they were.
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Accepts the reply only when the meta code is "1"; another code shows the server message, and
     * a null parse shows the parse-error text, and neither path touches the shown data.
     */
    private void processingCollect(String res) {
        ResponseCollect response = GsonUtils.parseJsonWithGson(res, ResponseCollect.class);
        if (response != null) {
            if ("1".equals(response.getMeta().getCode())) {
                if (response.getData() != null && response.getData().size() > 0) {
                    // This local list shadows the field; rows are copied in reverse, e.g. A, B, C
                    // arrive and become C, B, A, so both list and chart show them opposite to the
                    // reply order.
                    List<ResponseCollect.Data> list = new ArrayList<>();
                    for (int i = response.getData().size() - 1; i >= 0; i--) {
                        list.add(response.getData().get(i));
                    }
                    response.setData(list);
                }
                // Also reached when the data is null or empty, so showData can clear the list and
                // chart.
                showData(response);
            } else {
                ToastUtils.showToast(mContext, response.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
        }
    }


    private void showData(ResponseCollect response) {
        if (scrollView.getVisibility() == View.GONE)
            scrollView.setVisibility(View.VISIBLE);
        list.clear();
        if (response.getData() != null) {
            for (int i = 0; i < response.getData().size(); i++) {
                // Whenever upPostion is at or below the current index, the row at upPostion is
                // marked expanded; e.g. with upPostion 2 and five rows it is set from i = 2 on,
                // while with two rows index 2 is never reached and nothing is marked.
                if (upPostion <= i)
                    response.getData().get(upPostion).setUp(true);
                list.add(response.getData().get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
        showCombineChart(list);
    }

    /*-----------------------月度收集表-----------------------*/
    private void showCombineChart(List<ResponseCollect.Data> list) {
        // An empty reply clears the chart but keeps the previous month labels.
        if (list.size() == 0) {
            combineChart.clear();
            return;
        }

        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            xValues.add(list.get(i).getCountMonth());

        // The three month labels are filled only when there are at least three months; with fewer
        // they keep their old text.
        if (xValues.size() > 2) {
            tvMonth1.setText(xValues.get(0));
            tvMonth2.setText(xValues.get(1));
            tvMonth3.setText(xValues.get(2));
        }

        // Two bar series in fixed order, plan at index 0 and actual at index 1, each divided by
        // 10000, e.g. 25000 becomes 2.5; this order must match otherName and colors below.
        List<List<Float>> lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<Float> value = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < list.size(); j++)
                    value.add(list.get(j).getElecPlan() / 10000f);
            } else {
                for (int j = 0; j < list.size(); j++)
                    value.add(list.get(j).getElecData() / 10000f);
            }
            lists.add(value);
        }

        // One line series from the deviation strings: "12.5%" becomes 12.5, while null, a value
        // without a percent sign, or an empty remainder all become 0.
        List<List<Float>> listsLine = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            List<Float> valueLine = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                String deviation = "";
                if (list.get(j).getDeviation() != null && list.get(j).getDeviation().contains("%"))
                    deviation = list.get(j).getDeviation().replace("%", "");
                valueLine.add(TextUtils.isEmpty(deviation) ? 0f : Float.parseFloat(deviation));
            }
            listsLine.add(valueLine);
        }

        List<String> otherName = new ArrayList<>();
        otherName.add("计划电量");
        otherName.add("实际电量");

        List<Integer> colors = new ArrayList<>();
        List<Integer> colorLines = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorGreen_1));
        colors.add(getResources().getColor(R.color.colorBlue_1));
        colorLines.add(getResources().getColor(R.color.colorRed_3));

        List<String> bottomName = new ArrayList<>();
        bottomName.add("偏差率");

        ManagerCollectCombinedChart chart = new ManagerCollectCombinedChart(combineChart);
        chart.showCombinedChart(xValues, lists, listsLine, otherName, bottomName, colors, colorLines, getResources().getColor(R.color.colorText_b2));
    }


    /**
     * Both rows are wired here, but only the back row has a case; a tap on the more row, which
     * init hides, does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
