/*
 * Shows a list of promotions of one type and opens a promotion's details when an item is tapped.
 * The type comes from setArguments, and the view and list are built in onCreateView. Data is
 * fetched lazily: first when the fragment first becomes visible, then again whenever call runs
 * while it is visible. Each successful response replaces the shared promotes list and notifies the
 * adapter, and if the host is a PromoteActivity its refresh layout is finished with the outcome.
 * The receiver registered in init is unregistered in onDestroyView.
 */
package com.torvebex.powersale.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvebex.powersale.Entity.ResponsePromote;
import com.torvebex.powersale.Entity.other.Promotes;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.PromoteActivity;
import com.torvebex.powersale.activity.PromoteContentActivity;
import com.torvebex.powersale.adapter.PromoteAdapter;
import com.torvebex.powersale.helper.RefreshReceiver;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PromoteFragment extends MyBaseFragment implements DataCallback<String> {
    /**
     * Request code passed with every detail launch, so a returned result can be matched to it.
     */
    private static final int REQUEST_CODE_DETAILS = 800;

    private String type;
    /**
     * Updated by onFragmentVisibleChange; call reads it so that reloads are skipped while the
     * fragment is hidden.
     */
    private boolean isVisible;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;

    private PromoteAdapter mAdapter;
    /**
     * Backing list given to the adapter. It is mutated in place before the adapter is notified,
     * and click positions index into it.
     */
    private List<Promotes> promotes = new ArrayList<>();

    private RefreshReceiver refreshReceiver;

    /**
     * Reads the type entry and keeps the bundle as the fragment's arguments, so a fragment the
     * system recreates gets its type back. args must be non-null and the value must be a String,
     * or this throws.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = (String) args.get("type");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promote, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void call(String action) {
        if (isVisible) {
            doRequest();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        doRequest();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible = isVisible;
    }

    private void init() {
        // Registered for the refreshPage action on every view creation; onDestroyView unregisters
        // it, keeping the pair balanced.
        refreshReceiver = new RefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshPage");
        mActivity.registerReceiver(refreshReceiver, filter);

        mAdapter = new PromoteAdapter(promotes, 0);
        mAdapter.openLoadAnimation();
        // Item clicks and child-adapter clicks both open PromoteContentActivity, passing the
        // tapped promotion's id under the key id.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Promotes bean = promotes.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", bean.getId());
            intent.putExtras(bundle);
            intent.setClass(mActivity, PromoteContentActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DETAILS);
        });

        mAdapter.setChildAdapterClickListener(position -> {
            Promotes bean = promotes.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", bean.getId());
            intent.putExtras(bundle);
            intent.setClass(mActivity, PromoteContentActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DETAILS);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);
    }

    private void doRequest() {
        HashMap<String, String> params = new HashMap<>();
        // type is sent as it stands, so it is null if setArguments never ran.
        params.put("type", type);
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/branding/index", params, new HttpCallback() {
            @Override
            public void requestSuccess(String data) {
                if (getActivity() == null) return;
                // The refresh indicator belongs to the host activity, so it is finished only when
                // the host is a PromoteActivity that has one.
                if (getActivity() instanceof PromoteActivity) {
                    if (((PromoteActivity) getActivity()).getRefreshLayout() != null) {
                        ((PromoteActivity) getActivity()).getRefreshLayout().finishRefresh(true);
                    }
                }
                ResponsePromote responsePromote = GsonUtils.parseJsonWithGson(data, ResponsePromote.class);
                if (responsePromote != null) {
                    // Meta code 1 means success. The list is cleared even when the response list
                    // is null or empty, so an empty answer empties the screen.
                    if ("1".equals(responsePromote.getMeta().getCode())) {
                        promotes.clear();
                        if (responsePromote.getData().getList() != null && responsePromote.getData().getList().size() > 0) {
                            promotes.addAll(responsePromote.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On any other code the server message is toasted and the current list is
                        // kept.
                        ToastUtils.showToast(getActivity(), responsePromote.getMeta().getMessage());
                    }
                } else {
                    // A response that Gson could not parse leaves the list unchanged and shows a
                    // parse-error toast.
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // On network failure the list and adapter stay as they were; only the host refresh
                // is finished as failed, and no toast is shown.
                if (getActivity() instanceof PromoteActivity) {
                    if (((PromoteActivity) getActivity()).getRefreshLayout() != null) {
                        ((PromoteActivity) getActivity()).getRefreshLayout().finishRefresh(false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, then drops the receiver so broadcasts no longer reach a
        // fragment without a view.
        unbinder.unbind();
        if (refreshReceiver != null) {
            mActivity.unregisterReceiver(refreshReceiver);
        }
    }
}
