/*
 * Lists maximum-demand figures for one measuring point, by day or by month, in a table whose first
 * row is a fixed header. selectDate always holds a full yyyy-MM-dd date. countType, taken from the
 * checked radio button, decides whether doRequest and the label use that date as it is or cut to
 * yyyy-MM. Changing the radio choice or picking a date starts a refresh, whose listener calls
 * doRequest. A successful reply replaces the contents of the list that the adapter shares.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.Point;
import com.torvebex.powersale.Entity.ResponseDetailMD;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.DetailMDAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.CustomDatePicker;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 需量详表
 */
public class DetailMDActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_ea_selector)
    TextView tvEaSelector;
    @BindView(R.id.rb_ea_month)
    RadioButton rbEaMonth;
    @BindView(R.id.rb_ea_date)
    RadioButton rbEaDate;
    @BindView(R.id.rg_ea)
    RadioGroup rgEa;
    /**
     * Set from the "point" extra; when it is absent, the request sends an empty id.
     */
    private Point point;
    private DetailMDAdapter mAdapter;
    /**
     * This same list instance is handed to DetailMDAdapter, so doRequest refills it in place and
     * only needs to call notifyDataSetChanged.
     */
    private List<ResponseDetailMD.Data> list = new ArrayList<>();
    private String selectDate;
    private String countType;
    private CustomDatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_md);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            point = (Point) bundle.getSerializable("point");
        }
        tvTitle.setText("需量详表");
        tvMore.setVisibility(View.GONE);

        // Reads the initially checked button so that countType is set before the first refresh.
        getCountType(rgEa.getCheckedRadioButtonId());
        rgEa.setOnCheckedChangeListener((group, checkedId) -> {
            getCountType(checkedId);
            // selectDate keeps the full day, so switching from month back to day shows the day
            // that was chosen before.
            if (TextUtils.equals(countType, "month")) {
                tvEaSelector.setText(StringUtils.format("%s", Util.formatDate("yyyy-MM-dd", "yyyy-MM", selectDate)));
            } else {
                tvEaSelector.setText(StringUtils.format("%s", selectDate));
            }
            refreshLayout.autoRefresh(100, 100, 1);
        });
        // initDatePicker sets selectDate to today, and this has to happen before the autoRefresh
        // below runs doRequest.
        initDatePicker();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new DetailMDAdapter(list);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new MaterialHeader(DetailMDActivity.this).setColorSchemeColors(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(refreshlayout -> doRequest());
        refreshLayout.autoRefresh(100, 100, 1);
    }

    private void doRequest() {
        // A local copy lets month mode send yyyy-MM without losing the day stored in the field:
        // yyyy-MM-dd becomes yyyy-MM for both the label and the request.
        String selectDate;
        if (TextUtils.equals(countType, "month")) {
            selectDate = Util.formatDate("yyyy-MM-dd", "yyyy-MM", this.selectDate);
        } else {
            selectDate = this.selectDate;
        }
        tvEaSelector.setText(StringUtils.format("%s", selectDate));

        HashMap<String, String> params = new HashMap<>();
        params.put("type", countType);
        params.put("countDate", selectDate);
        params.put("id", null != point ? point.getId() : "");
        params.put("customId", "");

        HttpUtils.getFormRequest("http://esm.example:10000/esm-app-service/esm/manager/app/maxdemand/detail", params, new HttpCallback() {
            @Override
            public void requestSuccess(String data) {
                // The refresh is closed before parsing, so an unparsable body or a failure code
                // only shows a toast.
                refreshLayout.finishRefresh();

                ResponseDetailMD responseDetailMD = GsonUtils.parseJsonWithGson(data, ResponseDetailMD.class);
                if (null != responseDetailMD) {
                    if (("1").equals(responseDetailMD.getMeta().getCode())) {
                        // Clearing first makes each successful reply replace the rows rather than
                        // append to them; a failure code keeps the old rows.
                        list.clear();
                        // A header row built from the same Data type goes in at index 0, so the
                        // adapter draws the column titles as the first item, and the server rows
                        // follow in reply order.
                        ResponseDetailMD.Data header = new ResponseDetailMD().new Data("测点名称", "最大需量", "需量峰", "需量平", "需量谷", "发生日期");
                        list.add(header);
                        list.addAll(responseDetailMD.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(mContext, responseDetailMD.getMeta().getMessage());
                    }
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        selectDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Only the date part before the space is stored, and unlike on the single-day screen, a
        // pick starts a refresh at once.
        datePicker = new CustomDatePicker(this, date -> {
            String[] split = date.split(" ");
            selectDate = split[0];
            refreshLayout.autoRefresh(100, 100, 1);
        }, format.format(startDate.getTime()), format.format(endDate.getTime()));
        datePicker.setIsLoop(false);
    }

    /**
     * countType changes only when the id matches one of the two buttons; any other id leaves the
     * previous value.
     */
    private void getCountType(int checkedId) {
        if (rbEaMonth.getId() == checkedId) {
            countType = "month";
        }
        if (rbEaDate.getId() == checkedId) {
            countType = "day";
        }
    }

    @OnClick({R.id.rl_back, R.id.iv_ea_selector, R.id.tv_ea_selector})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_ea_selector:
            case R.id.tv_ea_selector:
                // The picker is set up differently for each mode before it opens, and it then
                // opens on the stored full date, even in month mode.
                if (TextUtils.equals(countType, "month")) {
                    datePicker.showSpecificTime(true);
                    datePicker.showDaySpecificTime(false);
                } else {
                    datePicker.showDaySpecificTime(true);
                    datePicker.showSpecificTime(false);
                }
                datePicker.show(selectDate);
                break;
        }
    }
}
