/*
 * Drives the home screen: a name header, an advert banner, a four-column menu grid and a monthly
 * electricity summary. A pull-to-refresh, also fired once from init, runs a request chain:
 * doRequest loads the menu, getBanner the adverts, getElecCompany the user's companies, and then
 * getCollect or getElecDeviation fills the summary; whichever step ends the chain calls
 * finishRefresh. The cached login read by refreshInfo, at start and on each refreshInfo broadcast,
 * decides whether the chain runs at all and, through isCollect, which summary path it takes;
 * without it, a fixed default menu is shown.
 */
package com.torvebex.powersale.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvebex.powersale.Entity.Company;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseAd;
import com.torvebex.powersale.Entity.ResponseCollect;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseMenu;
import com.torvebex.powersale.Entity.ResponsePowerInfo;
import com.torvebex.powersale.Entity.other.Menu;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.MaxDemandActivity;
import com.torvebex.powersale.activity.MsgActivity;
import com.torvebex.powersale.activity.PackageDetailActivity;
import com.torvebex.powersale.activity.PromoteContentActivity;
import com.torvebex.powersale.activity.PromoteEditActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.activity.model2.CollectActivity;
import com.torvebex.powersale.activity.model2.ElecPredictActivity;
import com.torvebex.powersale.activity.model2.EreportActivity;
import com.torvebex.powersale.activity.model2.LoadActivity;
import com.torvebex.powersale.activity.model2.MonitorActivity;
import com.torvebex.powersale.activity.model2.NewEarningsActivity;
import com.torvebex.powersale.activity.model2.PointCompActivity;
import com.torvebex.powersale.activity.model2.TradeConfimActivity;
import com.torvebex.powersale.adapter.IndexClassflyAdapter;
import com.torvebex.powersale.helper.RefreshReceiver;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.ImageLoader.GlideImageLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Receives refresh callbacks through call(String) from the RefreshReceiver created in init.
 */
public class IndexFragment extends MyBaseFragment implements DataCallback<String> {

    /**
     * Cache key from which refreshInfo reads the login response; if nothing is stored there,
     * responseLogin stays null and doRequest falls back to the default menu.
     */
    String cacheKey = "cache_login_user";
    /**
     * Cache key for the CompanyParams built in processingElecCompany; it is written on every
     * successful company lookup, even when the company list is empty.
     */
    String cacheCollectCompanyKey = "cache_collect_company_params";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.index_summary_date)
    TextView indexSummaryDate;
    @BindView(R.id.index_summary_value1)
    TextView indexSummaryValue1;
    @BindView(R.id.index_summary_key1)
    TextView indexSummaryKey1;
    @BindView(R.id.index_summary_value2)
    TextView indexSummaryValue2;
    @BindView(R.id.index_summary_key2)
    TextView indexSummaryKey2;
    @BindView(R.id.index_summary_user)
    TextView indexSummaryUser;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Registered in init and unregistered in onDestroyView, so each view creation pairs one
     * registration with one removal.
     */
    private RefreshReceiver receiver;
    /**
     * True when the logged-in org type is "02"; processingElecCompany then takes the getCollect
     * path instead of getElecDeviation. It stays false when no login has been read.
     */
    private boolean isCollect = false;
    /**
     * Month in yyyy-MM form, set once in init; processingCollect shows only the entry whose
     * countMonth equals it.
     */
    private String currDate;

    /**
     * Backing list of the menu grid adapter; it is cleared and refilled in place, from the server
     * or from setDefaultMenu, so the adapter keeps the same list and only needs
     * notifyDataSetChanged.
     */
    private List<Menu> listClassfly = new ArrayList<>();
    private IndexClassflyAdapter mAdapter;
    /**
     * Null means not logged in; the menu click handler passes it to checkLogin before opening a
     * screen.
     */
    private ResponseLogin responseLogin;
    /**
     * Last advert response that had at least one item; banner clicks index its data by position,
     * so it must match the image list given to the banner.
     */
    private ResponseAd adEntity;

    private List<String> bannerImages = new ArrayList<>();
    /**
     * Request code for the message screen; the other menu screens use the plain codes 0 to 10.
     */
    private static final int REQUEST_CODE_READ = 200;
    /**
     * Request codes for advert clicks that open a package or promotion detail screen.
     */
    private static final int REQUEST_CODE_DETAILS_PACKAGE = 800;
    private static final int REQUEST_CODE_DETAILS_PROMOTE = 900;

    Unbinder unbinder;

    /**
     * Called by the receiver for a refreshInfo broadcast; skipped while the host activity is
     * finishing, because refreshInfo writes to the header view.
     */
    @Override
    public void call(String action) {
        if (!getActivity().isFinishing()) {
            refreshInfo();
        }
    }

    /**
     * Reads the cached login, shows its name and sets isCollect; with no cached login, the header
     * text and isCollect keep their previous values.
     */
    private void refreshInfo() {

        // Re-reads the cache on every call, so a login saved elsewhere shows up here on the next
        // broadcast.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);

        if (responseLogin != null && responseLogin.getData() != null){

            String displayName = "";
            // The organisation name wins; the personal name is used only when the org name is null
            // or empty.
            if (!TextUtils.isEmpty(responseLogin.getData().getOrgName())){
                displayName = responseLogin.getData().getOrgName();
            }
            else{
                displayName = responseLogin.getData().getName();
            }

            indexSummaryUser.setText(displayName);

            // Recomputed on each call, so a changed org type switches the summary path on the next
            // pull.
            isCollect = TextUtils.equals(responseLogin.getData().getOrgType(), "02");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Views must be bound before init, which uses them directly; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // 基本信息变更监听
        receiver = new RefreshReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        // Only this action triggers call, so senders must use the same string.
        intentFilter.addAction("refreshInfo");

        // Registered on the activity rather than the fragment, so it has to be unregistered
        // through mActivity as well.
        mActivity.registerReceiver(receiver, intentFilter);

        // Loads the cached login before the first refresh, so doRequest sees the right
        // responseLogin.
        refreshInfo();

        rlBack.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);

        // 本月时间
        currDate = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The header shows only the current month, while currDate keeps year and month for
        // matching collect entries.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        indexSummaryDate.setText(StringUtils.format("当前结算至%s", sdf.format(Calendar.getInstance().getTime())));

        indexBanner.setOnBannerListener(position -> {
            // Clicks are ignored until processingBanner has stored a non-empty advert response;
            // the banner starts with no images.
            if (adEntity == null) { return; }

            ResponseAd.Data data = adEntity.getData().get(position);

            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            // The type picks the target: 01 and 02 pass refId as id to a detail screen started for
            // a result, and 03 opens refId as a URL in the web screen. Any other type does
            // nothing.
            switch (data.getType()) {
                case "01":// 推广详情
                    mBundle.putSerializable("id", data.getRefId());
                    intent.putExtras(mBundle);

                    intent.setClass(mActivity, PromoteContentActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_DETAILS_PROMOTE);
                    break;

                case "02":// 套餐详情
                    mBundle.putSerializable("id", data.getRefId());
                    intent.putExtras(mBundle);

                    intent.setClass(mActivity, PackageDetailActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_DETAILS_PACKAGE);
                    break;

                case "03":// 跳转页面
                    intent.setClass(mActivity, WebActivity.class);
                    intent.putExtra("url", data.getRefId());
                    startActivity(intent);
                    break;
            }
        });

        // Starts with an empty image list, which processingBanner replaces through update once
        // adverts arrive; slides change every 4000 ms.
        indexBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new GlideImageLoader())
                .setImages(new ArrayList<>())
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(4000)
                .setIndicatorGravity(BannerConfig.RIGHT).start();


        mAdapter = new IndexClassflyAdapter(R.layout.item_index_classfly, listClassfly);
        mAdapter.openLoadAnimation();

        // Most menu entries reuse this one Intent, each setClass replacing the target before
        // launch; two entries build their own Intent.
        final Intent intent = new Intent();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Unknown channels do nothing. Each listed entry opens its screen only when checkLogin
            // returns true.
            switch (listClassfly.get(position).channel){
                case "app-energyservice":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, MonitorActivity.class), 0);
                    }
                    break;

                case "app-tradeconfirm":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, TradeConfimActivity.class), 1);
                    }
                    break;

                case "app-proceedinfo":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, NewEarningsActivity.class), 2);
                    }
                    break;

                case "app-loadcontrol":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, LoadActivity.class), 3);
                    }
                    break;

                case "app-elecollect":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, CollectActivity.class), 4);
                    }
                    break;

                case "app-pushmallinfo":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(new Intent(mActivity, PromoteEditActivity.class), 5);
                    }
                    break;

                case "app-historymessage":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(new Intent(mActivity, MsgActivity.class), REQUEST_CODE_READ);
                    }
                    break;

                case "app-forecast":
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, ElecPredictActivity.class), 7);
                    }
                    break;

                // This entry opens no screen; only the checkLogin call runs.
                case "app-onlineservice":
                    checkLogin(responseLogin);
                    break;

                case "app-maxdemand": //最大需量
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, MaxDemandActivity.class), 8);
                    }
                    break;

                case "app-monthElecAnalysisReport": //月度电量反馈报告
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, EreportActivity.class), 9);
                    }
                    break;

                case "app-comparemetric": //同关口点对比
                    if (checkLogin(responseLogin)){
                        startActivityForResult(intent.setClass(mActivity, PointCompActivity.class), 10);
                    }
                    break;
            }
        });

        // Four columns, with vertical scrolling turned off in the grid itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4){
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // Every pull restarts the whole chain from doRequest.
        refreshLayout.setOnRefreshListener(refreshLayout -> doRequest());
        // Fires the refresh listener once at start, so the first load also goes through doRequest.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    /**
     * First step of the chain. Without a login it ends at once with the default menu; otherwise it
     * loads the menu and, on code "1", hands on to getBanner without finishing the refresh, which
     * the later steps do.
     */
    private void doRequest() {

        if (responseLogin == null) {
            // 未登录时加载默认菜单
            setDefaultMenu();
            return;
        }

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/user/resources", null, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                ResponseMenu responseMenu = GsonUtils.parseJsonWithGson(result, ResponseMenu.class);

                if (responseMenu != null) {
                    if ("1".equals(responseMenu.getMeta().getCode())) {

                        // Started before the menu list is updated; the banner request continues
                        // the chain, and its later steps are the ones that call finishRefresh.
                        getBanner(); // 请求广告

                        listClassfly.clear();
                        // An empty or null menu leaves the grid empty instead of falling back to
                        // the default menu.
                        if (responseMenu.getData() != null && responseMenu.getData().size() > 0){
                            listClassfly.addAll(responseMenu.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A server-side failure ends the chain here with finishRefresh(true) and
                        // shows the server message; a parse failure ends it with false.
                        finishRefresh(refreshLayout, true);
                        ToastUtils.showToast(getActivity(), responseMenu.getMeta().getMessage());
                    }
                } else {
                    finishRefresh(refreshLayout, false);
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // A network error ends the chain, passing the exception message to finishRefresh.
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Second step. It calls getElecCompany before processing the advert result, so the company
     * lookup runs even when the advert response fails to parse or carries a code other than "1".
     */
    private void getBanner() {

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/branding/advert/01", null, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                if (responseLogin != null) {
                    getElecCompany(responseLogin);
                } else {
                    finishRefresh(refreshLayout, true);
                }
                processingBanner(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     *  获取电力用户信息
     */
    private void getElecCompany(ResponseLogin responseLogin) {
        // Asks for page 1 with 9999 rows, so all of the user's companies come back in one page.
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        map.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
        map.put("page", "1");
        map.put("rows", "9999");
        map.put("name", "");

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/company/page", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // Success hands on to processingElecCompany, which picks the next step; a network
                // error ends the chain here.
                processingElecCompany(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * 获取用电归集
     */
    private void getCollect() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty orgId when there is no login or the org id is empty.
        map.put("orgId", responseLogin!=null && !TextUtils.isEmpty(responseLogin.getData().getOrgId())?responseLogin.getData().getOrgId():"");
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/collect", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The refresh is ended before parsing, so a bad collect response still stops it.
                finishRefresh(refreshLayout, true);
                processingCollect(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * 用电偏差
     */
    private void getElecDeviation(CompanyParams params) {
        // A null params ends the chain with finishRefresh(false) and makes no request.
        if (params == null){
            finishRefresh(refreshLayout, false);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", String.valueOf(params.getCompanyId()));
        // Org type and user id fall back to empty strings when there is no login.
        map.put("orgType", StringUtils.format("%s", responseLogin!=null ? responseLogin.getData().getOrgType(): ""));
        map.put("userId", StringUtils.format("%s", responseLogin!=null ? responseLogin.getData().getId(): ""));
        map.put("customerIds", params.getCustomerIds());
        map.put("elecInfoId", params.getElecInfoId());

        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/deviation", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                finishRefresh(refreshLayout, true);
                ResponsePowerInfo responsePowerInfo = GsonUtils.parseJsonWithGson(result, ResponsePowerInfo.class);

                if (responsePowerInfo != null) {
                    if ("1".equals(responsePowerInfo.getMeta().getCode())) {

                        // Elec data goes through Util.parseNumber with the grouping pattern
                        // ,###,###; total deviation is shown as returned.
                        indexSummaryValue1.setText(StringUtils.format("%s" , Util.parseNumber(",###,###", responsePowerInfo.getData().getElecData())));
                        indexSummaryValue2.setText(StringUtils.format("%s" , responsePowerInfo.getData().getTotalDev()));

                    } else {
                        ToastUtils.showToast(getActivity(), responsePowerInfo.getMeta().getMessage());
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * 处理基本信息
     */
    private void processingElecCompany(String result) {
        // Third step: it parses the company page, builds CompanyParams from it, caches them and
        // continues with getCollect or getElecDeviation, depending on isCollect.
        ResponseCompany responseCompany = GsonUtils.parseJsonWithGson(result, ResponseCompany.class);

        if (responseCompany != null){
            if ("1".equals(responseCompany.getMeta().getCode())) {

                List<Integer> listCompanyId = new ArrayList<>();
                StringBuilder customerIds = new StringBuilder();

                CompanyParams params = new CompanyParams();
                if (responseCompany.getData().getList() != null && responseCompany.getData().getList().size() > 0){
                    for(Company company : responseCompany.getData().getList()){
                        listCompanyId.add(company.getId());
                    }

                    // Joins the ids with commas and no trailing comma: ids 12, 15 and 20 become
                    // "12,15,20", and a single id 7 gives "7".
                    for(int i=0; i< listCompanyId.size(); i++){
                        customerIds.append(listCompanyId.get(i)).append(i==listCompanyId.size()-1?"":",");
                    }
                    // Only the first company supplies manager, company id and name; the others add
                    // just their ids.
                    params.setManager(responseCompany.getData().getList().get(0).getManager());
                    params.setCustomerIds(customerIds.toString());
                    params.setCompanyId(responseCompany.getData().getList().get(0).getId());
                    params.setCompanyName(responseCompany.getData().getList().get(0).getName());
                }

                // Cached even when the list is empty, in which case none of the fields set above
                // are filled.
                DataSharedPreferences.writeCache(cacheCollectCompanyKey, params);

                // The chosen step makes the final request, and its callback ends the refresh.
                if (isCollect){
                    getCollect();
                }
                else{
                    getElecDeviation(params);
                }

            } else {
                ToastUtils.showToast(getActivity(), responseCompany.getMeta().getMessage());
                finishRefresh(refreshLayout, true);
            }
        } else {
            finishRefresh(refreshLayout, false);
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * Walks the monthly entries from last to first, copying them into a reversed list, and fills
     * the summary from the entry for the current month; with no matching month, the summary keeps
     * its old text.
     */
    private void processingCollect(String result) {
        ResponseCollect responseCollect = GsonUtils.parseJsonWithGson(result, ResponseCollect.class);

        if (responseCollect != null) {
            if ("1".equals(responseCollect.getMeta().getCode())) {
                if (responseCollect.getData() != null && responseCollect.getData().size() > 0){
                    List<ResponseCollect.Data> list = new ArrayList<>();

                    for (int i=responseCollect.getData().size()-1; i>=0; i--){
                        list.add(responseCollect.getData().get(i));

                        // If several entries share the month, the one nearest the start of the
                        // list is applied last and so wins.
                        if (TextUtils.equals(responseCollect.getData().get(i).getCountMonth(), currDate)){
                            indexSummaryValue1.setText(StringUtils.format("%s" , Util.parseNumber(",###,###", responseCollect.getData().get(i).getElecData())));

                            // Deviation is shown only when it contains a percent sign, which is
                            // stripped: "3.5%" becomes "3.5". Otherwise the previous value stays.
                            if(responseCollect.getData().get(i).getDeviation()!=null && responseCollect.getData().get(i).getDeviation().contains("%")){

                                String drift = responseCollect.getData().get(i).getDeviation().replace("%", "");
                                indexSummaryValue2.setText(StringUtils.format("%s", drift));
                            }
                        }
                    }
                    // The response is left holding the reversed order; nothing later in this
                    // method reads it.
                    responseCollect.setData(list);
                }

            } else {
                ToastUtils.showToast(getActivity(), responseCollect.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * Stores the response and updates the banner only when it has items, so an empty list leaves
     * the earlier adverts and click data in place. Image names are added in data order, so a
     * banner position maps to the same data index.
     */
    private void processingBanner(String result) {
        ResponseAd adEntity = GsonUtils.parseJsonWithGson(result, ResponseAd.class);

        if (adEntity != null) {
            if ("1".equals(adEntity.getMeta().getCode())) {
                if (adEntity.getData() != null && adEntity.getData().size() > 0) {
                    this.adEntity = adEntity;
                    ArrayList<String> list = new ArrayList<>();

                    for (ResponseAd.Data item : adEntity.getData()) {
                        list.add(item.getFileName());
                    }

                    indexBanner.update(list);
                }
            } else {
                ToastUtils.showToast(getActivity(), adEntity.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * Fills the fixed eight-entry menu used without a login and ends the refresh with false. It
     * then sets responseLogin to null, so menu clicks pass null to checkLogin until refreshInfo
     * reads a cached login again.
     */
    private void setDefaultMenu() {
        listClassfly.clear();
        listClassfly.add(new Menu(0, "电量数据汇总", "app-elecollect"));
        listClassfly.add(new Menu(1, "用能信息服务", "app-energyservice"));
        listClassfly.add(new Menu(2, "实时负荷监测", "app-loadcontrol"));
        listClassfly.add(new Menu(3, "收益情况明细", "app-proceedinfo"));
        listClassfly.add(new Menu(4, "交易电量确认", "app-tradeconfirm"));
        listClassfly.add(new Menu(5, "7天预测电量", "app-forecast"));
        listClassfly.add(new Menu(6, "商城信息发布", "app-pushmallinfo"));
        listClassfly.add(new Menu(7, "历史消息查看", "app-historymessage"));

        mAdapter.notifyDataSetChanged();
        finishRefresh(refreshLayout, false);

        responseLogin = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (indexBanner != null){
            // The null check covers the banner field after unbinding in onDestroyView has cleared
            // the bindings.
            indexBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (indexBanner != null){
            indexBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the receiver registered in init is removed
        // next, so later broadcasts no longer reach this fragment.
        unbinder.unbind();
        if (receiver != null){
            mActivity.unregisterReceiver(receiver);
        }
    }
}
