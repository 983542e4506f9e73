/*
 * Lets a logged-in user change the password on the shared personal-info layout, relabelled with
 * three password fields. doRequest checks the input in order (old, new, confirm, then new equals
 * confirm) and stops at the first failure with a toast. It then sends the cached user id with the
 * old and new password as a form PUT. processingResult turns a code "1" reply into a dialog whose
 * confirm action opens LoginActivity, finishes all stacked activities and clears the cached login.
 * Any other code shows the server message.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.ActivityStackControlUtil;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChangePwActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.key1)
    TextView key1;
    @BindView(R.id.value1)
    EditText value1;
    @BindView(R.id.key2)
    TextView key2;
    @BindView(R.id.value2)
    EditText value2;
    @BindView(R.id.key3)
    TextView key3;
    @BindView(R.id.value3)
    EditText value3;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * Same key CalculateActivity reads for customerId; the success path below overwrites it with
     * null.
     */
    String cacheKey = "cache_login_user";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reuses activity_personalinfo, so the unused tv_more is hidden and every label and hint is
     * replaced for password entry.
     */
    private void initView() {
        tvMore.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.password_reset));
        key1.setText(getResources().getString(R.string.password_old));
        key2.setText(getResources().getString(R.string.password_new));
        key3.setText(getResources().getString(R.string.password_confirm));
        value1.setHint(getResources().getString(R.string.password_reset_old));
        value2.setHint(getResources().getString(R.string.password_reset_new));
        value3.setHint(getResources().getString(R.string.password_reset_again));
        // The password variation masks the typed characters in all three fields.
        value1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        value2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        value3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void doRequest() {
        String oldPassword = value1.getText().toString();
        String newPassword = value2.getText().toString();
        String confirmPassword = value3.getText().toString();
        // Checks run in display order, and each failure moves focus to the field to fix, so the
        // user sees one problem at a time.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(this, getResources().getString(R.string.password_reset_old));
            value1.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(this, getResources().getString(R.string.password_reset_new));
            value2.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, getResources().getString(R.string.password_reset_again));
            value3.requestFocus();
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "abc " count as different.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showToast(this, getResources().getString(R.string.password_reset_nodiff));
            return;
        }

        // The dialog opens only after every check passes, so the early returns above never leave
        // it showing.
        showDialog();
        Map<String, String> map = new HashMap<>();
        ResponseLogin responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        // Without a cached login, the id sent is an empty string.
        map.put("id", StringUtils.format("%s", null != responseLogin ? responseLogin.getData().getId() : ""));
        map.put("oldPassword", value1.getText().toString());
        // value3 is the confirmation, which equals value2 after the check above, so this sends the
        // new password.
        map.put("newPassword", value3.getText().toString());
        HttpUtils.putRequestForm("http://api.powersale.example:10000/esm-auth-service/esm/collection/auth/users/changePassword", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                processingResult(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    private void processingResult(String result) {
        // A reply that fails to parse gives null and falls through to the generic parse-error
        // toast.
        ResponseRegist response = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
        if (null != response) {
            if ("1".equals(response.getMeta().getCode())) {
                //修改成功，重新登录
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, StringUtils.format("%s", getResources().getString(R.string.login_back))
                        , StringUtils.format("%s", getResources().getString(R.string.password_reset_effect)),
                        StringUtils.format("%s", getResources().getString(R.string.I_got_it)));
                // On confirm, the login screen is started before the activity stack is finished.
                // The cached login under cacheKey is then overwritten with null.
                confirmDialog.setConfirmText(() -> {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                    ActivityStackControlUtil.getInstance().finishAll();
                    DataSharedPreferences.writeCache(cacheKey, null);
                });
                // Showing a dialog on a finishing activity can throw, since its window is going
                // away. The isShowing check stops the same dialog from being shown twice.
                if (!isFinishing()) {
                    if (!confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
                }
            } else {
                ToastUtils.showToast(mContext, response.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * rl_back closes the screen; btn_change runs the validation and request in doRequest.
     */
    @OnClick({R.id.rl_back, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_change:
                doRequest();
                break;
            default:
                break;
        }
    }
}
