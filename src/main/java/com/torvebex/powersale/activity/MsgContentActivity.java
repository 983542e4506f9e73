/*
 * Shows one push message passed in as the "push_content" extra, rendering its HTML body in a
 * read-only rich editor styled by a bundled CSS file. If the message has not been read it sets
 * RESULT_OK, so the caller can tell that opening it counts as reading it.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.PushContent;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.util.StringUtils;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 消息详情：显示传入的消息，未读消息返回 RESULT_OK 让列表标记为已读
 */
public class MsgContentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_Title)
    TextView tvContentTitle;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.editor)
    RichEditor editor;

    /**
     * Stylesheet from the app's assets, loaded into the editor before the HTML is set.
     */
    private static final String IMG_CONFIG = "file:///android_asset/img.css";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_content);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("消息详情");
        tvMore.setVisibility(View.GONE);
        // Turns the editor into a viewer so the message cannot be edited.
        editor.setInputEnabled(false);
        editor.loadCSS(IMG_CONFIG);

        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing message leave the labels empty and the result unset.
        PushContent pushContent = bundle != null ? (PushContent) bundle.getSerializable("push_content") : null;
        if (pushContent != null) {
            tvContentTitle.setText(StringUtils.format("%s", pushContent.getTitle() != null ? pushContent.getTitle() : ""));
            tvCreateTime.setText(StringUtils.format("%s", pushContent.getCreateTime() != null ? pushContent.getCreateTime() : ""));
            editor.setHtml(pushContent.getContent() != null ? pushContent.getContent() : "");
            // view 1 means already read.
            if (pushContent.getView() != 1) {
                // Set during setup, so it is already the result whether the user leaves through
                // the back button or the system back key.
                setResult(RESULT_OK);
            }
        }
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked() {
        finish();
    }
}
