/*
 * Drives the "me" tab: it shows the cached login user, toggles push binding, logs out, checks for
 * an update, dials the account manager and opens related screens. onCreateView binds views, then
 * initView registers a broadcast receiver for "refreshInfo", fills the header from the login cache
 * and starts getUsers, whose reply fills tel and name for the tv_more click. The push switch
 * mirrors the "BIND" preference, where "1" means bound and "2" means unbound; when a request fails
 * the switch is reset from that value. onDestroyView unbinds the views and unregisters the
 * receiver, so async callbacks check refreshLayout for null before touching views.
 */
package com.torvebex.powersale.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseOrgContact;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.Entity.ResponseUpdate;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FeedBackActivity;
import com.torvebex.powersale.activity.PersonalInfoActivity;
import com.torvebex.powersale.activity.PromoteHisActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.activity.model2.HomeActivity;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.helper.RefreshReceiver;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.network.retrofit_http.DownloadIntentService;
import com.torvebex.powersale.network.retrofit_http.UpdateVersionUtil;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.LineControllerView;
import com.torvebex.powersale.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 功能：我Fragment
 */
public class MeFragment extends MyBaseFragment implements DataCallback<String> {

    /**
     * Set in onCreateView and released in onDestroyView; it must not be unbound twice.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_more) TextView tvMore;
    @BindView(R.id.rl_back) RelativeLayout rlBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_me_phone) TextView tvMePhone;
    @BindView(R.id.tv_me_org) TextView tvMeOrg;

    @BindView(R.id.lineview_me_version) LineControllerView lineviewVersion;
    @BindView(R.id.lineview_me_push) LineControllerView lineviewMePush;

    @BindView(R.id.tv_me_outlogin) TextView tvMeOutlogin;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private static final String ABOUT_URL = "file:///android_asset/about.html";
    /**
     * Null means no cached login; reloaded by refreshInfo and read by the click, push and logout
     * handlers.
     */
    private ResponseLogin responseLogin;
    String cacheKey = "cache_login_user";
    String cacheCompanyKey = "cache_company_params";
    private RefreshReceiver receiver;
    /**
     * Filled only by a successful getUsers reply and cleared when a pull-to-refresh starts, so an
     * empty value means no contact is known yet.
     */
    private String tel;
    private String name;

    //绑定广播
    @Override public void call(String action) {
        //Activity已被回收
        if (getActivity().isFinishing()) return;
        // Re-reads the login cache and updates the header views and the logout button.
        refreshInfo();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, which uses the bound fields at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 刷新View
     */
    private void refreshInfo() {
        // A null result is treated as logged out throughout this class.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        // Only decides the logged-out case; when logged in, the next branch sets it again from the
        // org type.
        tvMore.setVisibility(responseLogin == null ? View.GONE : View.VISIBLE);

        tvMeOutlogin.setVisibility(responseLogin != null ? View.VISIBLE : View.GONE);

        if (responseLogin != null) {
            // Org type "02" hides the manager contact button; any other type shows it.
            tvMore.setVisibility(TextUtils.equals(responseLogin.getData().getOrgType(), "02") ? View.GONE : View.VISIBLE);
            tvMePhone.setText(responseLogin.getData().getName());
            // An empty or null org name is shown as blank text.
            String orgName = !TextUtils.isEmpty(responseLogin.getData().getOrgName()) ? responseLogin.getData().getOrgName() : "";
            tvMeOrg.setText(orgName);
        }else {
            // The logged-out prompt sits in tv_me_org, whose click forces the login flow.
            tvMeOrg.setText(StringUtils.format("%s", "立即登录"));
        }
    }

    /**
     * 注册广播监听
     */
    private void registerReceiver() {
        receiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshInfo");
        // Registered on mActivity, so it must be unregistered on the same activity in
        // onDestroyView.
        mActivity.registerReceiver(receiver, filter);
    }


    /**
     * 初始化View信息
     */
    private void initView() {
        // The receiver is registered before the first refreshInfo, so a broadcast after this point
        // is not missed.
        registerReceiver();

        refreshInfo();

        tvTitle.setText("我");
        rlBack.setVisibility(View.GONE);

        // Yields "" when nothing was ever stored, which leaves the switch off.
        String push = (String) DataSharedPreferences.get("BIND", "");

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clears the old number so a failed refresh does not leave a stale contact for
            // tv_more.
            tel = "";
            getUsers();
        });

        //设置业务监听
        lineviewMePush.setSwitch(TextUtils.equals(push, "1"));
        // The listener is attached after setSwitch, so setting the saved state does not send a
        // request; toggles send bind when on and unbind when off, only if checkLogin passes.
        lineviewMePush.setCheckListener((buttonView, isChecked) -> {
            if (checkLogin(MeFragment.this.responseLogin))
                doRequest(isChecked ? "bind" : "unbind");
        });

        // Shows the installed version name behind "V ", for example "V 2.1.0".
        lineviewVersion.setContent(StringUtils.format("V %s", ApkUtils.getVersionName(getActivity())));
        getUsers();

    }

    private void getUsers() {
        HashMap<String, String> params = new HashMap<>();
        // The org is fixed at "41", not taken from the logged-in user.
        params.put("orgId", "41");

        HttpUtils.getFormRequest("http://esm-service.example:10000/esm-app-service/esm/manager/app/user/getOrgContact", params, new HttpCallback() {
            @Override public void requestSuccess(String result) {
                // Fields are null after onDestroyView, so a reply that arrives later is ignored.
                if (refreshLayout == null) return;
                finishRefresh(refreshLayout, true);

                ResponseOrgContact responseOrgContact = GsonUtils.parseJsonWithGson(result, ResponseOrgContact.class);

                if (responseOrgContact != null) {
                    // Meta code "1" means success; any other code shows the server message.
                    if ("1".equals(responseOrgContact.getMeta().getCode())) {
                        name = responseOrgContact.getData().getOrgName();
                        tel = responseOrgContact.getData().getOrgContract();
                    }else {
                        ToastUtils.showToast(mActivity, responseOrgContact.getMeta().getMessage());
                    }
                }
            }

            @Override public void requestError(Request request, IOException e) {
                // Ends the refresh animation as failed; tel stays as it was.
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * 绑定解绑推送请求
     */
    private void doRequest(final String type) {
        String registrationId = JPushInterface.getRegistrationID(mActivity);
        // Without a JPush registration id there is nothing to bind, so no request is sent.
        if (TextUtils.isEmpty(registrationId)) {
            ToastUtils.showToast(mActivity, "Get registration fail, JPush init failed!");
            return;
        }
        String orgId = "";
        // orgId stays "" when logged out or when the cached org id is empty.
        if (responseLogin != null && !TextUtils.isEmpty(responseLogin.getData().getOrgId())) {
            orgId = responseLogin.getData().getOrgId();
        }
        //参数
        HashMap<String, String> params = new HashMap<>();
        // userId is sent as "" when no login is cached.
        params.put("userId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() : ""));
        params.put("orgId", orgId);
        params.put("registrationId", registrationId);
        //请求地址
        String url = type.equals("bind")
                ? "http://esm-service.example:10000/esm-app-service/esm/manager/app/message/platform/bind"
                : "http://esm-service.example:10000/esm-app-service/esm/manager/app/message/platform/unbind";

        HttpUtils.postFormRequest(url, params, new HttpCallback() {
            @Override public void requestSuccess(String result) {
                finishRefresh(refreshLayout, true);
                ResponseRegist responseRegist = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
                if (responseRegist != null) {
                    if ("1".equals(responseRegist.getMeta().getCode())) {
                        // On success the switch and the stored state follow the request: bind
                        // stores "1", unbind stores "2".
                        lineviewMePush.setSwitch(TextUtils.equals(type, "bind"));
                        DataSharedPreferences.set("BIND", TextUtils.equals(type, "bind") ? "1" : "2");
                    } else {
                        ToastUtils.showToast(mActivity, responseRegist.getMeta().getMessage());
                        // On rejection the switch reverts; for example, switching on while "BIND"
                        // is "2" turns it back off.
                        showStoredPushState();
                    }
                } else {
                    ToastUtils.showToast(mActivity, getResources().getString(R.string.Parse_exception));
                    // An unparsable reply is handled like a rejection and also reverts the switch.
                    showStoredPushState();
                }
            }

            @Override public void requestError(Request request, IOException e) {
                if (refreshLayout == null) return;
                // Shows the IO error text while finishing the refresh, then reverts the switch.
                finishRefresh(refreshLayout, e.getMessage());
                showStoredPushState();
            }
        });
    }

    //开关回到已保存的绑定状态
    private void showStoredPushState() {
        String push = (String) DataSharedPreferences.get("BIND", "");
        // Same mapping as in initView: only "1" shows as on.
        lineviewMePush.setSwitch(TextUtils.equals(push, "1"));
    }

    /**
     * 退出登录
     */
    private void outLoginRequest() {
        String registrationId = JPushInterface.getRegistrationID(mActivity);
        // Without a registration id the unbind call is skipped and the user is logged out locally
        // at once.
        if (TextUtils.isEmpty(registrationId)) {
            ToastUtils.showToast(mActivity, "Get registration fail, JPush init failed!");
            //强制下线
            ApkUtils.forceOffline(mActivity);
            return;
        }
        String orgId = "";
        if (responseLogin != null && !TextUtils.isEmpty(responseLogin.getData().getOrgId())) {
            orgId = responseLogin.getData().getOrgId();
        }
        //参数
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() : ""));
        params.put("orgId", orgId);
        params.put("registrationId", registrationId);
        //请求地址
        String url = "http://esm-service.example:10000/esm-app-service/esm/manager/app/message/platform/unbind";

        // The progress dialog stays up until either callback dismisses it.
        showDialog();
        HttpUtils.postFormRequest(url, params, new HttpCallback() {
            @Override public void requestSuccess(String result) {
                dismissDialog();
                //设置解除解绑状态
                ResponseRegist responseRegist = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
                if (responseRegist != null) {
                    // "BIND" becomes "2" only when the server confirms; logout still happens for
                    // any reply that reaches this callback, including an unparsable one.
                    if ("1".equals(responseRegist.getMeta().getCode())) {
                        DataSharedPreferences.set("BIND", "2");
                    }
                }
                //强制下线
                ApkUtils.forceOffline(mActivity);
            }

            @Override public void requestError(Request request, IOException e) {
                // A network error keeps the user logged in and only shows a failure toast.
                dismissDialog();
                ToastUtils.showToast(mActivity, "退出失败!");
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the getUsers callbacks check.
        unbinder.unbind();
        // Pairs with registerReceiver in initView; receiver is null only if initView never ran.
        if (receiver != null) mActivity.unregisterReceiver(receiver);
    }

    @OnClick({R.id.lineview_me_his, R.id.tv_more, R.id.tv_me_org, R.id.lineview_me_version, R.id.lineview_me_about, R.id.lineview_me_info, R.id.tv_me_outlogin, R.id.lineview_me_feedback}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lineview_me_info:
                // The && short-circuits, so getData is reached only after checkLogin accepts the
                // cached login; visitors are refused.
                if (checkLogin(MeFragment.this.responseLogin) && !responseLogin.getData().isVisitor())
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class));
                break;
            case R.id.lineview_me_feedback:
                if (checkLogin(MeFragment.this.responseLogin))
                    startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            case R.id.lineview_me_about:
                Intent intent = new Intent();
                intent.setClass(mActivity, WebActivity.class);
                intent.putExtra("url", ABOUT_URL);
                // The flag is passed as the string "false", not a boolean extra.
                intent.putExtra("isOtherBrowser", "false");
                startActivity(intent);
                break;
            case R.id.tv_me_outlogin:
                outLoginRequest();
                break;
            case R.id.tv_me_org:
                // Logged out, the tap starts the login flow; logged in, it only shows an
                // unauthorized toast.
                if (responseLogin == null)
                    ApkUtils.forceOffline(mActivity);
                else
                    ToastUtils.showToast(mActivity, R.string.pointcomp_unauthorized);
                break;
            case R.id.lineview_me_version:
                //检查版本
                checkUpdate();
                break;
            case R.id.lineview_me_his:
                if (checkLogin(MeFragment.this.responseLogin))
                    startActivity(new Intent(mActivity, PromoteHisActivity.class));
                break;
            case R.id.tv_more:
                // tel stays empty until getUsers succeeds, so an early tap shows the not-found
                // toast.
                if (!TextUtils.isEmpty(tel)) callPhone(tel, name);
                else ToastUtils.showToast(mActivity, "很抱歉，未找到客户经理联系方式！");
                break;
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean isMain = getActivity() instanceof HomeActivity;
        }
    }

    /**
     * 打电话
     */
    private void callPhone(String tel, String name) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // %n puts the prompt, number and name on three lines.
        builder.setMessage(StringUtils.format("是否拨打客户经理电话？%n%s%n%s", tel, name))
                .setNegativeButton("确认", (dialog, whichButton) -> {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel);
                    intent.setData(data);
                    // If no app can handle the dial intent, the tap does nothing.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                })
                .setPositiveButton("取消", (dialog, whichButton) -> {

                })
                .show();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {

        showDialog();
        UpdateVersionUtil.checkVersion(getActivity(), "http://esm-service.example:10000/esm-app-service/esm/manager/app/version/get", null, new UpdateVersionUtil.UpdateListener() {
            @Override public void onUpdateReturned(int updateStatusCode, ResponseUpdate responseData) {

                // The dialog is dismissed before any branch, so codes other than 1, 2 and 3 end
                // silently.
                dismissDialog();

                switch (updateStatusCode) {
                    case 1:
                        // 无新版本
                        ToastUtils.showToast(getActivity(), "暂时没有检测到新版本");
                        break;
                    case 2:
                        // 有新版本
                        if (responseData.getData() != null) showUpdateDialog(responseData.getData());
                        break;
                    case 3:
                        // 检查失败
                        App.showResultToast(getActivity());
                        break;
                }
            }
        });
    }

    /**
     * 显示新版本更新对话框
     */
    private void showUpdateDialog(final ResponseUpdate.VersionData versionData) {

        ConfirmDialog dialog = new ConfirmDialog(getActivity(), StringUtils.format("%s", "发现新版本！"), StringUtils.format("版本：%s%n更新内容：%n%s", versionData.getVersionName(), versionData.getUpdateLog()), StringUtils.format("立即更新"));
        dialog.setConfirmText(() -> {
            String serviceClassName = DownloadIntentService.class.getName();
            // A running download service blocks a second download; the user only gets a toast.
            if (ApkUtils.isServiceRunning(serviceClassName, getActivity())) {
                ToastUtils.showToast(getActivity(), "正在下载");
                return;
            }

            String downloadUrl = versionData.getPath();

            //启动下载服务
            Intent downloadService = new Intent(getActivity(), DownloadIntentService.class);
            Bundle bundle = new Bundle();
            bundle.putString("download_url", downloadUrl);
            bundle.putInt("download_id", versionData.getId());
            bundle.putLong("download_size", versionData.getApkSize());
            // The file name is the last URL segment, for example ".../files/app.apk" gives
            // "app.apk"; a URL without '/' gives index -1 + 1 = 0, the whole URL.
            bundle.putString("download_file", downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
            downloadService.putExtras(bundle);
            // The service is started from the application object instead of the fragment's
            // activity.
            App.getInstance().startService(downloadService);
        });
        // Any exception from show, such as one thrown when the activity window is gone, is printed
        // instead of crashing.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
