/*
 * Shows one promotion article. The "id" extra selects which detail doRequest loads, and the
 * response fills the title, author, creation time and a read-only rich-text body. initView reads
 * the id, sets up the refresh header and starts an automatic refresh. Every later pull-to-refresh
 * fetches the article again with the same id.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponsePromoteContent;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.Request;

public class PromoteContentActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_createUserStr)
    TextView tvCreateUserStr;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Local stylesheet asset applied to the editor's HTML content.
     */
    private static final String IMG_CONFIG = "file:///android_asset/img.css";
    /**
     * Detail id taken from the extras; it is set before the first request is sent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotecontent);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        editor.setInputEnabled(false); // true：可编辑，false不能编辑
        editor.loadCSS(IMG_CONFIG);
        // The top-right button has no use on this screen, so it is hidden.
        tvMore.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // PromoteActivity stores the id with putSerializable, so it is read back the same way
            // and cast to String.
            id = (String) bundle.getSerializable("id");
        }

        MaterialHeader materialHeader = new MaterialHeader(mContext);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorBlue_0));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            doRequest();
        });

        refreshLayout.autoRefresh(100, 100, 1);
    }

    private void doRequest() {
        // The id is appended to the detail path. The refresh ends before parsing, whatever the
        // response holds. An unparseable response changes nothing on screen.
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/branding/detail/" + id, null, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                finishRefresh(refreshLayout, true);
                final ResponsePromoteContent promoteEntity = GsonUtils.parseJsonWithGson(result, ResponsePromoteContent.class);
                if (promoteEntity != null) {
                    if ("1".equals(promoteEntity.getMeta().getCode())) {
                        if (promoteEntity.getData().getDetail() != null) {
                            ResponsePromoteContent.Details detail = promoteEntity.getData().getDetail();
                            tvTitle.setText(StringUtils.format("%s", detail.getTitle()));
                            tvContentTitle.setText(StringUtils.format("%s", detail.getTitle()));
                            tvCreateUserStr.setText(StringUtils.format("%s", detail.getUserName()));
                            // The creation timestamp is converted by Util.stampToDate and prefixed
                            // with two spaces.
                            tvCreateTime.setText(StringUtils.format("  %s", Util.stampToDate(detail.getCreateTime())));
                            // Null content is shown as an empty body.
                            editor.setHtml(detail.getContent() != null ? detail.getContent() : "");
                        }
                    } else {
                        ToastUtils.showToast(mContext, promoteEntity.getMeta().getMessage());
                    }
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Only the back area is handled; it closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
