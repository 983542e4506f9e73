/*
 * Collects a name, ID card number and enterprise credit code, checks them and posts a registration
 * form, handing the phone number back to the caller on success. initView reads the registration
 * entity and password extras; two text watchers enable the register button only while the name and
 * credit code fields both hold text, and the credit-code watcher also regroups the code as typed.
 * A click validates the ID number if given and requires an 18-character code. verifyCode looks the
 * code up, showCreditParam fills companyName, companyAddress and creditCode and asks the user to
 * confirm or enter them, and doRegist sends those fields.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseCode;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.ClearEditText;
import com.torvebex.powersale.view.dialog.ConfirmDialog;
import com.torvebex.powersale.view.dialog.CreditEditDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class ApproveActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_value1)
    ClearEditText etValue1;//姓名
    @BindView(R.id.et_value2)
    ClearEditText etValue2;//身份证号
    @BindView(R.id.et_value3)
    ClearEditText etValue3;//企业信用代码
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.linear_code)
    LinearLayout linearCode;

    /**
     * Set from the "entity" extra; stays null when the intent has no extras, leaving tel empty.
     */
    private ResponseRegist responseRegist;
    /**
     * Taken from the "password" extra and sent unchanged by doRegist, as an empty string when
     * null.
     */
    private String password;
    /**
     * Phone number from the first SMS detail of the entity; doRegist sends it as both account and
     * tel.
     */
    private String tel = "";//手机号
    /**
     * Shared with showCreditParam, the credit dialog and the click handler; doRegist sends
     * whatever these three hold at the time it runs.
     */
    private String companyName = "";//公司名称
    private String companyAddress = "";//公司地址
    private String creditCode = "";//信用代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come after setContentView and before initView, which uses the bound views
        // at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            responseRegist = (ResponseRegist) bundle.getSerializable("entity");
            password = (String) bundle.getSerializable("password");
        }

        // Only the first entry's phone number is used; with no entity, a null list or an empty
        // list, tel keeps its empty default.
        if (responseRegist != null && responseRegist.getData().getSmsSendDetailDTOs() != null && responseRegist.getData().getSmsSendDetailDTOs().size() > 0) {
            tel = responseRegist.getData().getSmsSendDetailDTOs().get(0).getPhoneNum();
        }

        tvTitle.setText("实名认证");
        etValue1.setHint("姓名");
        etValue2.setHint("身份证号");
        etValue3.setHint("企业信用代码");

        tvMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        linearCode.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        // Register starts disabled; the watchers turn it on once both name and credit code have
        // text.
        btnRegist.setEnabled(false);

        // Same enable rule as the credit-code watcher, so editing either field refreshes the
        // button; the ID number field has no watcher and is optional here.
        etValue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etValue1.length() == 0 || etValue3.length() == 0) {
                    btnRegist.setEnabled(false);
                } else {
                    btnRegist.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher field is initialised with the object, before onCreate, so it is ready here,
        // and afterTextChanged can detach and reattach this same instance.
        etValue3.addTextChangedListener(watcher);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etValue1.length() == 0 || etValue3.length() == 0) {
                btnRegist.setEnabled(false);
            } else {
                btnRegist.setEnabled(true);
            }
        }

        // 每三位插入一个"-"分隔信用代码
        @Override
        public void afterTextChanged(Editable text) {
            // Dashes and surrounding spaces are removed first, so every pass regroups the raw
            // characters rather than already grouped text.
            String code = text.toString().trim().replace("-", "");
            StringBuilder newString = new StringBuilder();
            // Shorter input is left as typed, e.g. "12" needs no dash yet.
            if (code.length() >= 3) {
                // Detached so that setText below does not fire this watcher again and loop.
                etValue3.removeTextChangedListener(watcher);
                for (int i = 0; i < code.length(); i++) {
                    newString.append(code.charAt(i));
                    // A dash follows every third character: "1234567" becomes "123-456-7", while
                    // "123456" becomes "123-456-" and loses its trailing dash next.
                    if ((i + 1) % 3 == 0) {
                        newString.append("-");
                    }
                }
                if (newString.toString().endsWith("-")) {
                    newString = new StringBuilder(newString.substring(0, newString.length() - 1));
                }
                etValue3.setText(newString.toString());
                etValue3.addTextChangedListener(watcher);
                // setText moves the cursor, so it is put back at the end of the regrouped text.
                etValue3.setSelection(etValue3.getText().toString().length());
            }
        }
    };

    /**
     * Back and the last-step button both close the screen without setting a result.
     */
    @OnClick({R.id.rl_back, R.id.btn_last, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.btn_last:
                finish();
                break;
            case R.id.btn_regist:
                // The ID number is checked only when typed; an empty string from IDCardValidate
                // lets the flow continue, any other string is shown as the message and stops it.
                if (!TextUtils.isEmpty(etValue2.getText().toString())) {
                    String idCardError = Util.IDCardValidate(etValue2.getText().toString());
                    if (!idCardError.equals("")) {
                        ToastUtils.showToast(mContext, idCardError);
                        return;
                    }
                }

                // Dashes from the watcher are removed before counting, so
                // "123-456-789-012-345-678" counts as 18.
                String code = etValue3.getText().toString().replace("-", "");
                if (!TextUtils.isEmpty(code)) {
                    if (code.length() != 18) {
                        ToastUtils.showToast(mContext, "企业信用代码长度应为18位。");
                        return;
                    }
                    verifyCode(code);
                } else {
                    // Clears values left from an earlier lookup so a registration without a code
                    // sends empty company fields, e.g. when the field holds only dashes.
                    creditCode = "";
                    companyName = "";
                    companyAddress = "";
                    doRegist();
                }
                break;
        }
    }

    /**
     * 注册接口
     */
    private void doRegist() {
        // The progress dialog opened here is closed in both callbacks, with the error message on
        // failure.
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("account", tel);
        params.put("password", TextUtils.isEmpty(password) ? "" : password);
        params.put("name", etValue1.getText().toString());
        params.put("tel", tel);
        params.put("cardId", etValue2.getText().toString());
        params.put("email", "");
        params.put("saleId", "1");
        params.put("orgId", "41");
        params.put("companyName", companyName);
        params.put("companyAddress", companyAddress);
        params.put("creditCode", creditCode);
        HttpUtils.postFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/register/save", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) throws Exception {
                dismissDialog();
                ResponseRegist entity = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
                // An unparsable reply leaves the screen as it is with no message.
                if (entity == null) return;
                // Code "1" is treated as success; any other code shows the server's message and
                // keeps the form open.
                if ("1".equals(entity.getMeta().getCode())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
                            StringUtils.format("%s", getResources().getString(R.string.register_success)),
                            StringUtils.format("%s", getResources().getString(R.string.register_text)),
                            StringUtils.format("%s", getResources().getString(R.string.I_got_it)));
                    // Confirming hands tel back to the caller with RESULT_OK and closes the
                    // screen.
                    confirmDialog.setConfirmText(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("tel", tel);
                        setResult(ApproveActivity.RESULT_OK, intent);
                        finish();
                    });
                    // Shown only while the activity is not finishing and the dialog is not already
                    // showing.
                    if (!isFinishing() && !confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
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

    /**
     * Receives the code without dashes and passes the raw reply on to showCreditParam after
     * closing the progress dialog.
     */
    private void verifyCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("creditCode", code);
        showDialog();
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/user/findenterpriseinfo", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                showCreditParam(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    /**
     * Resets the three company fields first, so a failed or unsuccessful lookup leaves them empty,
     * then fills them from the reply when its code is "1".
     */
    private void showCreditParam(String result) {
        String companyTel = "暂无";
        creditCode = "";//信用代码
        companyName = "";//公司名称
        companyAddress = "";//公司地址
        ResponseCode mResponseCode = GsonUtils.parseJsonWithGson(result, ResponseCode.class);
        if (mResponseCode != null && "1".equals(mResponseCode.getMeta().getCode())) {
            creditCode = mResponseCode.getData().getCreditCode();
            companyName = mResponseCode.getData().getCompanyName();
            companyAddress = mResponseCode.getData().getCompanyAddress();
            companyTel = TextUtils.isEmpty(mResponseCode.getData().getCompanyTel()) ? "" : mResponseCode.getData().getCompanyTel();
        }
        // This local copy of the typed code, dashes removed, shadows the field, which is reached
        // as this.creditCode on the next line.
        String creditCode = etValue3.getText().toString().replace("-", "");
        // Nothing found: the user enters company name and code in an edit dialog seeded with the
        // typed code; the address stays empty.
        if (TextUtils.isEmpty(this.creditCode) && TextUtils.isEmpty(companyName)) {
            CreditEditDialog mCreditEditDialog = new CreditEditDialog(mContext, creditCode);
            // The lambda parameters shadow the fields, so results are written through
            // ApproveActivity.this; dashes are stripped from the entered code before registering.
            mCreditEditDialog.setConfirmText((companyName, creditCode1) -> {
                ApproveActivity.this.companyName = companyName;
                ApproveActivity.this.creditCode = creditCode1.replace("-", "");
                doRegist();
            });
            if (!isFinishing() && !mCreditEditDialog.isShowing()) {
                mCreditEditDialog.show();
            }
        } else {
            // Found: the looked-up name, address and phone are shown, and confirming registers
            // with those values.
            String companyParam = StringUtils.format("企业名称：%s\n企业地址：%s\n联系电话：%s", companyName, companyAddress, companyTel);
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
                    StringUtils.format("%s", "企业信息验证"),
                    companyParam,
                    "确认信息", true);
            confirmDialog.setConfirmText(() -> doRegist());
            if (!isFinishing() && !confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }
}
