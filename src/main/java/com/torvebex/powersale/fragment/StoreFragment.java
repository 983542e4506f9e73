/*
 * Builds the store page: an ad banner, a two-column product grid with paging, and shortcut tiles
 * that open promotion, package purchase, package review and store pages. A refresh loads the
 * banner first and, only if that request succeeds, page 1 of the products. Refresh runs on a pull,
 * automatically once the view is built, and when the error view is tapped. Pulling up for more
 * loads the next page of products alone. Both paths need the login read from cache in initView, or
 * no request is sent. Product responses decide the grid layout, the no-more-data flag and which
 * empty view shows.
 */
package com.torvebex.powersale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvebex.powersale.Entity.ResponseAd;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseProducts;
import com.torvebex.powersale.Entity.other.Products;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.PackageActivity;
import com.torvebex.powersale.activity.PackageDetailActivity;
import com.torvebex.powersale.activity.PromoteActivity;
import com.torvebex.powersale.activity.PromoteContentActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.adapter.StoreAdapter;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ImageLoader.GlideImageLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class StoreFragment extends MyBaseFragment {
    /**
     * Distinct request codes label each launched screen so results can be told apart; 0x100, 0x200
     * and 0x300 are 256, 512 and 768.
     */
    private static final int REQUEST_CODE_BUY = 0x00000100;
    private static final int REQUEST_CODE_REVIEW = 0x00000200;
    private static final int REQUEST_CODE_PROMOTE = 0x00000300;
    private static final int REQUEST_CODE_DETAILS_PACKAGE = 800;
    private static final int REQUEST_CODE_DETAILS_PROMOTE = 900;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner storeBanner;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last banner response whose images the banner shows; the banner click handler indexes its data
     * list by the clicked position.
     */
    private ResponseAd adEntity;
    /**
     * Read once in initView, so a login made later is not seen until the view is created again.
     */
    private ResponseLogin responseLogin;
    private StoreAdapter mAdapter;
    /**
     * Number of the last requested product page, starting at 1. It is reset on refresh and
     * incremented before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Sent as rows. A returned page whose size differs from this value ends paging.
     */
    private int pageSize = 20;
    private List<Products> rowsList = new ArrayList<>();
    /**
     * Both are inflated in initView. notDataView shows when the list stays empty after a response,
     * and errorView shows when loading products fails.
     */
    private View notDataView;
    private View errorView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvBack.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);

        // Positions line up with the adEntity data because processingBanner builds the image list
        // in the same order. Type 01 opens promotion details and 02 opens package details, both
        // with refId as id. Type 03 opens WebActivity with refId as url, and any other type does
        // nothing.
        storeBanner.setOnBannerListener(position -> {
            // Clicks are ignored until a banner response has been parsed.
            if (adEntity == null) {
                return;
            } else {
                ResponseAd.Data ad = adEntity.getData().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (ad.getType()) {
                    case "01":
                        /*促销活动*/
                        bundle.putSerializable("id", ad.getRefId());
                        intent.putExtras(bundle);
                        intent.setClass(mActivity, PromoteContentActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_DETAILS_PROMOTE);
                        break;
                    case "02":
                        /*套餐*/
                        bundle.putSerializable("id", ad.getRefId());
                        intent.putExtras(bundle);
                        intent.setClass(mActivity, PackageDetailActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_DETAILS_PACKAGE);
                        break;
                    case "03":
                        /*链接广告*/
                        intent.setClass(mActivity, WebActivity.class);
                        intent.putExtra("url", ad.getRefId());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Starts with an empty image list, which processingBanner later fills with update; pages
        // change every 4000 ms.
        storeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new GlideImageLoader())
                .setImages(new ArrayList<>())
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(4000)
                .setIndicatorGravity(BannerConfig.RIGHT)
                .start();

        // Vertical scrolling is turned off on the grid itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new StoreAdapter(rowsList);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", rowsList.get(position).getId());
            intent.putExtras(bundle);
            intent.setClass(mActivity, PackageDetailActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DETAILS_PACKAGE);
        });
        recyclerview.setAdapter(mAdapter);
        // Items of type 1 take both columns of the two-column grid and every other type takes one;
        // processingResults assigns the types.
        mAdapter.setSpanSizeLookup((layoutManager, position) -> {
            int type = mAdapter.getItemViewType(position);
            if (type == 1) {
                return 2;
            } else {
                return 1;
            }
        });

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity).setColorSchemeColors(getResources().getColor(R.color.colorBlue_0)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Refresh resets to page 1 and reloads the banner and the products; isRefresh true later
        // clears the list before new rows are added.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            pageNum = 1;
            doRequest(pageNum, true);
        });
        // Load-more requests the next page and appends it. For example, after a refresh the first
        // pull asks for page 2, the next for page 3.
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            pageNum += 1;
            doRequest(pageNum, false);
        });
        // With auto load off, load-more runs only on an explicit pull.
        refreshLayout.setEnableAutoLoadMore(false);
        // Starts the first load programmatically; it reaches doRequest through the refresh
        // listener above.
        refreshLayout.autoRefresh(100, 100, 1);

        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.layout_error_view, (ViewGroup) recyclerview.getParent(), false);
        // Tapping the error view retries by triggering the same refresh.
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh(100, 100, 1));
    }

    private void doRequest(final int page, final boolean isRefresh) {
        // Without a cached login no request is made, and the refresh layout is handed to the base
        // finishRefresh helper with false.
        if (responseLogin == null) {
            /*未登录*/
            finishRefresh(refreshLayout, false);
            return;
        }
        // A refresh loads the banner first and requests products only from its success callback,
        // so a banner failure ends the refresh without touching the product list.
        if (isRefresh) {
            /*轮播广告*/
            HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/branding/advert/02", null, new HttpCallback() {
                @Override
                public void requestSuccess(String data) {
                    // Products are requested before the banner is processed, so a banner response
                    // with a bad code or unparsable body still lets the grid load.
                    getProducts(page, true);
                    processingBanner(data);
                }

                @Override
                public void requestError(Request request, IOException e) {
                    finishRefresh(refreshLayout, e.getMessage());
                }
            });
        } else {
            getProducts(page, false);
        }
    }

    private void getProducts(final int page, final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(pageSize));
        // orgId is always sent as 41, and rows as pageSize.
        params.put("orgId", "41");
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/products/index", params, new HttpCallback() {
            @Override
            public void requestSuccess(String data) throws Exception {
                // The indicator is closed after a 100 ms delay, then the results are applied.
                if (refreshLayout == null) return;
                if (isRefresh) {
                    refreshLayout.finishRefresh(100);
                } else {
                    refreshLayout.finishLoadMore(100);
                }
                processingResults(data, isRefresh);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Any product failure, on refresh or load-more, sets errorView as the adapter's
                // empty view, which appears only while the list is empty.
                mAdapter.setEmptyView(errorView);
                if (refreshLayout != null) {
                    if (isRefresh) {
                        finishRefresh(refreshLayout, e.getMessage());
                    } else {
                        pageNum -= 1;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private void processingBanner(String data) {
        // adEntity is replaced only together with the banner's images, so a click always reads the
        // advert of the image shown.
        ResponseAd adEntity = GsonUtils.parseJsonWithGson(data, ResponseAd.class);
        if (adEntity != null) {
            if ("1".equals(adEntity.getMeta().getCode())) {
                // An empty data list leaves the previous images on the banner.
                if (adEntity.getData() != null && adEntity.getData().size() > 0) {
                    this.adEntity = adEntity;
                    List<String> images = new ArrayList<>();
                    for (ResponseAd.Data ad : adEntity.getData()) {
                        images.add(ad.getFileName());
                    }
                    storeBanner.update(images);
                }
            } else {
                ToastUtils.showToast(mActivity, adEntity.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(mActivity, getResources().getString(R.string.Parse_exception));
        }
    }

    private void processingResults(String data, boolean isRefresh) {
        ResponseProducts responseProducts = GsonUtils.parseJsonWithGson(data, ResponseProducts.class);
        if (responseProducts != null) {
            if ("1".equals(responseProducts.getMeta().getCode())) {
                // Only a successful refresh clears the list; load-more appends to it.
                if (isRefresh) {
                    rowsList.clear();
                }
                if (responseProducts.getData().getList() != null) {
                    // With pageSize 20, a page of 20 keeps load-more on and a page of 13 turns it
                    // off. When the total is an exact multiple of 20, one more request returns an
                    // empty page, which ends paging. A null list leaves the flag as it was.
                    if (responseProducts.getData().getList().size() != pageSize) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }

                    // Within each returned page, indices 2 and 5 (i below 6 and i+1 divisible by
                    // 3) become type 1 and span both columns, and all others become type 2. A page
                    // therefore lays out as items 0 and 1 side by side, 2 at full width, 3 and 4,
                    // 5 at full width, then pairs. Appended pages follow the same pattern.
                    for (int i = 0; i < responseProducts.getData().getList().size(); i++) {
                        if (i < 6 && ((i + 1) % 3 == 0)) {
                            responseProducts.getData().getList().get(i).setItemType(1);
                        } else {
                            responseProducts.getData().getList().get(i).setItemType(2);
                        }
                    }
                    rowsList.addAll(responseProducts.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
            } else {
                if (!isRefresh) pageNum -= 1;
                ToastUtils.showToast(mActivity, responseProducts.getMeta().getMessage());
            }
        }
        // Runs whether or not parsing succeeded. A null parse or a failed code with no earlier
        // items shows notDataView, and a null parse shows no toast here.
        if (rowsList.size() < 1) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only while the fragment is started; the null check covers calls
        // made when no view is bound.
        if (storeBanner != null) {
            storeBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (storeBanner != null) {
            storeBanner.stopAutoPlay();
        }
    }

    /**
     * Promote, buy and review are gated by the base checkLogin on the cached login, while the
     * store link is not.
     */
    @OnClick({R.id.relative_promote, R.id.relative_bsjstore, R.id.relative_buy, R.id.relative_review})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.relative_promote:
                /*品牌推广*/
                if (checkLogin(responseLogin)) {
                    // A fresh intent replaces the shared one here, and the bundle is not used in
                    // this branch.
                    intent = new Intent(mActivity, PromoteActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PROMOTE);
                }
                break;
            case R.id.relative_buy:
                /*购买套餐*/
                if (checkLogin(responseLogin)) {
                    // The same PackageActivity serves both buy and review, told apart by the type
                    // extra: 0 for buy, 1 for review.
                    bundle.putSerializable("type", 0);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, PackageActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_BUY);
                }
                break;
            case R.id.relative_review:
                /*审核套餐*/
                if (checkLogin(responseLogin)) {
                    bundle.putSerializable("type", 1);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, PackageActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_REVIEW);
                }
                break;
            case R.id.relative_bsjstore:
                /*查看商城*/
                intent.setClass(mActivity, WebActivity.class);
                intent.putExtra("url", "http://store.example");
                startActivity(intent);
                break;
        }
    }
}
