/*
 * Screen that compares electricity values of chosen measuring points for one customer over a date
 * range, drawn as a horizontal bar chart. initView reads the cached login user; org type "02"
 * marks a collective user, who picks the customer through FilterActivity, while other users are
 * fixed to their own company. The user sets start and end dates and picks points in
 * PointSelectorDialog; these selections live in customerId, selectDateStart, selectDateEnd and
 * pointData. btn_ok sends them through doRequest, and a successful reply is drawn by
 * showElecChart. resetSelector returns every selection to today's date and an empty point list.
 */
package com.torvebex.powersale.activity.model2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponsePointList;
import com.torvebex.powersale.Entity.ResponsePointResult;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.CustomDatePicker;
import com.torvebex.powersale.view.chart.ManagerHBarChart;
import com.torvebex.powersale.view.chart.MarkViewHbarChart;
import com.torvebex.powersale.view.dialog.PointSelectorDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 计量点对比
 */
public class PointCompActivity extends BaseActivity{
    /**
     * Request code given to startActivityForResult for the company filter; onActivityResult acts
     * only on results that carry it.
     */
    private static final int REQUEST_CODE_FILTER = 100;
    /**
     * Formats the pickers' range bounds including time; picker results are later cut back to their
     * date part.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Date-only format used for the default beginDate and endDate values.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.h_barchart)
    HorizontalBarChart hBarChart;
    @BindView(R.id.tv_pointcomp_date_start)
    TextView tvPointcompDateStart;
    @BindView(R.id.tv_pointcomp_date_end)
    TextView tvPointcompDateEnd;
    @BindView(R.id.tv_pointcomp_choice_company)
    TextView tvPointcompChoiceCompany;
    @BindView(R.id.tv_pointcomp_choice)
    TextView tvPointcompChoice;
    @BindView(R.id.layout_company)
    RelativeLayout layoutCompany;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Cached login user, or null when no cache entry exists.
     */
    private ResponseLogin responseLogin;
    /**
     * Points picked in PointSelectorDialog; their ids become the comma-separated mpIds parameter,
     * and the same list object is handed back to the dialog as the current selection.
     */
    private List<ResponsePointList.Data> pointData = new ArrayList<>();
    private CompanyParams companyParams;
    /**
     * Empty means no customer has been chosen; doRequest and the point chooser both refuse to
     * continue in that case.
     */
    private String customerId;              //用于选择计量对象
    private CustomDatePicker datePickerStart;
    private CustomDatePicker datePickerEnd;
    private String selectDateStart;
    private String selectDateEnd;
    /**
     * True only when the login user's org type is "02"; it decides whether the company row is
     * shown and whether it can be changed.
     */
    private boolean isCollect = false;
    private ManagerHBarChart barChartManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ponitcomp);
        ButterKnife.bind(this);
        // initView must come after bind because it uses the bound views.
        initView();
    }


    private void initView() {
        tvTitle.setText(R.string.pointcomp_title);
        tvMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        // getData() is read only when the cache entry exists; a missing entry leaves isCollect
        // false.
        if (responseLogin != null && TextUtils.equals(responseLogin.getData().getOrgType(), "02")) {
            isCollect = true;
        }
        // The pickers are built first, and resetSelector relies on isCollect and responseLogin
        // already being set.
        initDatePicker();
        resetSelector();
        barChartManager = new ManagerHBarChart(hBarChart);  //实例化图表
        // Runs later through the main looper rather than inline; any exception is printed and
        // otherwise ignored.
        new Handler().post(() -> {                          //修改无数据的时候提示语
            try {
                hBarChart.setNoDataText(getResources().getString(R.string.no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 发请求获取数据
     *
     */
    private void doRequest() {
        if (TextUtils.isEmpty(customerId)){       //判断是否选择了单位
            ToastUtils.showToast(mContext, R.string.pointcomptip_choice_company);
            return;
        }
        // Joins the point ids with commas and no trailing comma, e.g. ids 11, 12 and 13 give
        // "11,12,13"; btn_ok calls this method only when at least one point is chosen.
        StringBuilder mpIds = new StringBuilder();
        for (int i = 0; i < pointData.size(); i++) {
            mpIds.append(pointData.get(i).getId());
            if (i < pointData.size() - 1) {
                mpIds.append(",");
            }
        }
        // The progress dialog is dismissed in both callbacks, including when the reply cannot be
        // parsed.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // Dates are sent as yyyy-MM-dd strings, taken either from sdf or from the date part of a
        // picker result.
        map.put("customerId", StringUtils.format("%s", customerId));
        map.put("beginDate", selectDateStart);
        map.put("endDate", selectDateEnd);
        map.put("mpIds", mpIds.toString());
        HttpUtils
                .getFormRequest("http://esm-server.example:10000/esm-app-service/esm/manager/app/monitor/compareMetric",
                        map, new HttpCallback() {
                            @Override
                            public void requestSuccess(String body) {
                                dismissDialog();
                                // A null result means the body could not be read as
                                // ResponsePointResult; only meta code "1" counts as success, and
                                // any other code shows the server's message.
                                ResponsePointResult responseData = GsonUtils.parseJsonWithGson(body, ResponsePointResult.class);
                                if (responseData != null) {
                                    if ("1".equals(responseData.getMeta().getCode())) {
                                        showElecChart(responseData);
                                    } else {
                                        ToastUtils.showToast(mContext, responseData.getMeta().getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                                }
                            }

                            @Override
                            public void requestError(Request request, IOException e) {
                                // On a network failure the dialog closes showing the exception
                                // message, and the chart keeps its previous content.
                                dismissDialog(e.getMessage());
                            }
                        });
    }

    /**
     * 图表显示
     *
     * @param responseData 图表数据
     */
    private void showElecChart(ResponsePointResult responseData) {
        // An empty list clears the chart and returns before the formatter and marker are replaced.
        final List<ResponsePointResult.Data> dataList = responseData.getData();
        if (dataList.size()==0){
            hBarChart.clear();
        return;
        }
        // Bar i gets x value i and height getElecData of entry i, so each x position indexes back
        // into dataList.
        ArrayList<Float> xValues = new ArrayList<>();   //X轴数据集
        List<Float> yValues = new ArrayList<>();        //Y轴数据集
        for (int i = 0; i < dataList.size(); i++) {
            xValues.add((float) i);
            yValues.add(dataList.get(i).getElecData());
        }
        barChartManager.getxAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position back to its point name; the modulo keeps the index inside
                // dataList, e.g. with 3 points a value of 4 gives index 1.
                return dataList.get((int) value % dataList.size()).getMpName();
            }
        });
        MarkViewHbarChart mv = new MarkViewHbarChart(this, "String");
        mv.setChartView(hBarChart);
        hBarChart.setMarker(mv);
        // Draws the bars under the label 计量点电量, using three resource colors whose roles are set by
        // ManagerHBarChart.
        barChartManager.showBarChart(xValues, yValues, "计量点电量", getResources().getColor(R.color.colorBlue_1),
                getResources().getColor(R.color.white), getResources().getColor(R.color.colorText_b2));
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        //当前时间
        Calendar calendar = Calendar.getInstance();
        // Both pickers share a range from three years before now up to now, formatted with df.
        Calendar calendarLast = Calendar.getInstance();
        calendarLast.add(Calendar.YEAR, -3);    //往前推3年
        // 通过日期转换器来格式化日期到指定类型
        datePickerStart = new CustomDatePicker(this, result -> {
            // Splits at the first space to keep only the date from df's "yyyy-MM-dd HH:mm" form.
            String date = result.split(" ")[0];
            tvPointcompDateStart.setText(date);
            selectDateStart = date;
            // Any change of a date enables reset; resetSelector disables it again.
            btnReset.setEnabled(true);

        }, df.format(calendarLast.getTime()), df.format(calendar.getTime()));
        datePickerStart.showSpecificTime(false);
        datePickerStart.setIsLoop(false);

        datePickerEnd = new CustomDatePicker(this, result -> {
            String date = result.split(" ")[0];
            tvPointcompDateEnd.setText(date);
            selectDateEnd = date;
            btnReset.setEnabled(true);

        }, df.format(calendarLast.getTime()), df.format(calendar.getTime()));
        datePickerEnd.showSpecificTime(false); // 不显示时和分
        datePickerEnd.setIsLoop(false); // 不允许循环滚动

    }

    /**
     * 显示空界面
     */
    private void resetSelector() {
        // Reset stays disabled until the user changes a date, the company or the points.
        btnReset.setEnabled(false);
        //当前时间
        Calendar today = Calendar.getInstance();
        // Both ends default to today, so a query with unchanged dates covers a single day.
        selectDateStart = StringUtils.format("%s", sdf.format(today.getTime()));
        selectDateEnd = StringUtils.format("%s", sdf.format(today.getTime()));
        tvPointcompDateStart.setText(selectDateStart);
        tvPointcompDateEnd.setText(selectDateEnd);

        tvPointcompChoice.setText(R.string.pointcomp_choice);
        // With the points cleared, btn_ok refuses to query until new points are chosen.
        pointData.clear();
        hBarChart.clear();
        companyParams = new CompanyParams();
        if (!isCollect) {     //不是集团用户，默认客户id为登陆用户id，不可以修改
            layoutCompany.setVisibility(View.GONE);
            // For non-collective users the company row is hidden and customerId becomes the login
            // company id as text, so they can pick points immediately.
            companyParams.setCompanyId(responseLogin != null ? responseLogin.getData().getCompanyId() : 0);
            companyParams.setCompanyName(responseLogin != null ? responseLogin.getData().getOrgName() : "");
            companyParams.setCustomerIds(responseLogin != null ? String.valueOf(responseLogin.getData().getCompanyId()) : "");
            tvPointcompChoiceCompany.setText(StringUtils.format("%s", responseLogin != null ?
                    responseLogin.getData().getOrgName() :R.string.pointcomp_choice));
            customerId = companyParams.getCustomerIds();
        } else {
            // Collective users start with no customer and must pick one through the filter first.
            tvPointcompChoiceCompany.setText(R.string.pointcomp_choice);
            customerId = "";
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_pointcomp_date_start, R.id.tv_pointcomp_date_end, R.id.tv_pointcomp_choice_company, R.id.tv_pointcomp_choice, R.id.btn_reset, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_pointcomp_choice_company:
                // Only collective users open FilterActivity; its result comes back in
                // onActivityResult under REQUEST_CODE_FILTER.
                if (isCollect){
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("FILTER_MARK", "TRADE_CONFIM");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, FilterActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FILTER);
                }else
                {//只有集团用户可以修改客户id
                    ToastUtils.showToast(mContext, R.string.pointcomp_unauthorized);
                }
                break;
            case R.id.tv_pointcomp_date_start:
                // Each picker opens at the date currently selected for its end.
                datePickerStart.show(selectDateStart);
                break;
            case R.id.tv_pointcomp_date_end:
                datePickerEnd.show(selectDateEnd);
                break;
            case R.id.tv_pointcomp_choice:
                if (TextUtils.isEmpty(customerId)){       //判断是否选择了单位
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_company);
                }else {
                    // The dialog gets the current pointData as its preselection; the callback
                    // refills that same list in place instead of replacing the reference.
                    PointSelectorDialog pointSelectorDialog = new PointSelectorDialog(mContext, customerId, pointData);
                    pointSelectorDialog.getSelectData((List<ResponsePointList.Data> list) -> {
                        pointSelectorDialog.dismiss();
                        btnReset.setEnabled(true);
                        pointData.clear();
                        pointData.addAll(list);
                        // Shows the count, e.g. three points give 已选择3个.
                        tvPointcompChoice.setText(StringUtils.format("已选择%s个", pointData.size()));
                    });
                    pointSelectorDialog.show();
                }
                break;
            case R.id.btn_reset:
                resetSelector();
                break;
            case R.id.btn_ok:
                // Requires at least one point; doRequest then also checks that a customer is set.
                if (pointData.size() > 0) {
                    doRequest();
                } else {
                    ToastUtils.showToast(mContext, R.string.pointcomptip_choice_point);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so are results without extras or without
        // COMPANY_PARAMS.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER && data.getExtras() != null) {
                CompanyParams params = (CompanyParams) data.getExtras().get("COMPANY_PARAMS");
                if (params!=null){
                    companyParams = params;
                    // A null customer ids value keeps the previous customerId, while the company
                    // object and its name still change.
                    if (companyParams.getCustomerIds()!=null){
                        customerId = companyParams.getCustomerIds();
                    }
                    tvPointcompChoiceCompany.setText(companyParams.getCompanyName());
                    // The points belonged to the previous customer, so they are cleared and must
                    // be picked again.
                    pointData.clear();
                    tvPointcompChoice.setText(R.string.pointcomp_choice);
                    btnReset.setEnabled(true);
                }
            }
        }
    }

}
