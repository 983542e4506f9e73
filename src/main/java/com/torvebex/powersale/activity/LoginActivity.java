/*
 * Signs a user in, either with typed credentials or with a fixed visitor account, and on a server
 * success code opens the home screen. On start it refills the fields from the cached login
 * response and a separately stored password, and two text watchers keep the login button enabled
 * only while both fields are non-empty. The click handler sets isVisitorLogin before calling
 * loginRequest, because the success callback reads that flag to decide whether to relabel the
 * response as a visitor before caching it under cacheKey. The register and more labels both open
 * RegisteredActivity, differing only in the MARK extra.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.model2.HomeActivity;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.velrelor.autohideime.HideIMEUtil;

public class LoginActivity extends BaseActivity {
    /**
     * Request code for RegisteredActivity; onActivityResult only passes the result to the
     * superclass, so nothing here acts on it.
     */
    private static final int REQUEST_CODE_REGISTERED = 500;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_registr)
    TextView tvRegistr;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Key for the cached ResponseLogin; initUserInfo reads it and the success callback writes it,
     * so both must use this one key.
     */
    private String cacheKey = "cache_login_user";
    /**
     * 1 when the visitor label started the request and 0 for the login button; it is read only
     * when the response arrives, so it reflects the last click made before then.
     */
    private int isVisitorLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        HideIMEUtil.wrap(this);

        tvTitle.setText("登录");
        tvBack.setText("游客账号");
        tvMore.setText("注册");

        // Runs after ButterKnife.bind so the bound fields are already set.
        initUserInfo();
    }

    private void initUserInfo() {
        // Holds the response from the last successful login; it is null on first run, which takes
        // the else branch and leaves the fields empty and the button disabled.
        ResponseLogin responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        if (responseLogin != null) {
            // The password is not part of the cached response; the success callback stores it
            // under its own key, and "" is the default when it is absent.
            String password = (String) DataSharedPreferences.get("password", "");
            String account = responseLogin.getData().getAccount();
            etUsername.setText(account);
            etPassword.setText(password);
            // These setText calls run before the watchers below are attached, so the button state
            // for prefilled text has to be set here by hand.
            btnLogin.setEnabled(true);
        } else {
            etUsername.setText("");
            etPassword.setText("");
            btnLogin.setEnabled(false);
        }
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule and check both fields, whichever one changed:
                // for example, username "a" with an empty password keeps the button disabled.
                if (etUsername.length() != 0 && etPassword.length() != 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etUsername.length() != 0 && etPassword.length() != 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Focuses the first empty field and returns without sending a request; the username is checked
     * first, so when both fields are empty only the username gets focus.
     */
    private void userCheck() {
        String userName = etUsername.getText().toString();
        String passWord = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            etUsername.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            etPassword.requestFocus();
            return;
        }

        loginRequest(userName, passWord);
    }

    private void loginRequest(String userName, String passWord) {
        // The progress dialog is dismissed in both callbacks, with the exception message on
        // failure.
        showDialog();
        // Form fields are the account and password plus a fixed client type and a fixed org id.
        HashMap<String, String> params = new HashMap<>();
        params.put("account", userName);
        params.put("password", passWord);
        params.put("clientType", "android");
        params.put("orgId","41");
        HttpUtils.postFormRequest("http://esm.example:10000/esm-auth-service/esm/collection/auth/login", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                // A null result from parsing falls through to the generic retry toast at the
                // bottom.
                ResponseLogin responseLogin = GsonUtils.parseJsonWithGson(result, ResponseLogin.class);
                if (responseLogin != null) {
                    // The server reports success with meta code "1"; any other code shows the
                    // server's own message.
                    if ("1".equals(responseLogin.getMeta().getCode())) {
                        // Tags crash reports with the account that logged in.
                        CrashReport.setUserId(StringUtils.format("%s", userName));
                        // Token and typed password are stored before the visitor relabeling, so
                        // they are saved for visitor logins too.
                        DataSharedPreferences.set("BIND", "0");
                        DataSharedPreferences.set("accessToken", responseLogin.getData().getAccessToken());
                        DataSharedPreferences.set("password", passWord);
                        // Relabeling needs both conditions: typing the demo account into the form
                        // leaves isVisitorLogin at 0, so that login keeps the server's name and
                        // organisation.
                        if (TextUtils.equals(userName, "ntyh001") && isVisitorLogin == 1) {
                            responseLogin.getData().setVisitor(true);
                            responseLogin.getData().setName("游客");
                            responseLogin.getData().setOrgName("演示公司");
                        }
                        // Caches the possibly relabeled response so the next launch prefills the
                        // account, then finishes this screen after starting HomeActivity so Back
                        // does not return to login.
                        if (responseLogin.getData() != null) {
                            DataSharedPreferences.writeCache(cacheKey, responseLogin);
                            startActivity(new Intent(mContext, HomeActivity.class));
                            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                            finish();
                        }

                    } else {
                        ToastUtils.showToast(mContext, responseLogin.getMeta().getMessage());
                    }
                } else {
                    ToastUtils.showToast(mContext, "登录失败,请重试!");
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_back,R.id.btn_login, R.id.tv_registr, R.id.tv_find, R.id.tv_more})
    public void onViewClicked(View view) {
        // Intent and bundle are built for every click but used only by the two branches that open
        // RegisteredActivity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back://游客账号
                isVisitorLogin = 1;
                // The visitor path skips userCheck and always sends the fixed demo account.
                loginRequest("ntyh001", "1");
                break;
            case R.id.btn_login:
                isVisitorLogin = 0;
                userCheck();
                break;
            case R.id.tv_registr:
                // MARK "0" here and "1" for tv_more are the only difference between the two ways
                // into RegisteredActivity.
                bundle.putSerializable("MARK", "0");
                intent.putExtras(bundle);
                intent.setClass(mContext, RegisteredActivity.class);
                startActivityForResult(intent, REQUEST_CODE_REGISTERED);
                break;

            // tv_find is bound but its click does nothing.
            case R.id.tv_find:
                break;

            case R.id.tv_more:
                bundle.putSerializable("MARK", "1");
                intent.putExtras(bundle);
                intent.setClass(mContext, RegisteredActivity.class);
                startActivityForResult(intent, REQUEST_CODE_REGISTERED);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
