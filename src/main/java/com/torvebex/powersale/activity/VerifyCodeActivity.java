/*
 * Binds a unified social credit code to the logged-in user in three steps. The next button
 * normalizes the typed code and checks its length, then verifyCode asks the server for the company
 * behind it. showCreditParam validates the reply and shows a confirm dialog with the company
 * details. Confirming calls bindCode, which posts the code and company name with the cached user
 * id, and on success returns RESULT_OK and closes.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseCode;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ClearEditText;
import com.torvebex.powersale.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 绑定统一社会信用代码：查询企业信息，确认后绑定到当前用户
 */
public class VerifyCodeActivity extends BaseActivity {
    /**
     * The code input, read only when the next button is pressed.
     */
    private ClearEditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定信用代码");
        findViewById(R.id.tv_more).setVisibility(View.GONE);
        etCode = findViewById(R.id.et_value1);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Hyphens are removed before trimming, so a 19-character entry containing one hyphen
            // becomes 18 characters and passes; inner spaces are kept and count towards the
            // length.
            String code = etCode.getText().toString().replace("-", "").trim();
            if (code.length() != 18) {
                ToastUtils.showToast(mContext, "企业信用代码长度应为18位。");
                return;
            }
            // The normalized code travels on through the callback, so later edits to the field do
            // not affect this request.
            verifyCode(code);
        });
    }

    private void verifyCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("creditCode", code);
        showDialog();
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/user/findenterpriseinfo", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                // The typed code is passed along as a fallback in case the server does not echo
                // one back.
                showCreditParam(code, result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    private void showCreditParam(String code, String result) {
        ResponseCode entity = GsonUtils.parseJsonWithGson(result, ResponseCode.class);
        if (entity == null) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
            return;
        }
        // Meta code "1" means success; otherwise the server's message is shown and the flow stops.
        if (!"1".equals(entity.getMeta().getCode())) {
            ToastUtils.showToast(mContext, entity.getMeta().getMessage());
            return;
        }
        // A reply without a company name is treated as not found, so no dialog appears.
        if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getCompanyName())) {
            ToastUtils.showToast(mContext, "未查询到该企业信息");
            return;
        }
        String companyName = entity.getData().getCompanyName();
        // Prefers the server's spelling of the code and falls back to the typed one when it is
        // empty.
        String creditCode = TextUtils.isEmpty(entity.getData().getCreditCode()) ? code : entity.getData().getCreditCode();
        // Empty address or phone fields are shown with the placeholder "暂无".
        String companyParam = StringUtils.format("企业名称：%s\n企业地址：%s\n联系电话：%s", companyName,
                TextUtils.isEmpty(entity.getData().getCompanyAddress()) ? "暂无" : entity.getData().getCompanyAddress(),
                TextUtils.isEmpty(entity.getData().getCompanyTel()) ? "暂无" : entity.getData().getCompanyTel());
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "企业信息验证", companyParam, "确认信息", true);
        confirmDialog.setConfirmText(() -> bindCode(creditCode, companyName));
        // Skips showing when the activity is finishing, since a dialog cannot be attached to a
        // window that is going away.
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void bindCode(String creditCode, String companyName) {
        ResponseLogin responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from the cached login; without one it is sent as an empty string.
        params.put("userId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() : ""));
        params.put("creditCode", creditCode);
        params.put("companyName", companyName);
        showDialog();
        HttpUtils.postFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/user/bindcreditcode", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponseRegist entity = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
                if (entity == null) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                } else if ("1".equals(entity.getMeta().getCode())) {
                    // RESULT_OK tells the starting screen that the bind succeeded; other outcomes
                    // keep this screen open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(mContext, entity.getMeta().getMessage());
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }
}
