/*
 * One screen serves two SMS-verified flows, chosen by the "MARK" extra. With "1" it sends and
 * verifies a code through the auth service, then opens ApproveActivity with the verify reply and
 * the typed password, and returns that screen's "tel" to the caller. With any other value it sends
 * a code through the app service, then posts mobile, code, bizId and the new password as JSON to
 * reset the password. getCode must succeed before verifyCode will send anything, because
 * verifyCode needs the bizId from the send reply. TimeCount locks the code button for 60 seconds
 * after each successful send.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseComm;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_value1)
    ClearEditText etValue1;
    @BindView(R.id.et_value2)
    ClearEditText etValue2;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_value3)
    ClearEditText etValue3;
    @BindView(R.id.linear_btn)
    LinearLayout linearBtn;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;

    private TimeCount timeCount;
    /**
     * Set only when a code send succeeds; verifyCode refuses to proceed while it is empty.
     */
    private String bizId;//短信安全码
    private String mobile;//手机号
    private String code;//验证码
    /**
     * Stays null without extras; TextUtils.equals(null, "1") is false, so that case follows the
     * password-reset path.
     */
    private String mark;

    /**
     * Matched in onActivityResult to recognise ApproveActivity's result.
     */
    private static final int REQUEST_CODE_APPROVE=600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mark = (String) bundle.getSerializable("MARK");
        }

        // Title and button text both follow the mode: account-reset wording for "1",
        // password-reset wording otherwise.
        tvTitle.setText(TextUtils.equals(mark,"1")?getResources().getString(R.string.account_reset):getResources().getString(R.string.password_reset_text));
        btnNext.setText(TextUtils.equals(mark,"1")?getResources().getString(R.string.next):getResources().getString(R.string.password_reset_text));
        tvMore.setVisibility(View.GONE);
        // These two views are hidden in both modes.
        etValue3.setVisibility(View.GONE);
        linearBtn.setVisibility(View.GONE);

        // 60,000 ms total with a tick about every 1,000 ms; onTick shows whole seconds by integer
        // division, so 45,300 ms left displays 45.
        timeCount=new TimeCount(60000,1000);

        // Starts disabled. The three watchers below apply the same rule on every edit of any of
        // the three fields: enabled only when phone, etValue1 and etValue2 are all non-empty.
        btnNext.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etPhone.length()!=0&&etValue1.length()!=0&&etValue2.length()!=0){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etValue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etPhone.length()!=0&&etValue1.length()!=0&&etValue2.length()!=0){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etValue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etPhone.length()!=0&&etValue1.length()!=0&&etValue2.length()!=0){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep touching tvCodeGet after the screen is
        // gone.
        timeCount.cancel();
    }

    //定义 计时器 类
    class TimeCount extends CountDownTimer {

        /**
         * Parameters are the total duration and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label, makes the button clickable again and sets its
            // background back to white.
            tvCodeGet.setText("获取验证码");
            tvCodeGet.setClickable(true);
            tvCodeGet.setBackgroundColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // While counting, the button is greyed out and not clickable, which blocks repeat
            // sends.
            tvCodeGet.setBackgroundColor(getResources().getColor(R.color.colorGray_0));
            tvCodeGet.setClickable(false);
            tvCodeGet.setText(StringUtils.format("重新发送(%s)",millisUntilFinished / 1000));
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_code_get, R.id.btn_next, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            // The back area and the hidden tv_more both just close the screen.
            case R.id.tv_more:
                finish();
                break;
            case R.id.tv_code_get:
                getCode();
                break;
            case R.id.btn_next:
                verifyCode();
                break;
            default:
        }
    }

    //获取短信验证码
    private void getCode() {
        // An invalid number is cleared and focused, and nothing is sent.
        if (!Util.isMobileNO(etPhone.getText().toString())) {
            etPhone.requestFocus();
            etPhone.getText().clear();
            ToastUtils.showToast(mContext,getResources().getString(R.string.account_reset_illegal));
            return;
        }

        HashMap<String,String> params=new HashMap<>();
        params.put("mobile",etPhone.getText().toString());
        // The send endpoint depends on the mode: the auth service for "1", the app service
        // otherwise.
        String url=TextUtils.equals(mark,"1")?"http://server.example:10000/esm-auth-service/esm/collection/auth/sms/sendMessageCode":"http://server.example:10000/esm-app-service/esm/manager/app/sms/sendMessageCode";

        showDialog();
        HttpUtils.getFormRequest(url, params, new HttpCallback() {
            @Override
            public void requestSuccess(String json) {
                dismissDialog();
                ResponseRegist entity = GsonUtils.parseJsonWithGson(json, ResponseRegist.class);
                if (entity!=null){
                    if ("1".equals(entity.getMeta().getCode())){
                        // The timer starts only after a successful send, so a failed send can be
                        // retried at once.
                        bizId=entity.getData().getBizId();
                        timeCount.start();//开始计时
                    }else{
                        ToastUtils.showToast(mContext,entity.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    //提交验证码
    private void verifyCode() {
        // Rechecks the number because the phone field may have been edited after the code was
        // sent.
        if (!Util.isMobileNO(etPhone.getText().toString())) {
            etPhone.requestFocus();
            etPhone.getText().clear();
            ToastUtils.showToast(mContext,getResources().getString(R.string.account_reset_illegal));
            return;
        }

        // An empty bizId means no code was sent successfully, so the user is asked to request one
        // first.
        if (TextUtils.isEmpty(bizId)){
            ToastUtils.showToast(mContext,getResources().getString(R.string.account_reset_codeagain));
            return;
        }

        showDialog();
        if (TextUtils.equals(mark,"1")){
            HashMap<String,String> params=new HashMap<>();
            params.put("mobile",etPhone.getText().toString());
            params.put("code",etValue1.getText().toString());
            try {
                // In the form request bizId is URL-encoded; the JSON branch below sends it as
                // stored.
                params.put("bizId",URLEncoder.encode(bizId,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpUtils.getFormRequest("http://server.example:10000/esm-auth-service/esm/collection/auth/sms/verifyMessageCode", params, new HttpCallback() {
                @Override
                public void requestSuccess(String json) {
                    dismissDialog();
                    ResponseRegist entity = GsonUtils.parseJsonWithGson(json, ResponseRegist.class);
                    if (entity!= null){
                        if ("1".equals(entity.getMeta().getCode())){
                            Intent intent=new Intent();
                            Bundle bundle=new Bundle();
                            // Passes the whole verify reply and the typed password on to
                            // ApproveActivity; this screen finishes only when that result comes
                            // back OK.
                            bundle.putSerializable("entity",entity);
                            bundle.putSerializable("password",etValue2.getText().toString());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, ApproveActivity.class);
                            startActivityForResult(intent,REQUEST_CODE_APPROVE);
                        }else{
                            ToastUtils.showToast(mContext,entity.getMeta().getMessage());
                        }
                    }
                }

                @Override
                public void requestError(Request request, IOException e) {
                    dismissDialog(e.getMessage());
                }
            });
        }else{
            // The reset request is a JSON body. Any JSONException from put is only printed, which
            // leaves the remaining keys out.
            JSONObject params=new JSONObject();
            try {
                params.put("mobile",etPhone.getText().toString());
                params.put("code",etValue1.getText().toString());
                params.put("bizId",bizId);
                params.put("password",etValue2.getText().toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            HttpUtils.postByteRequest("http://server.example:10000/esm-app-service/esm/manager/app/user/restpassword", "application/json",params.toString(), new HttpCallback() {
                @Override
                public void requestSuccess(String json) {
                    dismissDialog();
                    ResponseComm entity=GsonUtils.parseJsonWithGson(json, ResponseComm.class);
                    if (entity!=null){
                        // Shows the server message in every case, but closes the screen only when
                        // the code is "1".
                        ToastUtils.showToast(mContext,entity.getMeta().getMessage());
                        if ("1".equals(entity.getMeta().getCode())){
                            finish();
                        }
                    }

                }

                @Override
                public void requestError(Request request, IOException e) {
                    dismissDialog(e.getMessage());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK from ApproveActivity, copies its "tel" extra into this screen's own launch intent,
        // returns that intent as the result, and finishes. data must carry extras here.
        if (requestCode==REQUEST_CODE_APPROVE && resultCode==RESULT_OK){
            Intent intent=getIntent();
            intent.putExtra("tel",data.getExtras().getSerializable("tel"));
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
