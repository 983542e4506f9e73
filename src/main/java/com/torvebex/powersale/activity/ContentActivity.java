/*
 * onCreate inflates the layout, binds the annotated fields and then calls initView. initView reads
 * a PushContent from the intent extras and copies its text and attachment images into the views.
 * Tapping the back row calls finish().
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvebex.powersale.Entity.PushContent;
import com.torvebex.powersale.Entity.other.AttachmentsEntity;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 内容详情：显示传入的一条帖子（push_content）：标题、作者、时间、正文和最多四张附件图
 */
public class ContentActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Bound to tv_Title, an id that differs from tv_title only in letter case. tvTitle gets the
     * fixed heading, while this view gets the post's title.
     */
    @BindView(R.id.tv_Title)
    TextView tvContentTitle;
    @BindView(R.id.tv_createUserStr)
    TextView tvCreateUserStr;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.iv_attachments_01)
    ImageView ivAttachments01;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_attachments_02)
    ImageView ivAttachments02;
    @BindView(R.id.iv_attachments_03)
    ImageView ivAttachments03;
    @BindView(R.id.iv_attachments_04)
    ImageView ivAttachments04;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Must follow setContentView, because binding looks up the ids in the inflated layout.
        // initView must follow binding, since every field is null before it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("详情");
        tvMore.setVisibility(View.GONE);
        // All four images start hidden so that only slots with an attachment become visible below.
        ivAttachments01.setVisibility(View.GONE);
        ivAttachments02.setVisibility(View.GONE);
        ivAttachments03.setVisibility(View.GONE);
        ivAttachments04.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // Missing extras and a missing entry both leave pushContent null, and then the content
        // views keep their layout defaults.
        PushContent pushContent = bundle != null ? (PushContent) bundle.getSerializable("push_content") : null;
        if (pushContent != null) {
            tvContentTitle.setText(StringUtils.format("%s", pushContent.getTitle() != null ? pushContent.getTitle() : ""));
            tvCreateUserStr.setText(StringUtils.format("%s", pushContent.getCreateUserStr() != null ? pushContent.getCreateUserStr() : ""));
            tvCreateTime.setText(StringUtils.format("%s", pushContent.getCreateTime() != null ? pushContent.getCreateTime() : ""));
            tvContent.setText(pushContent.getContent() != null ? pushContent.getContent() : "");
            ImageView[] images = {ivAttachments01, ivAttachments02, ivAttachments03, ivAttachments04};
            List<AttachmentsEntity> attachments = pushContent.getAttachments();
            // Runs min(attachment count, 4) times, and not at all for a null list. With six
            // attachments, all four slots fill and the last two are dropped; with two, slots one
            // and two show and three and four stay hidden.
            for (int i = 0; attachments != null && i < attachments.size() && i < images.length; i++) {
                images[i].setVisibility(View.VISIBLE);
                Glide.with(mContext).load(attachments.get(i).fileName).into(images[i]);
            }
        }
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked() {
        finish();
    }
}
