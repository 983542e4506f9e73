/*
 * Shows one of three screens picked by the integer "type" extra and fills it from the network
 * through a pull-to-refresh layout. initView sets up the chosen mode and starts an automatic
 * refresh. The refresh listener calls doRequest for types 0 and 1, which loads the company's
 * measurement result into two five-position rows; for type 0 it then chains into
 * doRequestRecommend to load the product list, which type 2 calls directly. Every success and
 * error path of these requests ends the refresh animation. In type 1, submitResult posts feedback
 * tied to the resultId saved by doRequest, and an OK result from the calculation screen triggers a
 * fresh refresh.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvebex.powersale.Entity.ResponseCode;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRecommend;
import com.torvebex.powersale.Entity.ResponseReview;
import com.torvebex.powersale.Entity.other.Products;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.LevelAdapter;
import com.torvebex.powersale.adapter.PackageAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.helper.LimitWatcher;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.dialog.PositiveDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PackageActivity extends BaseActivity {
    /**
     * Request code for the calculation screen; onActivityResult refreshes the page only when that
     * screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_CALCULATE = 308;
    /**
     * Request code for the product detail screen opened from a list item; onActivityResult takes
     * no action for it.
     */
    private static final int REQUEST_CODE_DETAILS = 800;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_companyname)
    TextView tvCompanyname;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.recyclerView_result)
    RecyclerView recyclerViewResult;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.recyclerView_level)
    RecyclerView recyclerViewLevel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_baseprice)
    TextView tvBaseprice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rb_satis)
    RadioButton rbSatis;
    @BindView(R.id.rb_notsatis)
    RadioButton rbNotsatis;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_content_limit)
    TextView tvContentLimit;
    @BindView(R.id.layout_offer)
    FrameLayout layoutOffer;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.layout_joinresult)
    FrameLayout layoutJoinSuccess;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Screen mode from the intent extras (0, 1 or 2); it stays 0 when the activity starts without
     * extras.
     */
    private int type;

    /**
     * Backs mAdapter; doRequestRecommend replaces its contents on each successful load.
     */
    private List<Products> dataList = new ArrayList<>();
    /**
     * Five flags each, rebuilt by doRequest; true marks a filled position in the matching
     * five-column grid.
     */
    private List<Boolean> resultList = new ArrayList<>();
    private List<Boolean> levelList = new ArrayList<>();

    private PackageAdapter mAdapter;
    /**
     * Id of the measurement result from doRequest, sent as measureResultId by submitResult; it
     * stays null until a result with data arrives.
     */
    private String resultId;
    private ResponseLogin responseLogin;
    /**
     * Kept in step with the radio group by its listener; submitResult reads it only after checking
     * that one of the two buttons is checked.
     */
    private boolean isSatisfaction;
    private LevelAdapter resultAdapter;
    private LevelAdapter levelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvMore.setVisibility(View.GONE);
        // May be null when nothing is cached; every later use falls back to an empty string
        // instead of reading it.
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        //0:套餐购电 1:基础报价 2:报名成功
        if (getIntent().getExtras() != null) {
            type = (Integer) getIntent().getExtras().getSerializable("type");
        }

        // Types 0 and 2 both show the product list; type 2 also hides the offer sections and shows
        // the join-result layout instead.
        if (type == 0 || type == 2) {
            tvTitle.setText((type == 0) ? "套餐购电" : "报名成功");
            if (type == 2) {
                layoutOffer.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                layoutJoinSuccess.setVisibility(View.VISIBLE);
            }
            mAdapter = new PackageAdapter(dataList);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", dataList.get(position).getId());
                intent.putExtras(bundle);
                intent.setClass(mContext, PackageDetailActivity.class);
                startActivityForResult(intent, REQUEST_CODE_DETAILS);
            });
            // The list never scrolls on its own, so its rows move with the surrounding refresh
            // layout.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(mAdapter);
        } else {
            tvTitle.setText("基础报价");
            layoutOffer.setVisibility(View.VISIBLE);
            layoutRecommend.setVisibility(View.GONE);
            // Only these two buttons change isSatisfaction, so with neither checked it keeps its
            // default of false.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (rbSatis.getId() == checkedId) {
                    isSatisfaction = true;
                }
                if (rbNotsatis.getId() == checkedId) {
                    isSatisfaction = false;
                }
            });
            // Commit stays disabled until doRequest gets a result with data, which is also when
            // resultId is set.
            btnCommit.setEnabled(false);
            // LimitWatcher gets the edit box, the counter view and 300 as the limit for the
            // feedback text.
            etContent.addTextChangedListener(new LimitWatcher(etContent, tvContentLimit, 300));
        }

        // The star grids exist only for types 0 and 1; type 2 never calls doRequest, so its null
        // adapters are never touched.
        if (type != 2) {
            tvCompanyname.setText(responseLogin != null ? responseLogin.getData().getOrgName() : "");
            resultAdapter = new LevelAdapter(resultList);
            levelAdapter = new LevelAdapter(levelList);

            // Five columns match the five flags doRequest builds, so each list fills exactly one
            // row.
            recyclerViewResult.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerViewLevel.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerViewResult.setAdapter(resultAdapter);
            recyclerViewLevel.setAdapter(levelAdapter);
        }

        refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        // The mode decides which request a refresh starts; for type 0 doRequest goes on to
        // doRequestRecommend itself.
        refreshLayout.setOnRefreshListener(refresh -> {
            if (type != 2) {
                doRequest();
            } else {
                doRequestRecommend();
            }
        });
        // Starts the first load without a user gesture; the same call reloads after the
        // calculation screen returns OK.
        refreshLayout.autoRefresh(100, 100, 1f);
    }


    /**
     * Loads the measurement result for the cached company id, appended to the path; without a
     * login the id part is empty.
     */
    private void doRequest() {
        String url = "http://api.example:10000/esm-app-service/esm/manager/app/measure/calculateresult/" + StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getCompanyId() : "");
        HttpUtils.getFormRequest(url, null, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                ResponseReview responseReview = GsonUtils.parseJsonWithGson(result, ResponseReview.class);
                if (responseReview != null) {
                    // A meta code of "1" marks success; any other code shows the server's message
                    // and leaves the current display as it is.
                    if ("1".equals(responseReview.getMeta().getCode())) {
                        // With no data the user is sent to complete the evaluation: closing the
                        // dialog finishes this screen, and confirming opens CalculateActivity,
                        // whose OK result reloads this page through onActivityResult.
                        if (responseReview.getData() != null) {
                            btnCommit.setEnabled(true);
                            resultId = responseReview.getData().getId();
                            tvResult.setText(responseReview.getData().getResult());
                            tvLevel.setText(responseReview.getData().getLevel());
                            if (type == 1)
                                tvBaseprice.setText(responseReview.getData().getBasePrice());
                            resultList.clear();
                            levelList.clear();
                            // For example, a resultNo of "3" gives the flags true, true, true,
                            // false, false, lighting three of the five positions.
                            int resultLevel = Integer.parseInt(responseReview.getData().getResultNo());
                            int level = Integer.parseInt(responseReview.getData().getLevelNo());
                            for (int i = 0; i < 5; i++) {
                                resultList.add(i < resultLevel);
                                levelList.add(i < level);
                            }
                            resultAdapter.notifyDataSetChanged();
                            levelAdapter.notifyDataSetChanged();
                        } else {
                            PositiveDialog dialog = new PositiveDialog(mContext);
                            dialog.setText("完善峰枯平测评,获得基础报价", "由于资料不全暂时不能获得报价信息,请立刻完善测评", "去测评");
                            dialog.setCloseListener(new DataCallback<String>() {
                                @Override
                                public void call(String result) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.setFinishListener(new DataCallback<String>() {
                                @Override
                                public void call(String result) {
                                    dialog.dismiss();
                                    startActivityForResult(new Intent(mContext, CalculateActivity.class), REQUEST_CODE_CALCULATE);
                                }
                            });
                            dialog.show();
                        }

                    } else {
                        ToastUtils.showToast(mContext, responseReview.getMeta().getMessage());
                    }
                }
                // This runs whatever the parse outcome; for type 0 doRequestRecommend ends the
                // refresh, so it must not be ended here too.
                if (type == 0) {
                    doRequestRecommend();
                } else {
                    finishRefresh(refreshLayout, true);
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // On a network error the refresh ends with the message, and for type 0 the product
                // list is not requested.
                finishRefresh(refreshLayout, e.getMessage());
            }
        });
    }

    /**
     * Loads the recommended products, passing the company id as a form parameter rather than in
     * the path.
     */
    private void doRequestRecommend() {
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getCompanyId() : ""));
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/products/recommend", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                // The refresh ends before parsing, so the animation stops even when the body
                // cannot be parsed.
                finishRefresh(refreshLayout, true);
                ResponseRecommend response = GsonUtils.parseJsonWithGson(result, ResponseRecommend.class);
                if (response != null) {
                    if ("1".equals(response.getMeta().getCode())) {
                        // Clearing first means an empty or missing data array leaves an empty list
                        // rather than the previous items.
                        dataList.clear();
                        if (response.getData() != null && response.getData().size() > 0)
                            dataList.addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(mContext, response.getMeta().getMessage());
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
     * Checks that a satisfaction choice was made and that the text is not empty, showing a toast
     * and returning before any dialog or request.
     */
    private void submitResult() {
        if (!rbSatis.isChecked() && !rbNotsatis.isChecked()) {
            ToastUtils.showToast(mContext, "请选择是否满意");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showToast(mContext, "意见不能为空");
            return;
        }
        showDialog();

        HashMap<String, String> params = new HashMap<>();
        // "1" means satisfied and "0" means not satisfied.
        params.put("satisfaction", isSatisfaction ? "1" : "0");
        params.put("evaluate", etContent.getText().toString());
        params.put("measureResultId", resultId);
        params.put("createUser", StringUtils.format("%s", responseLogin != null ? responseLogin.getData().getId() : ""));
        HttpUtils.postFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/measure/savefeedback", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissDialog();
                ResponseCode response = GsonUtils.parseJsonWithGson(result, ResponseCode.class);
                if (response != null) {
                    ToastUtils.showToast(mContext, response.getMeta().getMessage());
                    // The text is cleared whenever the response parses, whatever its meta code,
                    // after showing the server's message.
                    etContent.setText("");
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.Parse_exception));
                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // A network error closes the progress dialog with the error message and keeps the
                // typed text.
                dismissDialog(e.getMessage());
            }
        });
    }


    /**
     * One handler for the three views bound in the view binding; tv_refresh reopens the
     * calculation screen so its result can reload this page.
     */
    @OnClick({R.id.rl_back, R.id.tv_refresh, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_refresh:
                startActivityForResult(new Intent(mContext, CalculateActivity.class), REQUEST_CODE_CALCULATE);
                break;
            case R.id.btn_commit:
                submitResult();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calculation request is handled; other request codes, such as the detail
        // screen's, fall through with no action.
        switch (requestCode) {
            case REQUEST_CODE_CALCULATE:
                if (resultCode == RESULT_OK) {
                    refreshLayout.autoRefresh(100, 100, 1f);
                }
                break;
        }
    }

}
