/*
 * Lets the user pick a company from a paged, searchable list fetched from the company page
 * endpoint, using the cached login's company and user ids. SmartRefreshLayout drives the paging: a
 * refresh resets to page 1 and replaces the list, and a load-more appends the next page. Typing in
 * the search box sets the name filter and restarts from page 1. A tap does one of two things. When
 * a FILTER_MARK extra was supplied, it returns the company in the result intent. Otherwise it
 * opens a dialog listing the company and its electricity entries and stores the chosen one in
 * preferences under cacheCompanyKey.
 */
package com.torvebex.powersale.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.Company;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.FilterAdapter;
import com.torvebex.powersale.adapter.FilterSingleAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ClearEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

// ====================
// === Filter 选择单位 ===
// ====================
public class FilterActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_more) TextView tvMore;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.relative_show) RelativeLayout relativeShow;
  @BindView(R.id.et_search) ClearEditText etSearch;
  @BindView(R.id.relative_do) RelativeLayout relativeDo;
  @BindView(R.id.tv_translucent) TextView tvTranslucent;

  /**
   * pageNum is the next page to request and pageSize the number of rows per page; a returned page
   * shorter than pageSize marks the end of the data.
   */
  private int pageNum = 1, pageSize = 20;
  /**
   * Search filter sent as the name parameter; an empty value means no filter.
   */
  private String name = "";

  private ResponseLogin responseLogin;
  private FilterAdapter mAdapter;
  /**
   * Backing list owned by mAdapter. It is cleared and refilled in place so the adapter keeps the
   * same reference.
   */
  private List<Company> companies = new ArrayList<>();
  private boolean isVisitor = false;

  String cacheKey = "cache_login_user";
  String cacheCompanyKey = "cache_company_params";
  /**
   * Non-empty only when the caller passed FILTER_MARK; it decides which of the two pick flows a
   * tap runs.
   */
  private String filterMark;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tvTitle.setText("筛选公司");
    tvMore.setVisibility(View.GONE);

    if (getIntent().getExtras() != null) {
      filterMark = ((String) getIntent().getExtras().getSerializable("FILTER_MARK"));
    }

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Every edit, including clearing the box, restarts from page 1 with the new filter through
      // an automatic refresh, which calls the refresh listener set below.
      @Override public void afterTextChanged(Editable s) {
        tvTranslucent.setVisibility(View.GONE);
        name = s.toString();
        pageNum = 1;
        refreshLayout.autoRefresh(100, 100, 1);
      }
    });

    responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
    // Visitor state is read once here and then used to mask names in every later page.
    isVisitor = responseLogin != null && responseLogin.getData().isVisitor();

    mAdapter = new FilterAdapter(companies);
    mAdapter.openLoadAnimation();
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (!TextUtils.isEmpty(filterMark)) {
        selectTradeConfimCompany(companies.get(position));
      } else {
        selectOrg(companies.get(position));
      }
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    recyclerview.setLayoutManager(linearLayoutManager);
    recyclerview.setAdapter(mAdapter);

    final MaterialHeader materialHeader = new MaterialHeader(mContext);
    materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorBlue_0));
    refreshLayout.setRefreshHeader(materialHeader);
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    // While the content is shorter than the screen, pull-up load-more stays off.
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNum = 1;
      doRequest(pageNum, true);
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Load-more asks for the page after the last one loaded. For example, after pages 1 and 2 it
      // requests page 3 and appends its rows.
      pageNum++;
      doRequest(pageNum, false);
    });
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.autoRefresh(100, 100, 1);
  }

  private void doRequest(int pageIndex, final boolean isRefresh) {
    HashMap<String, String> map = new HashMap<>();
    map.put("companyId", String.valueOf(responseLogin.getData().getCompanyId()));
    map.put("userId", String.valueOf(responseLogin.getData().getId()));
    map.put("page", String.valueOf(pageIndex));
    map.put("rows", String.valueOf(pageSize));
    map.put("name", name);
    HttpUtils.getFormRequest(
        "http://esm.example:10000/esm-app-service/esm/manager/app/company/page", map, new HttpCallback() {
          @Override public void requestSuccess(String result) throws Exception {
            // The refresh or load-more indicator is stopped first, whatever the response holds.
            if (isRefresh) {
              refreshLayout.finishRefresh(100);
            } else {
              refreshLayout.finishLoadMore(100);
            }
            ResponseCompany responseCompany = GsonUtils.parseJsonWithGson(result, ResponseCompany.class);
            if (responseCompany != null) {
              if ("1".equals(responseCompany.getMeta().getCode())) {
                // Only a refresh discards the old rows; a load-more appends to them.
                if (isRefresh) companies.clear();

                if (responseCompany.getData().getList() != null) {
                  // A short page ends the paging. With pageSize 20, a page of 7 rows sets no more
                  // data, while a full page of 20 keeps load-more on. If that full page was the
                  // last one, the next, empty page then sets no more data.
                  if (responseCompany.getData().getList().size() != pageSize) {
                    refreshLayout.setNoMoreData(true);
                  } else {
                    refreshLayout.setNoMoreData(false);
                  }
                  for (Company c : responseCompany.getData().getList()) {
                    // Visitor accounts see a fixed placeholder in place of every company name and
                    // grid name.
                    if (isVisitor) c.setName("演示公司");
                    for (Company.ElectricityInfo electricityInfo : c.getElectricityInfoEntityList()) {
                      if (isVisitor) electricityInfo.setGridName("演示公司");
                    }
                    companies.add(c);
                  }
                }

                mAdapter.notifyDataSetChanged();
              } else {
                if (!isRefresh) pageNum--;
                ToastUtils.showToast(mContext, responseCompany.getMeta().getMessage());
              }
            }
          }

          // Refresh failures go through the base class helper with the exception message, and
          // load-more failures are marked unsuccessful and give their page back. refreshLayout is
          // checked because the callback may arrive after the views are unbound.
          @Override public void requestError(Request request, IOException e) {
            if (refreshLayout != null) {
              if (isRefresh) {
                finishRefresh(refreshLayout, e.getMessage());
              } else {
                pageNum--;
                refreshLayout.finishLoadMore(false);
              }
            }
          }
        });
  }

  private void selectOrg(Company company) {
    // The first entry stands for the whole company and has an empty elecInfoId; one entry per
    // electricity info follows it.
    final List<CompanyParams> mSelectOrgs = new ArrayList<>();
    CompanyParams companyParams = new CompanyParams();
    companyParams.setCompanyId(company.getId());
    companyParams.setCompanyName(company.getName());
    companyParams.setCustomerIds(String.valueOf(company.getId()));
    companyParams.setElecInfoId("");
    companyParams.setManager(company.getManager());
    mSelectOrgs.add(companyParams);
    for (Company.ElectricityInfo electricityInfo : company.getElectricityInfoEntityList()) {
      CompanyParams params = new CompanyParams();
      // The label is gridName, "#" and gridNo, with each part skipped when null: "A" and "12" give
      // "A#12", a null name gives "12", and a null number gives "A#".
      StringBuilder elecName = new StringBuilder();
      if (electricityInfo.getGridName() != null) {
        elecName.append(electricityInfo.getGridName());
        elecName.append("#");
      }
      if (electricityInfo.getGridNo() != null) {
        elecName.append(electricityInfo.getGridNo());
      }
      params.setCompanyName(elecName.toString());
      params.setCustomerIds(String.valueOf(company.getId()));
      params.setElecInfoId(String.valueOf(electricityInfo.getId()));
      params.setManager(company.getManager());
      params.setCompanyId(company.getId());
      mSelectOrgs.add(params);
    }

    final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_filter_choice, null);
    RecyclerView mOrgRecyclerview = view.findViewById(R.id.recyclerview);
    mOrgRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    FilterSingleAdapter adapter = new FilterSingleAdapter(mSelectOrgs);
    mOrgRecyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter1, view1, position) -> {
      dialog.dismiss();
      // The choice travels back through the preferences cache and the ParamsChanged broadcast;
      // the result carries no intent data.
      DataSharedPreferences.writeCache(cacheCompanyKey, mSelectOrgs.get(position));
      sendBroadcast(new Intent("ParamsChanged").putExtra("PARAMS", mSelectOrgs.get(position)));
      setResult(Activity.RESULT_OK);
      finish();
    });
    dialog.setView(view);
    // Shown only while the activity is not finishing.
    if (!isFinishing() && !dialog.isShowing()) dialog.show();
  }

  private void selectTradeConfimCompany(Company company) {
    // Returns just the company-level entry, with an empty elecInfoId, as the COMPANY_PARAMS extra.
    CompanyParams param = new CompanyParams();
    param.setCompanyId(company.getId());
    param.setCompanyName(company.getName());
    param.setCustomerIds(String.valueOf(company.getId()));
    param.setElecInfoId("");
    param.setManager(company.getManager());
    Intent intent = new Intent();
    intent.putExtra("COMPANY_PARAMS", param);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @OnClick({R.id.rl_back, R.id.relative_show, R.id.tv_cancel}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      // Leaves search mode: hides the search bar and the overlay, clears the filter and reloads
      // from page 1.
      case R.id.tv_cancel:
        recyclerview.setBackgroundColor(getResources().getColor(R.color.transparent));
        relativeShow.setVisibility(View.VISIBLE);
        relativeDo.setVisibility(View.GONE);
        tvTranslucent.setVisibility(View.GONE);
        etSearch.setText("");
        name = "";
        pageNum = 1;
        refreshLayout.autoRefresh(100, 100, 1);
        break;
      // Enters search mode: focuses the search box and shows the translucent overlay over the list
      // until the first keystroke hides it.
      case R.id.relative_show:
        etSearch.requestFocus();
        relativeShow.setVisibility(View.GONE);
        relativeDo.setVisibility(View.VISIBLE);
        tvTranslucent.setVisibility(View.VISIBLE);
        break;
    }
  }
}
