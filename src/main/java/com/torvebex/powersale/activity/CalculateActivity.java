/*
 * Builds a four-quarter electricity-usage entry form and posts the twelve monthly values as JSON.
 * initView picks the year from the current month and fills quarterList with one Quarter per
 * quarter. It then inflates one item_quarter row per entry into container, in the same order.
 * submitResult relies on that index match to copy each row's three EditText values back into the
 * matching Quarter, flattens them into month/value pairs with the cached login's company id, and
 * sends them. A reply code of "1" returns RESULT_OK to the caller and closes the screen.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseCode;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.other.MeasureCalculateEntityList;
import com.torvebex.powersale.Entity.other.Quarter;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CalculateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Filled once by initView. Index i is the Quarter shown by container child i, and submitResult
     * writes the typed values back into these same objects.
     */
    private List<Quarter> quarterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        // Binding needs the layout set just above, and initView reads tvTitle, tvMore and
        // container, which stay null until this runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("峰枯平测评");
        tvMore.setText("提交");

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        // Month and year are parsed from the formatted current time, so month is 1 to 12. The two
        // values come from two separate clock reads.
        int month = Integer.valueOf(monthFormat.format(Calendar.getInstance().getTime()));
        int year = Integer.valueOf(yearFormat.format(Calendar.getInstance().getTime()));
        String tab = "预测用电量";
        if (month < 6) {//如果小于 6 月以前，开始往年

            // Months 1 to 5 switch to the previous year and label every row as actual rather than
            // forecast usage. From June on, the current year is shown with the forecast label.
            year = year - 1;
            tab = "实际用电量";
        }
        // Each Quarter holds a display name, the shared label and three "yyyy-MM" month keys. For
        // year Y the first quarter gets the keys Y-01, Y-02 and Y-03.
        quarterList.add(new Quarter(StringUtils.format("%s年第一季度", year),tab, StringUtils.format("%s-01", year), StringUtils.format("%s-02", year), StringUtils.format("%s-03", year)));
        quarterList.add(new Quarter(StringUtils.format("%s年第二季度", year),tab, StringUtils.format("%s-04", year), StringUtils.format("%s-05", year), StringUtils.format("%s-06", year)));
        quarterList.add(new Quarter(StringUtils.format("%s年第三季度", year),tab, StringUtils.format("%s-07", year), StringUtils.format("%s-08", year), StringUtils.format("%s-09", year)));
        quarterList.add(new Quarter(StringUtils.format("%s年第四季度", year),tab, StringUtils.format("%s-10", year), StringUtils.format("%s-11", year), StringUtils.format("%s-12", year)));

        for (int i = 0; i < quarterList.size(); i++) {
            Quarter quarter = quarterList.get(i);
            // Each row is inflated with no parent, then given match-parent width and margins of 16
            // on every side; setMargins takes pixels.
            FrameLayout itemView = (FrameLayout) View.inflate(mContext, R.layout.item_quarter, null);
            TextView tvQuarter = itemView.findViewById(R.id.tv_quarter);
            // Inside the loop this local hides the activity's tvTitle field, so it sets the row
            // heading, not the screen title.
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvKey1 = itemView.findViewById(R.id.tv_key1);
            TextView tvKey2 = itemView.findViewById(R.id.tv_key2);
            TextView tvKey3 = itemView.findViewById(R.id.tv_key3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(16, 16, 16, 16);
            // Adding at index i keeps the child order equal to the quarterList order, which
            // submitResult depends on.
            container.addView(itemView, i, layoutParams);
            tvQuarter.setText(StringUtils.format("%s", quarter.quarterName));
            tvTitle.setText(StringUtils.format("%s",quarter.quarterAttr));
            // Keys are shown with dots, so "Y-01" displays as "Y.01" followed by the month suffix.
            // The stored key stays unchanged for the request.
            tvKey1.setText(StringUtils.format("%s月", quarter.key1.replace("-","."))) ;
            tvKey2.setText(StringUtils.format("%s月", quarter.key2.replace("-",".")));
            tvKey3.setText(StringUtils.format("%s月", quarter.key3.replace("-",".")));
        }
    }

    /**
     * Copies the typed values into quarterList, builds the request body and posts it. The progress
     * dialog opened first is closed in both callbacks.
     */
    private void submitResult() {
        showDialog();
        // Values are copied only when the row count matches quarterList. Otherwise each Quarter
        // keeps whatever values it held before.
        if (container != null && container.getChildCount() == quarterList.size()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View item = container.getChildAt(i);
                EditText etValue1 = item.findViewById(R.id.et_value1);
                EditText etValue2 = item.findViewById(R.id.et_value2);
                EditText etValue3 = item.findViewById(R.id.et_value3);
                String value1 = etValue1.getText().toString();
                String value2 = etValue2.getText().toString();
                String value3 = etValue3.getText().toString();
                Quarter quarter = quarterList.get(i);
                // Blank fields are sent as "0", so an untouched form still posts twelve zero
                // entries.
                quarter.value1 = TextUtils.isEmpty(value1) ? "0" : value1;
                quarter.value2 = TextUtils.isEmpty(value2) ? "0" : value2;
                quarter.value3 = TextUtils.isEmpty(value3) ? "0" : value3;
            }
        }

        // Produces twelve pairs, three per quarter in month order, each pairing a "yyyy-MM" key
        // with its typed value.
        List<MeasureCalculateEntityList> measureCalculateEntityLists = new ArrayList<>();
        for (Quarter quarter : quarterList) {
            measureCalculateEntityLists.add(new MeasureCalculateEntityList(quarter.key1, quarter.value1));
            measureCalculateEntityLists.add(new MeasureCalculateEntityList(quarter.key2, quarter.value2));
            measureCalculateEntityLists.add(new MeasureCalculateEntityList(quarter.key3, quarter.value3));
        }
        final String cacheKey = "cache_login_user";
        // customerId comes from the login response cached under the same key ChangePwActivity
        // uses. With no cached login, an empty string is sent.
        ResponseLogin responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        Map<String, Object> params = new HashMap<>();
        params.put("measureCalculateEntityList", measureCalculateEntityLists);
        params.put("customerId", StringUtils.format("%s", null != responseLogin ? responseLogin.getData().getCompanyId() : ""));

        // The body is the Gson JSON of params: the pair list under measureCalculateEntityList,
        // plus customerId.
        HttpUtils.postByteRequest("http://api.powersale.example:10000/esm-app-service/esm/manager/app/measure/calculate", "application/json;charset=UTF-8", GsonUtils.toJson(params), new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                // A null parse result shows the generic parse-error toast. Otherwise the server
                // message is always shown, and only code "1" sets RESULT_OK and finishes.
                ResponseCode responseCode = GsonUtils.parseJsonWithGson(result, ResponseCode.class);
                if (null != responseCode) {
                    ToastUtils.showToast(mContext, responseCode.getMeta().getMessage());
                    if ("1".equals(responseCode.getMeta().getCode())) {
                        CalculateActivity.this.setResult(RESULT_OK);
                        CalculateActivity.this.finish();
                    }
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // On a network failure only dismissDialog runs, with the exception message. The
                // screen and the entered values stay as they are, so submitting again resends
                // them.
                dismissDialog(e.getMessage());
            }
        });
    }

    /**
     * rl_back closes the screen without a result. tv_more, labelled as submit in initView, runs
     * submitResult.
     */
    @OnClick({R.id.rl_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                submitResult();
                break;
            default:
                break;
        }
    }
}
