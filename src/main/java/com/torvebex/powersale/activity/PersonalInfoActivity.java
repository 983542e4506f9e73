/*
 * Shows the logged-in user's phone, organisation and credit code, reloading them from the server
 * on open and on pull-to-refresh. doRequest sends the cached user id, writes the reply back to the
 * login cache and broadcasts "refreshInfo" so other screens can update. A visitor login has its
 * name and organisation replaced with fixed placeholders before display and caching. Tapping the
 * credit-code row opens the binding screen only while the code is empty, and a successful result
 * triggers a fresh load.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.LineControllerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lineview_org)
    LineControllerView lineviewOrg;
    @BindView(R.id.lineview_phone)
    LineControllerView lineviewPhone;
    @BindView(R.id.lineview_code)
    LineControllerView lineviewCode;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Same key PackageDetailActivity reads, so the profile saved here is what that screen uses.
     */
    String cacheKey = "cache_login_user";
    /**
     * Read once in initView and not replaced after a reload, so the visitor check always uses the
     * login cached when the screen opened.
     */
    private ResponseLogin responseLogin;

    /**
     * Starts true, so a tap before the first load completes still opens the binding screen.
     */
    private boolean creditCodeIsNull = true;
    /**
     * Request code 256, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_BIND = 0x100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("个人信息");
        tvMore.setText("修改密码");
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);

        //设置 Header 为 Material样式
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener(refreshLayout -> doRequest());
        // Fires the refresh listener, so the first load goes through doRequest.
        refreshLayout.autoRefresh(100, 100, 1f);
    }

    /**
     * 请求个人信息
     */
    private void doRequest() {
        HashMap<String, String> params = new HashMap<>();
        // With no cached login an empty user id is sent.
        params.put("userId",
                StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() : ""));
        HttpUtils.postFormRequest("http://service.example:10000/esm-app-service/esm/manager/app/user/userInfo", params, new HttpCallback() {
            @Override
            public void requestSuccess(String json) {
                // Closed before parsing so the indicator stops on any reply.
                finishRefresh(refreshLayout, true);
                ResponseLogin login = GsonUtils.parseJsonWithGson(json,
                        ResponseLogin.class);
                if (login != null) {
                    if ("1".equals(login.getMeta().getCode())) {
                            // Visitor status comes from the cached login, not the server reply,
                            // and is copied onto the new data so it survives the cache write
                            // below.
                            if (responseLogin != null && responseLogin.getData().isVisitor()) {
                                login.getData().setVisitor(true);
                                login.getData().setName("游客");
                                login.getData().setOrgName("演示公司");
                            }
                        lineviewPhone.setContent(StringUtils.format("%s", login.getData().getTel()));
                        lineviewOrg.setContent(StringUtils.format("%s", !TextUtils.isEmpty(login.getData().getOrgName()) ? login.getData().getOrgName() : ""));
                        // An empty code shows the binding prompt text instead.
                        lineviewCode.setContent(StringUtils.format("%s", !TextUtils.isEmpty(login.getData().getCreditCode()) ? login.getData().getCreditCode() : "去绑定"));
                        creditCodeIsNull = TextUtils.isEmpty(login.getData().getCreditCode());  //统一信用码是否为空
                        // Overwrites the cached login with the reloaded, possibly
                        // visitor-adjusted, data.
                        DataSharedPreferences.writeCache("cache_login_user", login);
                        //广播通知刷新个人信息
                        Intent intent = new Intent();
                        // Broadcast carries an empty "value" extra; receivers rely only on the
                        // action.
                        intent.putExtra("value", "");
                        intent.setAction("refreshInfo");
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.showToast(mContext, login.getMeta().getMessage());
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

    @OnClick({R.id.rl_back, R.id.tv_more, R.id.lineview_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                //修改密码
                startActivity(new Intent(mContext, ChangePwActivity.class));
                break;
            case R.id.lineview_code: // 统一社会信用代码 是否去绑定
                // With a code already present the tap does nothing.
                if (creditCodeIsNull) {
                    startActivityForResult(new Intent(this, VerifyCodeActivity.class), REQUEST_CODE_BIND);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BIND: // 绑定成功
                // Only a successful result reloads; the reload also resets creditCodeIsNull from
                // the server's answer.
                if (resultCode == RESULT_OK){
                    refreshLayout.autoRefresh(100, 100, 1f);
                }
                break;
            default:
                break;
        }
    }
}
