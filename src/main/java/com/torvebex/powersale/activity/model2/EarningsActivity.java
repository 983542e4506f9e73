/*
 * Shows the earnings summary for the selected power company. The cached login and company
 * selection are read at start-up, and each refresh either requests earnings straight away or first
 * looks up the user's companies, caches the first one, and then requests earnings. A successful
 * earnings reply fills the totals and the tariff grid, then starts a dictionary request whose
 * codes turn voltage levels into a kilovolt figure placed at the top of the grid. That second
 * reply is what ends a successful refresh. The filter screen, opened from the header, may change
 * the cached company, and a changed selection starts a new refresh.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseCompany;
import com.torvebex.powersale.Entity.ResponseEarnings;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseSmCode;
import com.torvebex.powersale.Entity.other.LoadClassfly;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.adapter.LoadClassflyAdapter;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.util.Util;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class EarningsActivity extends BaseActivity {
  /**
   * Matched in onActivityResult, so only the filter screen's result triggers a company reload.
   */
  private static final int REQUEST_CODE_FILTER = 100;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_leiji_count)
  TextView tvLeijiCount;
  @BindView(R.id.tv_e_leiji_text)
  TextView tvELeijiText;
  @BindView(R.id.iv_e_dir_help)
  ImageView ivEDirHelp;
  @BindView(R.id.tv_e_dir_helpvalue)
  TextView tvEDirHelpvalue;
  @BindView(R.id.iv_e_direct_help)
  ImageView ivEDirectHelp;
  @BindView(R.id.tv_e_direct_helpvalue)
  TextView tvEDirectHelpvalue;
  @BindView(R.id.tv_e_duringleiji_value)
  TextView tvEDuringleijiValue;
  @BindView(R.id.tv_e_duringleiji_start)
  TextView tvEDuringleijiStart;
  @BindView(R.id.tv_e_duringleiji_end)
  TextView tvEDuringleijiEnd;
  @BindView(R.id.tv_e_direct_value)
  TextView tvEDirectValue;
  @BindView(R.id.tv_e_dir_value)
  TextView tvEDirValue;
  @BindView(R.id.tv_e_params_helpvalue)
  TextView tvEParamsHelpvalue;
  @BindView(R.id.earningparam_recyclerView)
  RecyclerView earningParamRecyclerView;
  @BindView(R.id.tv_e_elec_explain)
  TextView tvEElecExplain;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  /**
   * Keys for the cached login and company selection. The company entry is written after a company
   * lookup and re-read when the filter screen returns.
   */
  String cacheKey = "cache_login_user", cacheCompanyKey = "cache_company_params";
  private ResponseLogin responseLogin;
  /**
   * Kept from the earnings reply so the later dictionary callback can match its voltage levels.
   */
  private ResponseEarnings profitEntity;
  /**
   * Null until it is read from cache or built from a company lookup. Once it is set, refreshes
   * skip the lookup.
   */
  private CompanyParams companyParams;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_more)
  ImageView ivMore;
  private LoadClassflyAdapter paramAdapter;
  /**
   * Backs the three-column grid. It is cleared and refilled in place, and each change is followed
   * by notifyDataSetChanged.
   */
  private List<LoadClassfly> earningParamClassfly = new ArrayList<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_earnings);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    ivBack.setImageResource(R.mipmap.icon_back_a);
    ivMore.setImageResource(R.mipmap.icon_filter);
    // Either cache read may yield null. A null login makes the company lookup end the refresh at
    // once.
    responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
    companyParams = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
    paramAdapter = new LoadClassflyAdapter(earningParamClassfly);
    // Grid that does not scroll on its own inside the scroll view
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    earningParamRecyclerView.setLayoutManager(gridLayoutManager);
    earningParamRecyclerView.setAdapter(paramAdapter);
    refreshLayout.setRefreshHeader(new MaterialHeader(mContext).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
    refreshLayout.setOnRefreshListener(refreshlayout -> {
      // With a cached selection, the company lookup is skipped entirely.
      if (companyParams != null) {
        getEarnings(companyParams);
      } else {
        getElecCompany();
      }
    });
    // Starts a refresh from code, which runs the listener above. The first load therefore takes
    // the same path as a pull.
    refreshLayout.autoRefresh(100, 100, 1f);
  }

  //  获取电力公司信息，通过电力公司信息获取收益相关的数据
  private void getElecCompany() {
    if (responseLogin == null) {
      finishRefresh(refreshLayout, false);
      return;
    }
    // Requests one page of up to 9999 rows with an empty name filter. Only the first returned
    // company is used.
    HashMap<String, String> param = new HashMap<>();
    param.put("companyId", StringUtils.format("%s", responseLogin.getData().getCompanyId()));
    param.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
    param.put("page", "1");
    param.put("rows", "9999");
    param.put("name", "");
    HttpUtils.getFormRequest("http://server.example:10000/esm-app-service/esm/manager/app/company/page", param, new HttpCallback() {
      @Override
      public void requestSuccess(String result) {
        processingElecCompany(result);
      }

      @Override
      public void requestError(Request request, IOException e) {
        finishRefresh(refreshLayout, e.getMessage());
      }
    });
  }

  private void processingElecCompany(String result) {
    ResponseCompany elecCompanyEntity = GsonUtils.parseJsonWithGson(result, ResponseCompany.class);
    if (elecCompanyEntity != null) {
      if ("1".equals(elecCompanyEntity.getMeta().getCode())) {
        companyParams = new CompanyParams();
        // Each setter falls back when the list is empty: manager becomes 0, customer ids and name
        // become empty, and the company id becomes the login's own. Example: an empty list yields
        // customerIds "" and the user's companyId.
        companyParams.setManager(elecCompanyEntity.getData().getList().size() > 0 ? elecCompanyEntity.getData().getList().get(0).getManager() : 0);
        companyParams.setCustomerIds(elecCompanyEntity.getData().getList().size() > 0 ? String.valueOf(elecCompanyEntity.getData().getList().get(0).getId()) : "");
        companyParams.setCompanyId(elecCompanyEntity.getData().getList().size() > 0 ? elecCompanyEntity.getData().getList().get(0).getId() : responseLogin.getData().getCompanyId());
        companyParams.setCompanyName(elecCompanyEntity.getData().getList().size() > 0 ? elecCompanyEntity.getData().getList().get(0).getName() : "");
        companyParams.setElecInfoId("");
        // Cached before the earnings request, so later refreshes and the filter comparison start
        // from this selection.
        DataSharedPreferences.writeCache(cacheCompanyKey, companyParams);
        getEarnings(companyParams);
      } else {
        ToastUtils.showToast(mContext, elecCompanyEntity.getMeta().getMessage());
        finishRefresh(refreshLayout,true);
      }
    } else {
      finishRefresh(refreshLayout,true);
    }

  }


  private void getEarnings(CompanyParams params) {
    if (params == null) {
      finishRefresh(refreshLayout, false);
      return;
    }
    // The scroll view is shown before the request, so it stays visible even if the request fails.
    if (scrollView.getVisibility() == View.GONE) {
      scrollView.setVisibility(View.VISIBLE);
    }
    // Visitor logins get the fixed demo title. Others get the company name, or the default text
    // when the name is empty.
    if (!responseLogin.getData().isVisitor()) {
      tvTitle.setText(!TextUtils.isEmpty(params.getCompanyName()) ? params.getCompanyName() : "收益");
    } else {
      tvTitle.setText("演示公司");
    }
    // Earnings are requested only for the current month, as a yyyy-MM string.
    String current = new SimpleDateFormat("yyyy-MM").format(new Date());
    HashMap<String, String> param = new HashMap<>();
    param.put("companyId", StringUtils.format("%s", params.getCompanyId()));
    param.put("orgType", StringUtils.format("%s", responseLogin.getData().getOrgType()));
    param.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
    param.put("customerIds", params.getCustomerIds());
    param.put("elecInfoId", params.getElecInfoId());
    param.put("countMonth", current);
    HttpUtils.getFormRequest("http://server.example:10000/esm-app-service/esm/manager/app/monitor/elec-user-general/profit", param, new HttpCallback() {
      @Override
      public void requestSuccess(String result) {
        profitEntity = GsonUtils.parseJsonWithGson(result, ResponseEarnings.class);
        if (profitEntity != null) {
          if ("1".equals(profitEntity.getMeta().getCode())) {
            updateView(profitEntity);
            // The dictionary request is chained only after updateView, because updateVoltageGrade
            // inserts into the list that updateView clears and refills.
            getSMCode();
          } else {
            finishRefresh(refreshLayout, true);
            ToastUtils.showToast(mContext, profitEntity.getMeta().getMessage());
          }
        } else {
          finishRefresh(refreshLayout, true);
        }
      }

      @Override
      public void requestError(Request request, IOException e) {
        finishRefresh(refreshLayout, e.getMessage());

      }
    });
  }

  private void getSMCode() {
    HashMap<String, String> param = new HashMap<>();
    param.put("pCode", "SD02");
    HttpUtils.getFormRequest("http://server.example:10000/esm-auth-service/esm/collection/auth/dictcode/sm/smcodeinfos", param, new HttpCallback() {
      @Override
      public void requestSuccess(String result) {
        // The refresh ends before parsing, so it stops whatever the reply holds.
        finishRefresh(refreshLayout, true);
        ResponseSmCode responseSMCode = GsonUtils.parseJsonWithGson(result, ResponseSmCode.class);
        if (responseSMCode != null) {
          if ("1".equals(responseSMCode.getMeta().getCode())) {
            updateVoltageGrade(profitEntity, responseSMCode);
          } else {
            ToastUtils.showToast(mContext, responseSMCode.getMeta().getMessage());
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
   * Matches each voltage parameter's level against the dictionary codes and pulls every digit run
   * out of the matched names. The largest value goes in front of the grid entries. Example:
   * matched names holding 10 and 110 give voltages [10, 110], so 110 is shown in kilovolts. With
   * no match, nothing is inserted and the grid keeps updateView's entries.
   */
  private void updateVoltageGrade(ResponseEarnings entityEarning, ResponseSmCode smCodeEntitys) {
    List<Integer> voltages = new ArrayList<>();
    Pattern pattern = Pattern.compile("\\d+");
    for (ResponseEarnings.VoltageParmList parmList : entityEarning.getData().getVoltageParmList()) {
      for (ResponseSmCode.SD02 sd02 : smCodeEntitys.getData().getSD02()) {
        if (parmList.getVoltageLevel().equals(sd02.getDimCode())) {
          Matcher matcher = pattern.matcher(sd02.getDimName());
          while (matcher.find()) {
            if (TextUtils.isDigitsOnly(matcher.group())) {
              voltages.add(Integer.parseInt(matcher.group()));
            }
          }
        }
      }
    }
    if (!voltages.isEmpty()) earningParamClassfly.add(0, new LoadClassfly(getResources().getString(R.string.earning_voltageClasses), StringUtils.format("%s", Collections.max(voltages)), "千伏"));
    paramAdapter.notifyDataSetChanged();
    // The img source is the drawable resource id written as a decimal string. The getter below
    // parses it back to an int to load that drawable.
    tvEElecExplain.setText(Html.fromHtml(("<img src='" + R.drawable.icon_explain + "'> 收益数据以交易中心公布市场平均交易价格或同等电压等级销售电价计算，分析数据仅供参考，最终解释权归示例企业所有."), source -> {
      int drawableId = Integer.parseInt(source);
      Drawable drawable = getResources().getDrawable(drawableId);
      // Bounds are set to the drawable's intrinsic size. Without bounds the image would be drawn
      // with no size.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      return drawable;
    }, null));
  }


  private void updateView(ResponseEarnings entity) {
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH is zero-based, hence the +1. The date is joined as year.month.day.
    tvELeijiText.setText(StringUtils.format("截止至%s日，共计为您节省", calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH)));
    // A zero saving bypasses parseNumber and formats a Double 0.0, so the text becomes 0.0元
    // instead of using the .00 pattern.
    tvLeijiCount.setText(StringUtils.format("%s元", entity.getData().getSaveElecFees() != 0.0f ? Util.parseNumber(",###,###.00", entity.getData().getSaveElecFees()) : Double.valueOf(0.0)));
    tvEDuringleijiValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###", entity.getData().getElecMonthVal())));
    tvEDuringleijiStart.setText(StringUtils.format("%s", entity.getData().getStarDate()));
    tvEDuringleijiEnd.setText(StringUtils.format("%s", entity.getData().getEndDate()));
    tvEDirectValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", entity.getData().getElecEstimateTradeVal())));
    tvEDirValue.setText(StringUtils.format("%s", Util.parseNumber(",###,###.00", entity.getData().getElecEstimateTariffVal())));
    // Cleared so repeated refreshes do not stack entries. Only the first voltage parameter
    // supplies the tariff and distribution values.
    earningParamClassfly.clear();
    if (!entity.getData().getVoltageParmList().isEmpty()) {
      earningParamClassfly.add(new LoadClassfly(getResources().getString(R.string.earning_tariff), StringUtils.format("%s", entity.getData().getVoltageParmList().get(0).getTraiffVal()), "元/千瓦时"));
      earningParamClassfly.add(new LoadClassfly(getResources().getString(R.string.earning_spTraiff), StringUtils.format("%s", entity.getData().getVoltageParmList().get(0).getSistributionElec()), "元/千瓦时"));
    }
    paramAdapter.notifyDataSetChanged();
    // The help text appears only when the reply has more than one voltage parameter, since the
    // grid shows just the first.
    tvEParamsHelpvalue.setVisibility(entity.getData().getVoltageParmList().size() > 1 ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.rl_back, R.id.rl_more, R.id.iv_e_direct_help, R.id.iv_e_dir_help})
  public void onViewClicked(View view) {
    // rl_more opens the filter screen for a result. Each help icon toggles its own help text
    // between visible and gone.
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_more:
        Intent it = new Intent(mContext, FilterActivity.class);
        startActivityForResult(it, REQUEST_CODE_FILTER);
        break;
      case R.id.iv_e_direct_help:
        tvEDirectHelpvalue.setVisibility(tvEDirectHelpvalue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        break;
      case R.id.iv_e_dir_help:
        tvEDirHelpvalue.setVisibility(tvEDirHelpvalue.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or other result leaves the current selection untouched.
    if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK) {
      refreshCompany();
    }
  }

  private void refreshCompany() {
    CompanyParams params = DataSharedPreferences.readSingleCache(cacheCompanyKey, CompanyParams.class);
    // Nothing happens unless both a cached and a current selection exist.
    if (params == null || companyParams == null) {
      return;
    }
    // Only a change in customer ids or electricity info id counts. Because companyParams is then
    // non-null, the refresh goes straight to getEarnings.
    if (!TextUtils.equals(params.getCustomerIds(), companyParams.getCustomerIds()) || !TextUtils.equals(params.getElecInfoId(), companyParams.getElecInfoId())) {
      companyParams = params;
      refreshLayout.autoRefresh(100, 100, 1f);
    }
  }

}
