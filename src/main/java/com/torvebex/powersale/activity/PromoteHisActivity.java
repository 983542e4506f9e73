/*
 * Shows a paged list of the logged-in user's past promotion posts, with pull-to-refresh, pull-up
 * load-more, tap-to-open details and delete-after-confirm. initView wires the adapter and refresh
 * listeners, then starts the first refresh. Each page comes from doRequest(int, boolean), whose
 * reply goes to processingResults; that method either replaces the shared promotes list or appends
 * to it. A delete goes through doRequest(String) and processingResult, and a successful delete
 * triggers a fresh refresh from page one. pageNum is shared by the listeners and the network
 * callbacks, and it is rolled back when a load-more fails.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponsePromote;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.Entity.other.Promotes;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.PromoteAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PromoteHisActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PromoteAdapter mAdapter;
    /**
     * Data shown by the adapter; it is cleared or appended to in place and the adapter is then
     * notified, never replaced.
     */
    private List<Promotes> promotes=new ArrayList<>();

    /**
     * One-based page index sent as "page". A refresh resets it to 1, a load-more increments it
     * before the request, and a failed load-more decrements it so the next pull asks for the same
     * page again.
     */
    private int pageNum=1;
    /**
     * Sent as "rows" and also used to detect the last page: any reply whose list size differs from
     * 20 sets no-more-data.
     */
    private int pageSize=20;

    private static final int REQUEST_CODE_DETAILS=100;

    /**
     * Swapped in as the adapter's empty view: notDataView when a reply leaves the list empty,
     * errorView when the request fails.
     */
    private View notDataView;
    private View errorView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        if (view.getId()== R.id.rl_back){
            finish();
        }
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views immediately.
     */
    private void initView() {
        tvTitle.setText("历史发布");
        tvMore.setVisibility(View.GONE);

        mAdapter=new PromoteAdapter(promotes,1);
        mAdapter.openLoadAnimation();
        // Tapping a row opens the detail screen with the row's id under "id".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Promotes promote=promotes.get(position);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("id",promote.getId());
            intent.putExtras(bundle);
            intent.setClass(mContext, PromoteContentActivity.class);
            startActivityForResult(intent,REQUEST_CODE_DETAILS);
        });
        // The adapter's child-adapter clicks lead to the same detail screen as a row tap.
        mAdapter.setChildAdapterClickListener(position -> {
            Promotes promote=promotes.get(position);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("id",promote.getId());
            intent.putExtras(bundle);
            intent.setClass(mContext, PromoteContentActivity.class);
            startActivityForResult(intent,REQUEST_CODE_DETAILS);
        });
        // A child-view click asks for confirmation; only the confirm action sends the delete,
        // using the id at the clicked position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ConfirmDialog dialog = new ConfirmDialog(mContext, StringUtils.format("%s","确认删除"), StringUtils.format("%s","您确定要删除这条推广信息吗?"), StringUtils.format("%s","删除"), true);
            dialog.setConfirmText(() -> doRequest(promotes.get(position).getId()));
            // An exception thrown while showing the dialog is only printed, so the screen keeps
            // running.
            try {
                if (!dialog.isShowing()) dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Load-more is off until the list fills the screen, and with auto load-more disabled the
        // footer must be pulled by hand.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum=1;
            doRequest(pageNum,true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            doRequest(pageNum,false);
        });
        refreshLayout.setEnableAutoLoadMore(false);
        // Fires the refresh listener, which loads page 1; this is the screen's initial load.
        refreshLayout.autoRefresh(100,100,1f);

        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // without adding the view to that parent.
        notDataView=getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) recyclerview.getParent(),false);
        errorView=getLayoutInflater().inflate(R.layout.layout_error_view, (ViewGroup) recyclerview.getParent(), false);
        // Tapping the error view retries with a full refresh.
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh(100,100,1f));
    }

    /**
     * The pageNum parameter shadows the field. createUser is the cached login user's id, or an
     * empty string when nothing is cached.
     */
    private void doRequest(int pageNum, boolean isRefresh) {
        ResponseLogin entity= DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(pageNum));
        params.put("rows",String.valueOf(pageSize));
        params.put("createUser",StringUtils.format("%s",entity!=null?entity.getData().getId():""));

        HttpUtils.getFormRequest("http://server.example:10000/esm-app-service/esm/manager/app/branding/historyList", params, new HttpCallback() {
            @Override
            public void requestSuccess(String json) throws Exception {
                // Stops whichever indicator started this request before the reply is parsed.
                if (isRefresh) refreshLayout.finishRefresh(100);else refreshLayout.finishLoadMore(100);
                processingResults(json,isRefresh);
            }

            @Override
            public void requestError(Request request, IOException e) {
                mAdapter.setEmptyView(errorView);
                if (refreshLayout != null){
                    if (isRefresh) finishRefresh(refreshLayout,e.getMessage());
                    else {PromoteHisActivity.this.pageNum--; refreshLayout.finishLoadMore(false);}}
            }
        });
    }

    /**
     * Sends the delete for one promotion id with a progress dialog shown, and hands the reply to
     * processingResult.
     */
    private void doRequest(String id) {
        showDialog();
        HttpUtils.deleteFormRequest("http://server.example:10000/esm-app-service/esm/manager/app/branding/delete/"+id,null,new HttpCallback() {
            @Override
            public void requestSuccess(String json) {
                dismissDialog();
                processingResult(json);
            }

            @Override
            public void requestError(Request request, IOException e) {
                dismissDialog(e.getMessage());
            }
        });
    }

    /**
     * Meta code "1" means success. Example: a refresh returning 20 items clears the list, keeps
     * load-more on and shows 20; the next page returning 7 sets no-more-data and gives 27. Any
     * other code rolls back pageNum on load-more and toasts the server message.
     */
    private void processingResults(String json,boolean isRefresh) {
        ResponsePromote entity=GsonUtils.parseJsonWithGson(json, ResponsePromote.class);
        if (entity!=null){
            if ("1".equals(entity.getMeta().getCode())){
                if (isRefresh)promotes.clear();
                if (entity.getData().getList()!=null){
                    if (entity.getData().getList().size()!=pageSize){
                        refreshLayout.setNoMoreData(true);
                    }else {
                        refreshLayout.setNoMoreData(false);
                    }
                    promotes.addAll(entity.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
            }else {
                if (!isRefresh) pageNum--;
                ToastUtils.showToast(mContext,entity.getMeta().getMessage());
            }
        }
        // Runs even when parsing gave null, so an empty list always ends with the no-data view.
        if (promotes.size()<1)mAdapter.setEmptyView(notDataView);
    }

    /**
     * On a successful delete, refreshes from page 1 instead of removing the row locally. A reply
     * that cannot be parsed shows a parse-error toast.
     */
    private void processingResult(String json) {
        ResponseRegist entity= GsonUtils.parseJsonWithGson(json,ResponseRegist.class);
        if (entity!=null){
            if ("1".equals(entity.getMeta().getCode())){
                refreshLayout.autoRefresh(100,100,1f);
            }else {
                ToastUtils.showToast(mContext,entity.getMeta().getMessage());
            }
        }else {
            ToastUtils.showToast(mContext,getResources().getString(R.string.Parse_exception));
        }
    }
}
