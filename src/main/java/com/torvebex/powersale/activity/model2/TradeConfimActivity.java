/*
 * Shows trade-confirmation statuses for one company and year, loaded by a form request and
 * reloaded through a pull-to-refresh layout. initView reads the cached login and decides whether
 * the user gets the filter panel. It then sets up the year picker, the default selection, the list
 * adapter and the refresh listener. Each refresh calls doRequest with the shared year and params
 * fields, and processingResults rebuilds tradeBeans in place for the adapter. The year picker, the
 * company filter screen and the reset and OK buttons all write those two fields, so a later
 * refresh uses whatever they last held.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.other.TradeBean;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.PowerConfimActivity;
import com.torvebex.powersale.adapter.TradeAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.CustomSinglePicker;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易确认
 */
public class TradeConfimActivity extends BaseActivity {
    private static final int REQUEST_CODE_FILTER=100;           //启动条件过滤页面
    private static final int REQUEST_CODE_CONFIM=200;           //启动交易确认详情页

    private Context context;
    private View notDataView;
    private View errorView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.tv_daily_dateinterval)
    TextView tvDailyDateinterval;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_daily_key1)
    TextView tvDailyKey1;
    @BindView(R.id.tv_daily_key2)
    TextView tvDailyKey2;

    /**
     * True when the cached login's org type is "02"; such users see the filter toggle and panel,
     * get no refresh at start, and must choose a company before OK will load data.
     */
    private boolean isCollect=false;
    private ResponseLogin responseLogin;
    /**
     * Company used for the query: its id is sent with the request and its name is copied into each
     * row; set by resetSelector, then replaced whole by the filter screen's result, which can
     * leave it null.
     */
    private CompanyParams params;
    /**
     * Year as digits only, sent as the "year" parameter; starts at the current year and changes
     * when a picker item is chosen.
     */
    private String year;
    private List<String> yearList;
    private CustomSinglePicker picker;
    private TradeAdapter mAdapter;
    /**
     * The list the adapter was built on; it is cleared and refilled in place, never reassigned, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<TradeBean> tradeBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_confirm);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context=this;
        tvTitle.setText(getResources().getString(R.string.index_confirm));
        tvMore.setText(getResources().getString(R.string.confirm_trade));
        tvDailyKey1.setText(getResources().getString(R.string.select_time));
        tvDailyKey2.setText(getResources().getString(R.string.select_company));

        // responseLogin may be null here; resetSelector then leaves the company id 0 and the name
        // empty.
        responseLogin= DataSharedPreferences.readSingleCache("cache_login_user",ResponseLogin.class);
        if (responseLogin != null
                && TextUtils.equals(responseLogin.getData().getOrgType(), "02")) {
            isCollect=true;
        }
        initDatePicker();
        resetSelector();
        mAdapter=new TradeAdapter(tradeBeans);
        mAdapter.openLoadAnimation();
        // The row is looked up by position in tradeBeans, which matches the adapter because both
        // hold the same list, and is passed as the serializable "TRADE_BEAN" extra.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TradeBean tradeBean = tradeBeans.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TRADE_BEAN", tradeBean);
            intent.putExtras(bundle);//传递该参数
            intent.setClass(context, PowerConfimActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CONFIM);
        });

        LinearLayoutManager manager=new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(context).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Each pull or autoRefresh reads year and params as they are at that moment, not as they
        // were at setup.
        refreshLayout.setOnRefreshListener(refreshlayout ->{
            doRequest(year,params);
        });
        // Non-collect users already have a company name from the login, so loading starts at once;
        // collect users start with an empty name and wait for OK.
        if (!isCollect)
            refreshLayout.autoRefresh(100, 100, 1.0f);
        notDataView =getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(),false);
        errorView =getLayoutInflater().inflate(R.layout.layout_error_view, (ViewGroup) recyclerview.getParent(),false);
        // The error view is only set as the empty view after a failed request; tapping it retries
        // by starting the refresh again.
        errorView.setOnClickListener(view -> refreshLayout.autoRefresh(100, 100, 1.0f));
        mAdapter.setEmptyView(notDataView);
    }

    //查询交易确认状态
    private void doRequest(String year, CompanyParams params) {
        // A null params, which the filter screen can produce by returning no COMPANY_PARAMS, ends
        // the refresh as failed and sends no request.
        if (params == null) {
            finishRefresh(refreshLayout,false);
            return;
        }
        // The filter panel is hidden whenever a query goes out, even for collect users who had it
        // open.
        relative.setVisibility(View.GONE);
        HashMap<String, String> map=new HashMap<>();
        map.put("year",year);
        map.put("companyId",StringUtils.format("%s",params.getCompanyId()));
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/confirm/confirmstatus", map, new HttpCallback() {
            @Override
            public void requestSuccess(String info) {
                //结束刷新加载
                finishRefresh(refreshLayout,true);
                processingResults(info);
            }
            @Override
            public void requestError(Request request, IOException e) {
                // Failure swaps in the error view, but tradeBeans is not cleared here, so rows
                // from the last success stay on screen.
                mAdapter.setEmptyView(errorView);
                finishRefresh(refreshLayout,e.getMessage());
            }
        });
    }

    private void processingResults(String response) {
        // Cleared before parsing, so a response without "data" leaves an empty list rather than
        // the previous rows.
        tradeBeans.clear();

        String code="";
        String message="";
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only the "meta" and "data" keys are read; any other top-level key is skipped.
            Iterator<String> it =jsonObject.keys();
            String key="";
            while (it.hasNext()){
                key=it.next();
                Object curObj=jsonObject.get(key);
                switch (key){
                    case "meta":
                        code=((JSONObject)curObj).get("code").toString();
                        message=((JSONObject)curObj).get("message").toString();
                        break;
                    case "data":
                        // A "data" value that is not an array, such as JSON null or an object, is
                        // treated as an empty list.
                        JSONArray jsonArray = curObj instanceof JSONArray ? (JSONArray) curObj : new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TradeBean bean=new TradeBean();
                            JSONObject obj=jsonArray.getJSONObject(i);
                            Iterator<String> keys =obj.keys();
                            String curKey="";
                            // Each key of an entry becomes the date and its string value the
                            // state; when an entry holds several keys, the one iterated last
                            // overwrites the others.
                            while (keys.hasNext()){
                                curKey=keys.next();
                                String value=obj.getString(curKey);
                                bean.setDate(curKey);
                                bean.setState(value);
                            }
                            // Every row carries the company of the current query, with the name
                            // defaulting to "" when it is null.
                            bean.setCompanyName(params.getCompanyName()!=null?params.getCompanyName():"");
                            bean.setCompanyId(params.getCompanyId());
                            tradeBeans.add(bean);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // Rows added before the failure stay in tradeBeans; code keeps whatever meta gave, so
            // if "1" was already read no toast appears despite the error message.
            e.printStackTrace();
            message=getResources().getString(R.string.Parse_exception);
        }
        // The adapter is told of the new or cleared list; only meta code "1" counts as success, and
        // any other code shows the server message.
        mAdapter.notifyDataSetChanged();
        if (!"1".equals(code)) {
            ToastUtils.showToast(context,message);
        }
        // Putting the plain empty view back also replaces an error view left by an earlier failed
        // request.
        if (tradeBeans.size()<1){
            mAdapter.setEmptyView(notDataView);
        }
    }

    //Picker数据初始化
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker offers the current year down to two years before, newest first, so three
        // entries, each label ending in 年.
        calendar.add(Calendar.YEAR,-2);
        Calendar calendarCur = Calendar.getInstance();

        int minYear=calendar.get(Calendar.YEAR);
        int curYear = calendarCur.get(Calendar.YEAR);
        tvDailyDate.setText(StringUtils.format("%s年",curYear));

        yearList = new ArrayList<>();
        for (int i = curYear; i >= minYear ; i--) {
            yearList.add(StringUtils.format("%s年",i));
        }
        picker = new CustomSinglePicker(context, selectedItem -> {
            // The 年 suffix is stripped so year holds digits only; a label "N年" becomes "N".
            year =StringUtils.format("%s", selectedItem.replace("年",""));
            tvDailyDate.setText(selectedItem);
        });
        picker.setIsLoop(false);
    }

    private void resetSelector() {
        tvMore.setVisibility(isCollect?View.VISIBLE:View.GONE);
        relative.setVisibility(isCollect?View.VISIBLE:View.GONE);
        // Matches the label initDatePicker already shows, so the first query and the displayed
        // year agree.
        year=StringUtils.format("%s", Calendar.getInstance().get(Calendar.YEAR));
        params=new CompanyParams();
        params.setCompanyId(responseLogin != null ? responseLogin.getData().getCompanyId() : 0);
        // The name is filled only for non-collect users; an empty name is what makes OK refuse
        // until the filter screen supplies one.
        params.setCompanyName(!isCollect && responseLogin != null ?responseLogin.getData().getName():"");
        tvDailyDateinterval.setText(StringUtils.format("%s",getResources().getString(R.string.pointcomp_choice)));
    }

    @OnClick({R.id.rl_back, R.id.tv_more, R.id.tv_daily_date, R.id.tv_daily_dateinterval, R.id.btn_reset, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_back:
                finish();
                break;
            //筛选
            case R.id.tv_more:
                relative.setVisibility(relative.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_daily_date:
                // The current label is passed so the picker opens at the year on screen.
                picker.show(yearList,tvDailyDate.getText().toString());
                break;
            case R.id.tv_daily_dateinterval:
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("FILTER_MARK", "TRADE_CONFIM");
                intent.putExtras(bundle);//传递该参数
                intent.setClass(context, FilterActivity.class);
                startActivityForResult(intent,REQUEST_CODE_FILTER);
                break;
            case R.id.btn_reset:
                // Reset clears only the company name and its label; the company id and the year
                // keep their values.
                params.setCompanyName("");
                tvDailyDateinterval.setText(StringUtils.format("%s",getResources().getString(R.string.pointcomp_choice)));
                break;
            case R.id.btn_ok:
                // Blocks the query until a company name is set, which for collect users means
                // visiting the filter screen first.
                if (TextUtils.isEmpty(params.getCompanyName())){
                    ToastUtils.showToast(context, R.string.pointcomptip_choice_company);
                    return;
                }
                refreshLayout.autoRefresh(100, 100, 1.0f);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER) {
                if (data.getExtras() != null) {
                    // The result replaces params entirely, id included; a missing extra leaves
                    // params null, which doRequest then rejects.
                    params = (CompanyParams) data.getExtras().get("COMPANY_PARAMS");
                    if (params!=null)
                        tvDailyDateinterval.setText(params.getCompanyName());
                }
            }
            if (requestCode == REQUEST_CODE_CONFIM) {
                // Returning with RESULT_OK from the detail screen reloads the list with the
                // current year and company.
                refreshLayout.autoRefresh(100, 100, 1.0f);
            }
        }
    }
}
