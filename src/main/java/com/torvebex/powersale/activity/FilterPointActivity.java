/*
 * Lists the metering points of the current company and returns the one the user taps. On creation
 * the list and adapter are set up first, then a form GET asks the server for points of the company
 * id that getCustomerId picks from cached preferences. A successful reply refills the shared
 * points list that the adapter renders. A tap caches the chosen point under "cache_point_params",
 * returns it to the caller as the "POINT" extra with RESULT_OK, and closes the screen.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.Point;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponsePointList;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.FilterPointSingleAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 选择计量点：列出当前单位的计量点，点选后缓存并返回
 */
public class FilterPointActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter by reference, so it is filled in place and never
     * replaced.
     */
    private List<Point> points = new ArrayList<>();
    private FilterPointSingleAdapter mAdapter;
    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_point);
        initView();
        // Runs after initView so mAdapter and recyclerview exist when the callback touches them.
        doRequest();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.select_point));
        findViewById(R.id.tv_more).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        recyclerview = findViewById(R.id.recyclerview);

        mAdapter = new FilterPointSingleAdapter(points);
        mAdapter.openLoadAnimation();
        // The position indexes the shared points list, which the adapter displays unchanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Point point = points.get(position);
            // Cached so other screens can read the last chosen point; the same object is also sent
            // back in the result.
            DataSharedPreferences.writeCache("cache_point_params", point);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("POINT", point);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * 当前单位：已选单位，否则登录用户的单位
     */
    private String getCustomerId() {
        // A selected company with a non-empty id list wins; otherwise the logged-in user's company
        // is used.
        CompanyParams companyParams = DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class);
        if (companyParams != null && !TextUtils.isEmpty(companyParams.getCustomerIds())) {
            return companyParams.getCustomerIds();
        }
        ResponseLogin responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        // With no cached login the parameter becomes an empty string rather than being left out.
        return StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getCompanyId() : "");
    }

    private void doRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", getCustomerId());
        showDialog();
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/monitor/mplist", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponsePointList entity = GsonUtils.parseJsonWithGson(result, ResponsePointList.class);
                if (entity == null) {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                } else if ("1".equals(entity.getMeta().getCode())) {
                    // Cleared before refilling so a repeated request does not duplicate rows; a
                    // null data array leaves the list empty.
                    points.clear();
                    if (entity.getData() != null) {
                        for (ResponsePointList.Data data : entity.getData()) {
                            Point point = new Point();
                            // The numeric id is kept as text and the server's name fills the
                            // terminal name field.
                            point.setId(String.valueOf(data.getId()));
                            point.setTerminalName(data.getName());
                            points.add(point);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, entity.getMeta().getMessage());
                }
                // Checked after every successful response, including a parse failure or error
                // code, so an empty list shows the empty layout; a network error skips this.
                if (points.size() < 1) {
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Closes the loading dialog, logs the message and shows the shared network-failure
                // toast.
                dismissDialog(e.getMessage());
            }
        });
    }
}
