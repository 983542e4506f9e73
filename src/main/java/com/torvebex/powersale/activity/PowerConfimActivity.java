/*
 * Shows a company's monthly electricity forecast split into five amounts and lets the user confirm
 * it or submit changed figures. onCreate binds the views and calls initView, which reads the
 * cached login, locks the fields and, when the intent carries a TradeBean, fetches the breakdown
 * that processResult writes into the five fields. The read button posts a confirmation and closes
 * with RESULT_OK. The modify button opens a dialog whose confirm unlocks the fields. The commit
 * post then leaves the screen open and relocks them. The login, the trade bean and isCollect are
 * set only in initView and read by every later step.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseElecDecomse;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.other.TradeBean;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电量预测
 */
public class PowerConfimActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.linear_btn)
    LinearLayout linearBtn;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_agreement)
    EditText etAgreement;
    @BindView(R.id.et_stopreplace)
    EditText etStopreplace;
    @BindView(R.id.et_replace)
    EditText etReplace;
    @BindView(R.id.et_conventional)
    EditText etConventional;
    @BindView(R.id.et_surplus)
    EditText etSurplus;
    /**
     * Cache key that initView reads the login response from; if nothing is cached, responseLogin
     * stays null and doRequest(String) sends nothing.
     */
    String cacheKey = "cache_login_user";
    private ResponseLogin responseLogin;
    private TradeBean tradeBean;
    /**
     * True when the cached login's org type is "02"; viewEdit then skips the button swap, so these
     * users see the same buttons whether the fields are locked or editable.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_confim);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        if (responseLogin != null) {
            if (TextUtils.equals(responseLogin.getData().getOrgType(), "02")) {
                isCollect = true;
            }
        }
        // Fields start read-only and only the confirm callback of the dialog in edit() unlocks
        // them.
        viewEdit(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a TradeBean extra the title is not set and no request is made, so the fields
            // keep their layout contents.
            tradeBean = (TradeBean) bundle.getSerializable("TRADE_BEAN");
            if (tradeBean != null) {
                tvTitle.setText(StringUtils.format("%s电量预测", tradeBean.getCompanyName()));
                doRequest(tradeBean);
            }
        }
    }

    /**
     * 请求电量分解数据
     */
    private void doRequest(TradeBean tradeBean) {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        // A date shaped A-B sends year=A and month=B; a date without a dash sends only customerId,
        // and any parts after the second are ignored.
        String[] split = tradeBean.getDate().split("-");
        if (split.length > 1) {
            params.put("year", split[0]);
            params.put("month", split[1]);
        }
        params.put("customerId", StringUtils.format("%s", tradeBean.getCompanyId()));
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/decompose/getElecDecomposeByCustomerId",
                params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                processResult(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // On a network failure the exception message goes to dismissDialog and the fields
                // are left unchanged.
                dismissDialog(e.getMessage());
            }
        });
    }

    /**
     * 电量预测确认提交
     */
    private void doRequest(String type) {
        // Builds a readable summary of the five edited values and posts it as a confirmation
        // record; "read" means plain confirmation, anything else is a modification note. Without a
        // cached login there is no customer to confirm for, so nothing is sent.
        if (tradeBean == null || responseLogin == null) return;
        String results = "";
        // The summary copies each field's text as displayed, so any separators that processResult
        // inserted are sent as part of detail.
        String[] split = tradeBean.getDate().split("-");
        if (split.length > 1) {
            results = StringUtils.format("%s年%s月，长期战略协议为%s千瓦时，自备电厂停发替代%s千瓦时，" +
                            "电能替代%s千瓦时，常规直购电%s千瓦时，富余电量%s千瓦时",
                    split[0], split[1], etAgreement.getText().toString(),
                    etStopreplace.getText().toString(), etReplace.getText().toString(),
                    etConventional.getText().toString(), etSurplus.getText().toString());
        } else {
            // A date without a dash returns before showDialog, so no request is sent and no
            // loading dialog appears.
            return;
        }
        showDialog();
        // orgId falls back to an empty string when the login has none, so the body carries the key
        // in both cases.
        String orgId = "";
        if (responseLogin != null) {
            if (!TextUtils.isEmpty(responseLogin.getData().getOrgId())) {
                orgId = responseLogin.getData().getOrgId();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("confirmDate", tradeBean.getDate());
            // responseLogin was checked at the top.
            jsonObject.put("customerId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
            // type and state are fixed codes; only overview and detail differ between a
            // confirmation and a modification.
            jsonObject.put("type", "02");
            jsonObject.put("overview", type.equals("read") ? "电量预测确认" : "电量预测修改意见");
            jsonObject.put("detail", results);
            jsonObject.put("createUser", StringUtils.format("%s", responseLogin.getData().getId()));
            jsonObject.put("orgId", orgId);
            jsonObject.put("state", "02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postByteRequest("http://api.example:10000/esm-app-service/esm/manager/app/decompose/tradeconfirm/add",
                "application/json", jsonObject.toString(), new HttpCallback() {
                    @Override
                    public void requestSuccess(String result) {
                        dismissDialog();
                        // The reply is parsed with the login class only for its meta block. The
                        // message is shown whenever parsing succeeds, and code "1" marks success.
                        ResponseLogin response = GsonUtils.parseJsonWithGson(result, ResponseLogin.class);
                        if (response != null) {
                            ToastUtils.showToast(mContext, response.getMeta().getMessage());
                            if ("1".equals(response.getMeta().getCode())) {
                                // On success the fields are locked again. A confirmation also
                                // closes the screen with RESULT_OK, while a modification stays
                                // open.
                                viewEdit(false);
                                if (TextUtils.equals(type, "read")) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void requestError(Request request, IOException e) {
                        dismissDialog(e.getMessage());
                    }
                });
    }

    private void processResult(String result) {
        // A failed parse shows the generic parse-error text; a code other than "1" shows the
        // server's message and leaves the fields untouched.
        ResponseElecDecomse elecDecomse = GsonUtils.parseJsonWithGson(result, ResponseElecDecomse.class);
        if (elecDecomse != null) {
            if ("1".equals(elecDecomse.getMeta().getCode())) {
                tvCurrentDate.setText(StringUtils.format("%s年%s月", elecDecomse.getData().getYear(),
                        elecDecomse.getData().getMonth()));
                // Each amount goes through Util.parseNumber with the grouping pattern before it is
                // placed in its editable field.
                etAgreement.setText(StringUtils.format("%s", Util.parseNumber(",###,###",
                        elecDecomse.getData().getStrategicAgreement())));
                etStopreplace.setText(StringUtils.format("%s", Util.parseNumber(",###,###",
                        elecDecomse.getData().getSelfContained())));
                etReplace.setText(StringUtils.format("%s", Util.parseNumber(",###,###",
                        elecDecomse.getData().getEnergyContained())));
                etConventional.setText(StringUtils.format("%s", Util.parseNumber(",###,###",
                        elecDecomse.getData().getConventionPurchase())));
                etSurplus.setText(StringUtils.format("%s", Util.parseNumber(",###,###",
                        elecDecomse.getData().getIncrementalTransaction())));
            } else {
                ToastUtils.showToast(this, elecDecomse.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.Parse_exception));
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_commit_idea, R.id.btn_read, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Every click wired by the binding class arrives here. btn_read and btn_commit share the
        // submit path and differ only in the type string passed on.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_commit_idea:
                edit();
                break;
            case R.id.btn_read:
                doRequest("read");
                break;
            case R.id.btn_commit:
                doRequest("commit");
                break;
        }
    }

    /**
     * 修改
     */
    private void edit() {
        // The dialog only explains the modification; editing is switched on in its confirm
        // callback, not when the dialog opens.
        ConfirmDialog dialog = new ConfirmDialog(mContext, StringUtils.format("%s", getResources()
                .getString(R.string.predict_modify)), StringUtils.format("%s", getResources()
                .getString(R.string.predict_modify_text)), StringUtils.format("%s", getResources()
                .getString(R.string.I_got_it)));
        dialog.setConfirmText(() -> viewEdit(true));
        // The dialog is not shown on a finishing activity, whose window may already be going away.
        if (!this.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void viewEdit(boolean isEdit) {
        // Touch-mode focus and plain focus are switched together, so a locked field can be neither
        // tapped into nor reached by focus navigation.
        etAgreement.setFocusableInTouchMode(isEdit);
        etStopreplace.setFocusableInTouchMode(isEdit);
        etReplace.setFocusableInTouchMode(isEdit);
        etConventional.setFocusableInTouchMode(isEdit);
        etSurplus.setFocusableInTouchMode(isEdit);
        etAgreement.setFocusable(isEdit);
        etStopreplace.setFocusable(isEdit);
        etReplace.setFocusable(isEdit);
        etConventional.setFocusable(isEdit);
        etSurplus.setFocusable(isEdit);
        // When unlocking, focus moves to the first field so typing can start at once.
        if (isEdit) etAgreement.requestFocus();
        // When isCollect is false, editing hides the read/modify button row and shows the commit
        // button, and locking reverses the swap.
        if (!isCollect) {
            linearBtn.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            btnCommit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
    }
}
