/*
 * Collects a contact line and a feedback text and posts them as a form to the message save
 * endpoint. It reuses the release layout, relabels the title, hints and button, and hides the
 * checkbox and the horizontal scroller. A click on the release button validates both fields, reads
 * the cached login for the organisation and user ids, shows the progress dialog and sends the
 * request. The callback dismisses that dialog and passes the body to processingResult, which picks
 * a success or a failure tip dialog. Only confirming a success tip ends the activity, with
 * RESULT_OK.
 */
package com.torvebex.powersale.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.helper.LimitWatcher;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

// ====================
// === FeedBack 意见反馈 ===
// ====================
public class FeedBackActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_more) TextView tvMore;
  @BindView(R.id.et_title) EditText etTitle;
  @BindView(R.id.tv_title_limit) TextView tvTitleLimit;
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.tv_content_limit) TextView tvContentLimit;
  @BindView(R.id.h_scrollview) HorizontalScrollView hScrollview;
  @BindView(R.id.cb_niming) CheckBox cbNiming;
  @BindView(R.id.btn_release) Button btnRelease;

  /**
   * Shared-preferences key under which the login response is cached; FilterActivity reads the same
   * key.
   */
  String cacheKey = "cache_login_user";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_release);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tvTitle.setText(getResources().getString(R.string.feedback));
    tvMore.setVisibility(View.GONE);

    etTitle.setHint(getResources().getString(R.string.feedback_contact));
    etContent.setHint(getResources().getString(R.string.feedback_text));

    btnRelease.setText(getResources().getString(R.string.feedback_send));

    cbNiming.setVisibility(View.GONE);
    hScrollview.setVisibility(View.GONE);

    // Each field gets a LimitWatcher paired with its counter view: 30 for the contact line and 300
    // for the content.
    etTitle.addTextChangedListener(new LimitWatcher(etTitle, tvTitleLimit, 30));
    etContent.addTextChangedListener(new LimitWatcher(etContent, tvContentLimit, 300));
  }

  @OnClick({R.id.rl_back, R.id.btn_release}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.btn_release:
        doRequest();
        break;
      default:
        break;
    }
  }

  private void doRequest() {
    // May be null when nothing is cached; the ids below then fall back to empty strings.
    ResponseLogin responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
    // Validation runs before showDialog, so an empty field returns with only a toast and leaves no
    // progress dialog to dismiss.
    if (TextUtils.isEmpty(etTitle.getText().toString())) {
      ToastUtils.showToast(mContext, getResources().getString(R.string.feedback_contact_notnull));
      return;
    }
    if (TextUtils.isEmpty(etContent.getText().toString())) {
      ToastUtils.showToast(mContext, getResources().getString(R.string.feedback_content_notnull));
      return;
    }

    showDialog();

    // Empty string when there is no cached login or its org id is empty.
    String orgId = responseLogin != null && !TextUtils.isEmpty(responseLogin.getData().getOrgId())
        ? responseLogin.getData().getOrgId() : "";
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "03");
    map.put("subType", "01");
    map.put("title", etTitle.getText().toString());
    map.put("summary", "");
    map.put("state", "0");
    map.put("orgId", orgId);
    map.put("content", etContent.getText().toString());
    // Integer.valueOf parses the cached id, so a login with id "42" sends "42"; without a cached
    // login it sends "".
    map.put("createUser", StringUtils.format("%s",
        responseLogin != null ? Integer.valueOf(responseLogin.getData().getId()) : ""));
    // Checked sends "1" and unchecked sends "0".
    map.put("anonymous", StringUtils.format("%s", cbNiming.isChecked() ? 1 : 0));
    map.put("fileIds", "");
    HttpUtils.postFormRequestPro("http://esm.example:10000/esm-app-service/esm/manager/app/message/detail/save", map,
        new HttpCallback() {
          @Override public void requestSuccess(String result) {
            dismissDialog();
            processingResult(result);
          }

          // A network failure only dismisses the dialog with the exception message, and the
          // entered text stays in place for another attempt.
          @Override public void requestError(Request request, IOException e) {
            dismissDialog(e.getMessage());
          }
        });
  }

  private void processingResult(String result) {
    ResponseRegist responses = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
    if (responses != null) {
      // Only meta code "1" counts as success. Any other code, and a body that cannot be parsed,
      // both take the failure path.
      if ("1".equals(responses.getMeta().getCode())) {
        tipsDialog(StringUtils.format("%s", getResources().getString(R.string.feedback_success)),
            StringUtils.format("%s", getResources().getString(R.string.feedback_success_text)), true);
      } else {
        tipsDialog(StringUtils.format("%s", getResources().getString(R.string.feedback_fail)),
            StringUtils.format("%s", getResources().getString(R.string.feedback_fail_text)), false);
      }
    } else {
      tipsDialog(StringUtils.format("%s", getResources().getString(R.string.feedback_fail)),
          StringUtils.format("%s", getResources().getString(R.string.feedback_fail_text)), false);
    }
  }

  private void tipsDialog(String title, String content, final boolean isSuccess) {
    ConfirmDialog dialog = new ConfirmDialog(mContext, title, content,
        StringUtils.format("%s", getResources().getString(R.string.I_got_it)));
    // The confirm action ends the activity only after a success; after a failure the dialog just
    // closes and the form stays.
    dialog.setConfirmText(() -> {
      if (isSuccess) {
        setResult(Activity.RESULT_OK);
        finish();
      }
    });
    // Skips showing while the activity is finishing, since a dialog cannot attach to a closing
    // window.
    if (!isFinishing() && !dialog.isShowing()) dialog.show();
  }
}
