/*
 * Shows a bottom-anchored dialog listing a customer's points in a two-column grid where each tap
 * toggles a point's checked flag. Construction lays out the window, builds the list and
 * immediately requests the customer's points from the server. Each successful load replaces the
 * list contents. The reset step then re-checks every loaded point whose id matches an entry in the
 * list passed to the constructor. Callers must invoke getSelectData after construction so that the
 * OK button returns the checked points.
 */
package com.torvebex.powersale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvebex.powersale.Entity.ResponsePointList;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.PointAdapter;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 采点弹框
 */

public class PointSelectorDialog extends Dialog {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<ResponsePointList.Data> pointLists = new ArrayList<>();
    private PointAdapter mAdapter;
    /**
     * Reused result list handed to the OK callback; it is cleared and refilled on every OK click.
     */
    private List<ResponsePointList.Data> selectData = new ArrayList<>();

    /**
     * Points to preselect; resetStatus reads its size without a null check, so callers pass a
     * list, possibly empty.
     */
    private List<ResponsePointList.Data> originalLists; // 传进来的点集合
    private String customerId; // 传进来的客户id

    public PointSelectorDialog(@NonNull Context context, String customerId,
                               List<ResponsePointList.Data> originalLists) {
        super(context, R.style.time_dialog);
        this.customerId = customerId;
        this.originalLists = originalLists;
        init(context);
    }

    private void init(Context context) {
        // Back-key cancelling is turned off, but the next line lets a touch outside the window
        // cancel the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView later replaces this content view with the point selector layout.
        setContentView(R.layout.custom_date_picker);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = dm.widthPixels;
        // Height is 40% of the screen, e.g. 1920 px tall gives 768 px; width spans the full
        // screen.
        lp.height = (int) (dm.heightPixels * 0.4);
        win.setAttributes(lp);
        initView(context);
    }

    private void initView(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_point_selector, null);
        setContentView(view);

        mAdapter = new PointAdapter(pointLists);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The clicked position indexes pointLists directly, which holds because the
                // adapter was built on that same list.
                ResponsePointList.Data point = pointLists.get(position);
                point.setChecked(!point.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // The request starts during construction, so the list may fill after the dialog is already
        // shown.
        doRequest(context, customerId);

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStatus();
            }
        });

        findViewById(R.id.btn_checkall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkall is true when any point is unchecked. With 2 of 3 checked, all become
                // checked; with 3 of 3 checked, or an empty list, all become unchecked.
                boolean checkall = false;
                for (ResponsePointList.Data point : pointLists) {
                    if (!point.isChecked()){
                        checkall = true;
                        break;
                    }
                }
                for (ResponsePointList.Data point : pointLists) {
                    point.setChecked(checkall);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be called after construction because it binds the OK button. The callback fires only
     * when at least one point is checked, and the dialog is not dismissed here.
     */
    public void getSelectData(final DataCallback<List< ResponsePointList.Data>> callback){
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectData.clear();
                for (ResponsePointList.Data data : pointLists) {
                    if (data.isChecked())
                        selectData.add(data);
                }
                if (selectData.size() > 0) {
                    callback.call(selectData);
                }
            }
        });
    }

    private void doRequest(final Context context, String customerId) {

        HashMap<String, String> params = new HashMap();
        params.put("customerId", customerId);
        String url = "http://api.example:10000/esm-app-service/esm/manager/app/monitor/mplist";
        HttpUtils.getFormRequest(url, params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                ResponsePointList responseObj = GsonUtils.parseJsonWithGson(result,
                        ResponsePointList.class);
                if (responseObj != null) {

                    String code = responseObj.getMeta().getCode();
                    // Only meta code "1" counts as success; any other code shows the server's
                    // message and leaves the current list untouched.
                    if ("1".equals(code)) {
                        pointLists.clear();
                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                            // An empty or missing data array leaves the list cleared, so the grid
                            // shows no points.
                            pointLists.addAll(responseObj.getData());
                        }
                        // Reapplies the preselection to the freshly loaded points and refreshes
                        // the grid.
                        resetStatus();
                    } else {
                        String message = responseObj.getMeta().getMessage();
                        ToastUtils.showToast(context, message);
                    }

                } else {
                    ToastUtils.showToast(context, context.getResources().getString(
                            R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // A failure whose message contains "code=401" forces the user offline; every other
                // failure shows a generic toast.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("code=401")) {
                    ApkUtils.forceOffline(context);
                } else
                    App.showResultToast(context);
            }
        });

    }

    private void resetStatus(){
        for (ResponsePointList.Data data : pointLists) {
            data.setChecked(false);
        }
        // Each loaded point is compared against every original entry, and a match on id checks it.
        if (originalLists.size() > 0){
            for (ResponsePointList.Data data : pointLists) {
                for (ResponsePointList.Data temp : originalLists) {
                    if (temp.getId() == data.getId())
                        data.setChecked(true);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }
}
