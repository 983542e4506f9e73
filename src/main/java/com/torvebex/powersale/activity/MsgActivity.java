/*
 * Shows a paged list of push messages with pull-to-refresh, opens a message's detail screen, and
 * lets the user mark one message read or delete it. Pull-to-refresh and load-more both call the
 * paged doRequest, and processingResults merges its response into dataList, the same list the
 * adapter draws from. An edit toggle switches item taps from opening the detail screen to toggling
 * a check mark. The two action buttons send the single checked id through the action doRequest; a
 * successful reply leaves edit mode and reloads page 1, and returning OK from the detail screen
 * marks the opened message read the same way.
 */
package com.torvebex.powersale.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.PushContent;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseMessage;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.PushMessageAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MsgActivity extends BaseActivity {

    /**
     * Tags the detail-screen launch so that onActivityResult only reacts to that screen's result.
     */
    private static final int REQUEST_CODE_DETAILS = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_recall)
    TextView tvRecall;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    /**
     * The adapter is built on this same list, so the list is changed in place and then followed by
     * a notify call rather than replaced.
     */
    private List<PushContent> dataList = new ArrayList<>();
    private PushMessageAdapter mAdapter;
    String cacheKey = "cache_login_user";
    /**
     * One-based page index. Load-more increments it before the request and the failure paths
     * decrement it, so a failed load retries the same page.
     */
    private int pageNum = 1;
    /**
     * A page shorter than this tells processingResults that no further pages exist.
     */
    private int pageSize = 20;
    private View notDataView;
    private View errorView;
    /**
     * When true, an item tap toggles its check mark instead of opening the detail screen. It is
     * mirrored into the adapter's isEdit so that rows can draw accordingly.
     */
    private boolean isEdit = false;
    private ResponseLogin responseLogin;
    /**
     * Id of the last message opened. It is read back in onActivityResult to mark that message
     * read.
     */
    private int id;
    /**
     * Holds the id string for the read or delete request. isCanDeal or onActivityResult rebuilds
     * it before each use.
     */
    private StringBuilder messageIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels this app's shown notifications as soon as the screen opens, before any layout
        // work.
        clearNotification();
        setContentView(R.layout.activity_history);
        // Binding must follow setContentView so that the views it looks up exist.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMore.setText("编辑");
        tvRecall.setText("标记为已读");
        tvTitle.setText("消息中心");
        // May be null when nothing is cached. The request builders then send an empty userId and
        // orgId.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        mAdapter = new PushMessageAdapter(dataList);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            PushContent pushContent = dataList.get(position);
            if (isEdit) {
                // The check flag lives on the item itself, so only this row needs redrawing.
                pushContent.setChecked(!pushContent.isChecked());
                mAdapter.notifyItemChanged(position);
            } else {
                // The id is remembered because the detail screen's result carries no data that
                // this code reads.
                id = dataList.get(position).getId();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("push_content", pushContent);
                intent.putExtras(bundle);
                intent.setClass(mContext, MsgContentActivity.class);
                startActivityForResult(intent, REQUEST_CODE_DETAILS);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        //内容不满一屏时不允许上拉加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // A refresh restarts at page 1. Passing true makes processingResults clear the list before
        // adding the new page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            doRequest(pageNum, true);
        });
        // Load-more moves to the next page, and passing false keeps the rows already loaded.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum++;
            doRequest(pageNum, false);
        });

        refreshLayout.setEnableAutoLoadMore(false);
        // Starts the first load through the refresh listener above, so the initial fetch runs the
        // same path as a manual pull.
        refreshLayout.autoRefresh(100, 100, 1);
        // Inflated against the list's parent only for layout params and not attached. It is handed
        // to the adapter when there are no rows.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.layout_error_view, (ViewGroup) recyclerview.getParent(), false);
        // Tapping the error view retries from page 1 by triggering the refresh again.
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh(100, 100, 1));
    }

    /**
     * Fetches one page. The isRefresh argument picks which indicator to finish and whether
     * existing rows are dropped.
     */
    private void doRequest(int pageNum, boolean isRefresh) {
        String orgId = "";
        // Uses the org id only when a login is cached and the id is non-empty; otherwise it sends
        // an empty string.
        if (responseLogin != null && !TextUtils.isEmpty(responseLogin.getData().getOrgId())) {
            orgId = responseLogin.getData().getOrgId();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageNum));
        map.put("rows", String.valueOf(pageSize));
        // Appending an empty string turns the numeric user id into text. Without a cached login
        // the value is empty.
        map.put("userId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() + "" : ""));
        map.put("orgId", orgId);
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/message/detail/list", map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
            // The indicator is closed before parsing, so it stops even if the reply reports a
            // failure code.
            if (isRefresh) {
                refreshLayout.finishRefresh(100);
            } else {
                refreshLayout.finishLoadMore(100);
            }
            processingResults(result, isRefresh);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // The error view replaces the empty state; it only shows while the adapter has no
                // rows.
                mAdapter.setEmptyView(errorView);
                if (refreshLayout != null) {
                    if (isRefresh) {
                        finishRefresh(refreshLayout, e.getMessage());
                    } else {
                        // The field is qualified because the parameter pageNum shadows it. Undoing
                        // the increment from load-more keeps the next attempt on the same page.
                        MsgActivity.this.pageNum--;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * Sends a read or delete for one message id. The action string "read" selects the view
     * endpoint, and any other value selects the delete endpoint.
     */
    private void doRequest(String messageId, String action) {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() + "" : ""));
        map.put("messageId", messageId);
        // The dialog is dismissed on both outcomes. On failure the overload taking the exception
        // message is used.
        HttpUtils.postFormRequest(action.equals("read")
                ? "http://api.example:10000/esm-app-service/esm/manager/app/message/detail/view/"
                : "http://api.example:10000/esm-app-service/esm/manager/app/message/push/delete/", map, new HttpCallback() {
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

    /**
     * A meta code of "1" means success. For example, with pageSize 20, a page of 20 rows keeps
     * load-more enabled and a page of 7 disables it. A non-success code on load-more undoes the
     * page increment and shows the server message.
     */
    private void processingResults(String result, boolean isRefresh) {
        ResponseMessage responseMessage = GsonUtils.parseJsonWithGson(result, ResponseMessage.class);
        if (responseMessage != null) {
            if ("1".equals(responseMessage.getMeta().getCode())) {
                if (isRefresh) {
                    dataList.clear();
                }
                if (responseMessage.getData() != null) {
                    // This assumes getList() is non-null whenever data is present.
                    if (responseMessage.getData().getList().size() != pageSize) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataList.addAll(responseMessage.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
            } else {
                if (!isRefresh) pageNum--;
                ToastUtils.showToast(mContext, responseMessage.getMeta().getMessage());
            }
        }
        // The empty view is set after any outcome, including an unparseable reply, if no rows
        // remain.
        if (dataList.size() < 1) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Handles the read or delete reply. The message text is reused from the login response type
     * and only its meta fields are read.
     */
    private void processingResult(String result) {
        ResponseLogin responseLogin = GsonUtils.parseJsonWithGson(result, ResponseLogin.class);
        if (responseLogin != null) {
            if ("1".equals(responseLogin.getMeta().getCode())) {
                // On success, the screen leaves edit mode in both the activity and the adapter,
                // hides the action bar, and reloads page 1, which also drops the old check marks.
                isEdit = false;
                mAdapter.isEdit = false;
                linearAction.setVisibility(View.GONE);
                tvMore.setText("编辑");
                refreshLayout.autoRefresh(100, 100, 1);
            } else {
                ToastUtils.showToast(mContext, responseLogin.getMeta().getMessage());
            }
        } else {
            // A null parse result shows the shared parse-error string.
            ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
        }
    }


    @OnClick({R.id.rl_back, R.id.tv_more, R.id.tv_delete, R.id.tv_recall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                // The adapter is notified right away so that rows redraw for the new mode, and the
                // action bar and label follow the same flag.
                isEdit = !isEdit;
                mAdapter.isEdit = isEdit;
                mAdapter.notifyDataSetChanged();
                linearAction.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                tvMore.setText(isEdit ? "取消" : "编辑");
                // Leaving edit mode clears every check mark so that stale selections cannot be
                // sent later.
                if (!isEdit) {
                    for (PushContent pushContent : dataList) {
                        if (pushContent.isChecked()) {
                            pushContent.setChecked(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.tv_delete:
                // isCanDeal fills messageIds as a side effect, so it must run before messageIds is
                // read here.
                if (isCanDeal()) {
                    doRequest(messageIds.toString(), "delete");
                }
                break;
            case R.id.tv_recall:
                if (isCanDeal()) {
                    doRequest(messageIds.toString(), "read");
                }
                break;
        }
    }

    /**
     * Collects the checked items. Exactly one yields true with its id in messageIds; two or more
     * show a toast and yield false; none yields false with no message. For example, one checked
     * item with id 42 leaves messageIds as "42".
     */
    private boolean isCanDeal() {
        List<PushContent> pushContentList = new ArrayList<>();
        for (PushContent pushContent : dataList) {
            if (pushContent.isChecked()) {
                pushContentList.add(pushContent);
            }
        }
        if (pushContentList.size() == 1) {
            messageIds = new StringBuilder();
            messageIds.append(pushContentList.get(0).getId());
            return true;
        } else if (pushContentList.size() > 1) {
            ToastUtils.showToast(mContext, "暂时不支持多条消息的处理");
            return false;
        }
        return false;
    }

    /**
     * 清除通知栏
     */
    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes all notifications this app has posted, not just message ones.
            notificationManager.cancelAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen marks the message read, using the id saved when
        // its row was tapped.
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == RESULT_OK) {
            messageIds = new StringBuilder();
            messageIds.append(id);
            doRequest(messageIds.toString(), "read");
        }
    }
}
