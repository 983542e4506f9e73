/*
 * Shows one package's details with a live countdown to its end date and lets the logged-in company
 * apply to join it. Opening the screen triggers a pull-to-refresh, which starts a chain: doRequest
 * loads the detail, updateContent fills the views and restarts the countdown, then doRequestIsjoin
 * checks membership and closes the refresh indicator. The apply button starts disabled, and only
 * the membership check can enable it. Tapping it calls doRequestToJoin, which posts the join and
 * then opens PackageActivity. packageId from the launching intent and the cached login are read
 * once in initView and shared by all requests.
 */
package com.torvebex.powersale.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvebex.powersale.Entity.ResponseBoolean;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseProductsDetail;
import com.torvebex.powersale.Entity.other.Products;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StatusBarUtil;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐详情界面
 */
public class PackageDetailActivity extends BaseActivity {

    /**
     * Stylesheet from the app's assets, loaded into the read-only editor before any product HTML
     * is set on it.
     */
    private static final String IMG_CONFIG = "file:///android_asset/img.css";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.iv_attr)
    ImageView ivAttr;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.hour)
    TextView tvHour;
    @BindView(R.id.minute)
    TextView tvMinute;
    @BindView(R.id.second)
    TextView tvSecond;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    /**
     * At most one timer is kept; updateContent cancels the previous one before replacing it, and
     * onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Taken from the "id" extra; if the intent has no extras it stays null, and string
     * concatenation then puts "null" into the request path.
     */
    private String packageId;
    /**
     * Same key PersonalInfoActivity writes after reloading the profile, so this screen sees the
     * latest cached login.
     */
    String cacheKey = "cache_login_user";
    /**
     * Null when nothing is cached; the membership check and the join request are then skipped.
     */
    private ResponseLogin responseLogin;
    /**
     * Pattern matches the end date with " 00:00:00" appended in updateContent; parsing uses the
     * device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdetails);
        // Binding must follow setContentView and come before initView, because initView uses the
        // bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 沉浸式处理
     */
    private void floatStatusBar() {
        // Lets content draw under the status bar, then pushes the title row down by the bar's
        // height so it is not covered; the cast requires ll_title's parent to be a RelativeLayout.
        StatusBarUtil.fullScreen(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
            ll_title.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        editor.setInputEnabled(false); // 编辑框不可编辑
        editor.loadCSS(IMG_CONFIG);
        floatStatusBar();

        // Stays disabled unless the membership check reports the company has not joined yet.
        btnApply.setEnabled(false);

        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is cast to String, so an extra of any other type throws ClassCastException
            // here.
            packageId = (String) bundle.getSerializable("id");
        }
        //设置 Header 为 Material样式
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // autoRefresh below fires this listener, so the first load and every pull-down take the
        // same doRequest path.
        refreshLayout.setOnRefreshListener(refreshLayout -> doRequest());
        refreshLayout.autoRefresh(100, 100, 1f);
    }

    /**
     * 获取套餐详情
     */
    private void doRequest() {
        // On success the refresh indicator is left open and closed by doRequestIsjoin; only the
        // failure branches close it here.
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/products/detail/" + packageId, null, new HttpCallback() {
            @Override
            public void requestSuccess(String json) {
                ResponseProductsDetail responseProducts = GsonUtils.parseJsonWithGson(json,
                        ResponseProductsDetail.class);
                if (responseProducts != null) {
                    // Meta code "1" marks success; any other code shows the server's message.
                    if ("1".equals(responseProducts.getMeta().getCode())) {
                        if (responseProducts.getData().getDetail() != null) {
                            updateContent(responseProducts);
                        }
                        // Runs even when the detail is null, so the button state is still decided.
                        doRequestIsjoin(); //是否已参与？
                    } else {
                        finishRefresh(refreshLayout, true);
                        ToastUtils.showToast(mContext, responseProducts.getMeta().getMessage());
                    }
                } else {
                    finishRefresh(refreshLayout, true);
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
     * 企业是否参与该套餐
     */
    private void doRequestIsjoin() {
        // Without a cached login only the indicator is closed, and the button stays disabled.
        if (responseLogin == null) {
            finishRefresh(refreshLayout, true);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Formatting with "%s" turns numeric or null ids into strings for the form parameters.
        params.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
        params.put("productsId", StringUtils.format("%s", packageId));
        HttpUtils.getFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/products/jugejoin", params, new HttpCallback() {
            @Override
            public void requestSuccess(String json) {
                // Closed before parsing, so the indicator stops whatever the body holds.
                finishRefresh(refreshLayout, true);
                ResponseBoolean responseBoolean = GsonUtils.parseJsonWithGson(json,
                        ResponseBoolean.class);
                if (responseBoolean != null) {
                    if ("1".equals(responseBoolean.getMeta().getCode())) {
                        // Data false means not yet joined, which enables applying; true leaves the
                        // button disabled.
                        if (!responseBoolean.getData())
                            btnApply.setEnabled(true);
                    } else {
                        ToastUtils.showToast(mContext, responseBoolean.getMeta().getMessage());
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
     * 企业参与该套餐
     */
    private void doRequestToJoin() {
        // No login means the tap does nothing and no dialog is shown.
        if (responseLogin == null) return;
        // Progress dialog is dismissed in both callbacks below.
        showDialog();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
            jsonParams.put("createUser", StringUtils.format("%s", responseLogin.getData().getId()));
            jsonParams.put("productsId", StringUtils.format("%s", packageId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a raw JSON body rather than form fields.
        HttpUtils.postByteRequest("http://service.example:10000/esm-app-service/esm/manager/app/products/join",
                "application/json", jsonParams.toString(), new HttpCallback() {
                    @Override
                    public void requestSuccess(String json) {
                        dismissDialog();
                        // Parsed as the detail type, but only its meta is read.
                        ResponseProductsDetail responseProducts = GsonUtils.parseJsonWithGson(json,
                                ResponseProductsDetail.class);
                        if (responseProducts != null) {
                            if ("1".equals(responseProducts.getMeta().getCode())) {
                                // Disabled before navigating so the same package cannot be joined
                                // again from this screen.
                                btnApply.setEnabled(false);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("type", 2);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, PackageActivity.class);
                                PackageDetailActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.showToast(mContext, responseProducts.getMeta().getMessage());
                            }
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                        }
                    }

                    @Override
                    public void requestError(Request request, IOException e) {
                        dismissDialog(e.getMessage());
                    }
                });
    }

    /**
     * 显示UI
     */
    private void updateContent(ResponseProductsDetail responseProducts) {
        Products products = responseProducts.getData().getDetail();
        try {
            // End date at midnight, as epoch milliseconds; a parse failure skips the countdown,
            // and the other views are still filled.
            long endTime = format.parse(StringUtils.format("%s 00:00:00", products.getEndDate())).getTime();
            long startTime = System.currentTimeMillis();
            // Without this cancel a repeated refresh would leave two timers writing the same three
            // views.
            if (countDownTimer != null) countDownTimer.cancel();
            // Duration is the time left until the end date, ticking once per 1000 ms.
            countDownTimer = new CountDownTimer(endTime - startTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are total hours, not reduced by whole days: for 90,061,000 ms left,
                    // hours is 25, the day and hour removals leave 61,000, minutes is 1, seconds
                    // is 1, shown as "25", "01", "01".
                    long hours = millisUntilFinished / (60 * 60 * 1000);
                    millisUntilFinished -= (millisUntilFinished / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000);
                    millisUntilFinished -= (millisUntilFinished / (60 * 60 * 1000)) * (60 * 60 * 1000);
                    long minutes = millisUntilFinished / (60 * 1000);
                    millisUntilFinished -= (millisUntilFinished / (60 * 1000)) * (60 * 1000);
                    long second = millisUntilFinished / 1000;
                    tvHour.setText(StringUtils.format("%s", (hours < 10 ? ("0" + hours) : hours)));
                    tvMinute.setText(StringUtils.format("%s", (minutes < 10 ? ("0" + minutes) : minutes)));
                    tvSecond.setText(StringUtils.format("%s", (second < 10 ? ("0" + second) : second)));
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty string is passed when there is no image name.
        Glide.with(mContext).load(products.getFileName() != null ? products.getFileName() : "")
                .apply(new RequestOptions().centerCrop()).into(ivAttr);
        // Counts above 999 are capped: 1500 shows "999+人感兴趣".
        tvViews.setText(StringUtils.format("%s人感兴趣",
                products.getViews() > 999 ? "999+" : products.getViews())); //感兴趣人数
        tvName.setText(products.getProductsName() != null ? products.getProductsName() : "");
        editor.setHtml(products.getProductsInfo() != null ? products.getProductsInfo() : "");
        // The detail text takes the first in-agreement price and the first three out-of-agreement
        // prices in list order; a missing entry or a null value prints 0, and the in-agreement
        // label is the first option only when the first entry's middle type equals the fixed code.
        tvDetail.setVisibility(View.VISIBLE);
        //套餐明细
        tvDetail.setText(StringUtils.format("交易中心        %s\n" +
                        "所属年份        %s年\n" +
                        "套餐编号        %s\n" +
                        "产品类型        %s\n" +
                        "产品名称        %s\n" +
                        "峰谷比最低要求        %s\n" +
                        "协议内价格\n" +
                        "%s        %s\n" +
                        "协议外价格\n" +
                        "丰水期        %s 元/kWh\n" +
                        "平水期        %s 元/kWh\n" +
                        "枯水期        %s 元/kWh\n" +
                        "富余电价        %s 元/kWh\n" +
                        "折算直购电电量        %s 元/kWh",
                products.getMarket(), products.getBelongYear(), products.getProductsNo(),
                products.getProductsType(), products.getProductsName(),
                products.getRequireRatio() != null ? products.getRequireRatio() : 0,
                responseProducts.getData().getInPrice().size() > 0
                        && TextUtils.equals("SD6301a", responseProducts.getData().getInPrice().get(0).getTypeMiddle()) ?
                        "一口价" : "分水器价格",
                responseProducts.getData().getInPrice().size() > 0
                        && responseProducts.getData().getInPrice().get(0).getPrice() != null ?
                        responseProducts.getData().getInPrice().get(0).getPrice() : 0,
                responseProducts.getData().getOutPrice().size() > 0
                        && responseProducts.getData().getOutPrice().get(0).getPrice() != null ?
                        responseProducts.getData().getOutPrice().get(0).getPrice() : 0,
                responseProducts.getData().getOutPrice().size() > 1
                        && responseProducts.getData().getOutPrice().get(1).getPrice() != null ?
                        responseProducts.getData().getOutPrice().get(1).getPrice() : 0,
                responseProducts.getData().getOutPrice().size() > 2
                        && responseProducts.getData().getOutPrice().get(2).getPrice() != null ?
                        responseProducts.getData().getOutPrice().get(2).getPrice() : 0,
                products.getMarginPrice() != null ? products.getMarginPrice() : 0,
                products.getDirectAmount() != null ? products.getDirectAmount() : 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only reachable once the membership check has enabled the button.
            case R.id.btn_apply:
                //申请参与
                doRequestToJoin();
                break;
        }
    }
}
