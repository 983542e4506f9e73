/*
 * Shows a promotion screen with an advertisement banner fetched from the server above tabbed
 * PromoteFragment pages, all inside a pull-to-refresh layout. onCreate binds the views and calls
 * initView, which builds the pages, configures the banner and starts an automatic refresh. Each
 * refresh runs doRequest. On success it hands the response to processingBanner and broadcasts the
 * "refreshPage" action. The adEntity field is shared between processingBanner, which sets it, and
 * the banner click listener, which reads the clicked entry and opens a detail screen, a package
 * screen or a web page according to its type.
 */
package com.torvebex.powersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.ResponseAd;
import com.torvebex.powersale.Entity.other.SubTab;
import com.torvebex.powersale.R;
import com.torvebex.powersale.adapter.BaseViewPagerAdapter;
import com.torvebex.powersale.app.Constants;
import com.torvebex.powersale.fragment.PromoteFragment;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ImageLoader.GlideImageLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PromoteActivity extends FragmentActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.banner)
    Banner promoteBanner;
    @BindView(R.id.tab_nav)
    TabLayout tabNav;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Request codes passed with startActivityForResult, one each for the editor, the package
     * detail and the promotion detail screen.
     */
    private static final int REQUEST_CODE_SUBMIT = 0x106;
    private static final int REQUEST_CODE_DETAILS_PACKAGE = 0x320;
    private static final int REQUEST_CODE_DETAILS_PROMOTE = 0x384;
    /**
     * Cached status-bar background view of the window. It stays null until a lookup finds it.
     */
    private View statusBarView;
    /**
     * Last successful ad response with at least one entry. It stays null until the first such
     * load, so banner clicks before then are ignored.
     */
    private ResponseAd adEntity;

    /**
     * Exposes the refresh layout to code outside this class.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Looks up the platform view whose id name is "statusBarBackground" in the "android" package
     * and gives it the gradient. While no such view is found, the reference stays null, so the
     * lookup is retried on the next call.
     */
    private void initStatusBar() {
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.shape_gradient);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);

        // Runs initStatusBar after every layout change of the decor view. The lookup is retried
        // until the view is found, and the gradient is reapplied each time.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                initStatusBar();
            }
        });

        // Binding must come after setContentView and before initView, because initView uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("在线推广");
        tvMore.setText("发布");

        tabNav.setupWithViewPager(viewpager);
        BaseViewPagerAdapter viewAdapter = new BaseViewPagerAdapter(PromoteActivity.this, getSupportFragmentManager(), getPagers());
        viewpager.setAdapter(viewAdapter);
        // Linking again after setAdapter makes the TabLayout build its tabs from the new adapter's
        // page titles.
        tabNav.setupWithViewPager(viewpager);

        // The position indexes adEntity's data in the same order as the banner images. Type "01"
        // opens PromoteContentActivity with refId as the "id" extra. Type "02" opens
        // PackageDetailActivity the same way. Type "03" passes refId as the "url" extra to
        // WebActivity. Any other type does nothing.
        promoteBanner.setOnBannerListener((position) -> {
            if (adEntity == null) return;
            ResponseAd.Data data = adEntity.getData().get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (data.getType()) {
                case "01":
                    bundle.putSerializable("id", data.getRefId());
                    intent.putExtras(bundle);
                    intent.setClass(PromoteActivity.this, PromoteContentActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_DETAILS_PROMOTE);
                    break;
                case "02":
                    bundle.putSerializable("id", data.getRefId());
                    intent.putExtras(bundle);
                    intent.setClass(PromoteActivity.this, PackageDetailActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_DETAILS_PACKAGE);
                    break;
                case "03":
                    intent.setClass(PromoteActivity.this, WebActivity.class);
                    intent.putExtra("url", data.getRefId());
                    startActivity(intent);
                    break;
            }
        });

        // The banner starts with an empty image list and gets its URLs later through update in
        // processingBanner. Pages change every 4000 ms, with a circle indicator on the right.
        promoteBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new GlideImageLoader())
                .setImages(new ArrayList<String>())
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(4000)
                .setIndicatorGravity(BannerConfig.RIGHT)
                .start();

        MaterialHeader materialHeader = new MaterialHeader(PromoteActivity.this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorBlue_0));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            doRequest();
        });

        // Starts a refresh when the screen opens, which fires the listener above and so makes the
        // first doRequest call.
        refreshLayout.autoRefresh(100, 100, 1);
    }

    /**
     * Requests the ad list. The success path parses the banner and broadcasts; the error path only
     * ends the refresh as failed.
     */
    private void doRequest() {
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/branding/advert/03", null, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                processingBanner(result);
                // 通知推广列表刷新
                Intent intent = new Intent();
                // The broadcast carries an empty "value" extra and is identified only by the
                // "refreshPage" action.
                intent.putExtra("value", "");
                intent.setAction("refreshPage");
                sendBroadcast(intent);
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Passing false ends the refresh animation as failed.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * A meta code of "1" means success. A null or empty data list then leaves both the banner and
     * adEntity unchanged. Any other code shows the server's message. A response that cannot be
     * parsed (null) shows the parse-error string.
     */
    private void processingBanner(String result) {
        // adEntity is replaced only together with the banner images, so clicks keep indexing the
        // data of the images shown.
        ResponseAd responseAd = GsonUtils.parseJsonWithGson(result, ResponseAd.class);
        if (responseAd != null) {
            if ("1".equals(responseAd.getMeta().getCode())) { // 正常
                if (responseAd.getData() != null && responseAd.getData().size() > 0) {
                    // 更新 Banner
                    adEntity = responseAd;
                    List<String> urls = new ArrayList<>();
                    for (ResponseAd.Data data : adEntity.getData()) {
                        // Each entry's fileName is used as an image URL for GlideImageLoader, in
                        // data order.
                        urls.add(data.getFileName());
                    }
                    promoteBanner.update(urls);
                }
            } else { // 异常
                ToastUtils.showToast(PromoteActivity.this, responseAd.getMeta().getMessage());
            }
        } else {
            ToastUtils.showToast(PromoteActivity.this, getResources().getString(R.string.Parse_exception));
        }
    }

    /**
     * Builds one tab per title in Constants.newsTabTitles. Index 0 is marked fixed and gets type
     * "", and indexes 1 to 3 get "01", "02" and "03". Any later index keeps SubTab's default type.
     * For example, four titles yield types "", "01", "02", "03". Each page is a PromoteFragment
     * with that type under "type" in its arguments.
     */
    private List<BaseViewPagerAdapter.PagerInfo> getPagers() {
        List<BaseViewPagerAdapter.PagerInfo> pagerInfos = new ArrayList<>();
        List<SubTab> list = new ArrayList<>();
        for (int i = 0; i < Constants.newsTabTitles.length; i++) {
            SubTab subTab = new SubTab();
            if (i == 0) {
                subTab.setFixed(true);
            }
            subTab.setName(Constants.newsTabTitles[i]);
            switch (i) {
                case 0:
                    subTab.setType("");
                    break;
                case 1:
                    subTab.setType("01");
                    break;
                case 2:
                    subTab.setType("02");
                    break;
                case 3:
                    subTab.setType("03");
                    break;
            }
            list.add(subTab);
        }
        for (int i = 0; i < list.size(); i++) {
            SubTab subTab = list.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", subTab.getType());
            pagerInfos.add(new BaseViewPagerAdapter.PagerInfo(subTab.getName(), PromoteFragment.class, bundle));
        }
        return pagerInfos;
    }

    /**
     * The back area closes the screen. The text button at the top right opens PromoteEditActivity
     * for a result.
     */
    @OnClick({R.id.rl_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                startActivityForResult(new Intent(PromoteActivity.this, PromoteEditActivity.class), REQUEST_CODE_SUBMIT);
                break;
        }
    }

    /**
     * Auto-play is tied to visibility: it starts here and stops in onStop, so the banner does not
     * cycle while the screen is hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (promoteBanner != null) {
            promoteBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (promoteBanner != null) {
            promoteBanner.stopAutoPlay();
        }
    }
}
