/*
 * Runs the main screen: a bottom bar of five tabs, each showing one fragment in the R.id.content
 * container. onCreate binds the views, then initData registers a "ParamsChanged" receiver and
 * reads the cached login to set isCollect, and only then selects tab CURTAB, because that needs
 * fragmentManager and isCollect. On each tab change, show restyles the bar and one transaction
 * hides every fragment that exists, then adds or shows the chosen one. CompanyParams arrive
 * through onResult from the receiver or through setParams, and are read back with getCompanyParams.
 * Back sends the task to the background instead of closing the screen.
 */
package com.torvebex.powersale.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.fragment.CollectFragment;
import com.torvebex.powersale.fragment.EarningsFragment;
import com.torvebex.powersale.fragment.IndexFragment;
import com.torvebex.powersale.fragment.LoadFragment;
import com.torvebex.powersale.fragment.MeFragment;
import com.torvebex.powersale.fragment.MyBaseFragment;
import com.torvebex.powersale.fragment.StoreFragment;
import com.torvebex.powersale.network.update.GoCheckUpdate;
import com.torvebex.powersale.service.FilterReceiver;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.OnDoubleClickListener;
import com.torvebex.powersale.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeActivity extends BaseActivity implements FilterReceiver.FilterCallBack {
    /**
     * onActivityResult treats a result carrying this request code as the answer to the
     * overlay-permission request.
     */
    private static final int REQUEST_CODE = 1;
    private static final String TAG = "HomeActivity";
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.index_Unread)
    ImageView indexUnread;
    @BindView(R.id.relative_index)
    RelativeLayout relativeIndex;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.load_Unread)
    ImageView loadUnread;
    @BindView(R.id.relative_load)
    RelativeLayout relativeLoad;
    @BindView(R.id.iv_earnings)
    ImageView ivEarnings;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.earnings_Unread)
    ImageView earningsUnread;
    @BindView(R.id.relative_earnings)
    RelativeLayout relativeEarnings;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.me_Unread)
    ImageView meUnread;
    @BindView(R.id.relative_mine)
    RelativeLayout relativeMine;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.store_Unread)
    ImageView storeUnread;
    @BindView(R.id.relative_store)
    RelativeLayout relativeStore;

    /**
     * Each tab fragment starts null, is created on its first selection and then reused; for the
     * first three tabs, the class chosen depends on isCollect.
     */
    private MyBaseFragment indexFragment;
    private MyBaseFragment loadFragment;
    private MyBaseFragment earningsFragment;
    private MyBaseFragment storeFragment;
    private MyBaseFragment mineFragment;
    private boolean noMsg = true;
    private FragmentManager fragmentManager;
    /**
     * Index of the tab selected in onCreate; 0 to 4 are the index, load, earnings, store and mine
     * containers, as mapped in onViewClicked.
     */
    private int CURTAB = 0;
    private FilterReceiver filterReceiver;
    private CompanyParams companyParams;
    /**
     * Set only in initData, so the fragment classes and labels chosen for the first three tabs
     * stay fixed while this activity lives.
     */
    private boolean isCollect = false;
    private ResponseLogin responseLogin;
    /**
     * Key under which DataSharedPreferences holds the cached ResponseLogin.
     */
    String cacheKey = "cache_login_user";
    private Context context;
    /**
     * Handed to GoCheckUpdate and used to post the update check; its callback returns false for
     * every message, so none is treated as handled here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // activity_home hides these two for the three-tab model2.HomeActivity; this home has five.
        relativeLoad.setVisibility(View.VISIBLE);
        relativeEarnings.setVisibility(View.VISIBLE);
        // Must run before setChioceItem, which uses fragmentManager and reads isCollect.
        initData();
        setChioceItem(CURTAB);
        // Posting delays the update check until after onCreate has returned; onDestroy removes it
        // if it has not run yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GoCheckUpdate.checkUpdate(context, "http://203.0.113.10:10000/esm-manager-service/esm/manager/app/version/get", null, handler);
            }
        });
    }

    private void initData() {
        context = this;
        // The receiver reports new CompanyParams through onResult; it is unregistered in
        // onDestroy.
        filterReceiver = new FilterReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ParamsChanged");
        registerReceiver(filterReceiver, filter);
        fragmentManager = getSupportFragmentManager();
        // The cache may hold nothing; a null response, or a response with no data, leaves
        // isCollect false.
        responseLogin = DataSharedPreferences.readSingleCache(cacheKey, ResponseLogin.class);
        if (responseLogin != null && responseLogin.getData() != null && TextUtils.equals(responseLogin.getData().getOrgType(), "02")) {
            isCollect = true;
        }
    }

    /**
     * Restyles all five tabs for selection chioce, selected in blue and the rest in gray. With
     * isCollect true and chioce 0, tab 0 reads "汇总" with the earnings select icon, and tab 1 reads
     * "用能" with the index normal icon. A value outside 0 to 4 leaves every tab gray.
     */
    private void show(int chioce) {
        tvIndex.setText(isCollect ? "汇总" : "用能");
        //底部icon
        ivIndex.setImageResource(chioce == 0 ? (isCollect ? R.mipmap.icon_earnings_select : R.mipmap.icon_index_select) : (isCollect ? R.mipmap.icon_earnings_normal : R.mipmap.icon_index_normal));
        tvIndex.setTextColor(ContextCompat.getColor(this, (chioce == 0 ? R.color.colorBlue_1 : R.color.colorGray_0)));
        //底部icon
        tvLoad.setText(isCollect ? "用能" : "负荷");
        ivLoad.setImageResource(chioce == 1 ? (isCollect ? R.mipmap.icon_index_select : R.mipmap.icon_load_select) : (isCollect ? R.mipmap.icon_index_normal : R.mipmap.icon_load_normal));
        tvLoad.setTextColor(ContextCompat.getColor(this, (chioce == 1 ? R.color.colorBlue_1 : R.color.colorGray_0)));
        //底部icon
        tvEarnings.setText(isCollect ? "负荷" : "收益");
        ivEarnings.setImageResource(chioce == 2 ? (isCollect ? R.mipmap.icon_load_select : R.mipmap.icon_earnings_select) : (isCollect ? R.mipmap.icon_load_normal : R.mipmap.icon_earnings_normal));
        tvEarnings.setTextColor(ContextCompat.getColor(this, (chioce == 2 ? R.color.colorBlue_1 : R.color.colorGray_0)));

        // Store and mine look the same whether or not isCollect is set.
        ivStore.setImageResource(chioce == 3 ? R.mipmap.icon_store_select : R.mipmap.icon_store_normal);
        tvStore.setTextColor(ContextCompat.getColor(this, (chioce == 3 ? R.color.colorBlue_1 : R.color.colorGray_0)));

        ivMine.setImageResource(chioce == 4 ? R.mipmap.icon_me_select : R.mipmap.icon_me_normal);
        tvMine.setTextColor(ContextCompat.getColor(this, (chioce == 4 ? R.color.colorBlue_1 : R.color.colorGray_0)));
    }

    /**
     * Public so that other code can switch tabs. An item outside 0 to 4 still hides every fragment
     * and restyles the bar, but shows nothing.
     */
    public void setChioceItem(int item) {
        show(item);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (item) {
            case 0:
                if (indexFragment == null) {
                    // With isCollect set, the contents move along by one tab: tab 0 gets
                    // CollectFragment, tab 1 IndexFragment, and tab 2 LoadFragment.
                    if (!isCollect) {
                        indexFragment = new IndexFragment();
                    } else {
                        indexFragment = new CollectFragment();
                    }
                    // A fragment is added only the first time; later it is hidden rather than
                    // removed, so it keeps its views and state between switches.
                    fragmentTransaction.add(R.id.content, indexFragment);
                } else {
                    fragmentTransaction.show(indexFragment);
                }
                break;
            case 1:
                if (loadFragment == null) {
                    if (!isCollect) {
                        loadFragment = new LoadFragment();
                    } else {
                        loadFragment = new IndexFragment();
                    }
                    fragmentTransaction.add(R.id.content, loadFragment);
                } else {
                    fragmentTransaction.show(loadFragment);
                }
                break;
            case 2:
                if (earningsFragment == null) {
                    if (!isCollect) {
                        earningsFragment = new EarningsFragment();
                    } else {
                        earningsFragment = new LoadFragment();
                    }
                    fragmentTransaction.add(R.id.content, earningsFragment);
                } else {
                    fragmentTransaction.show(earningsFragment);
                }
                break;
            case 3:
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    fragmentTransaction.add(R.id.content, storeFragment);
                } else {
                    fragmentTransaction.show(storeFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MeFragment();
                    fragmentTransaction.add(R.id.content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        // Allows the commit even after the activity state has been saved, so a switch made late in
        // the lifecycle does not throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A null fragment has never been created, so there is nothing to hide.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (indexFragment != null) {
            fragmentTransaction.hide(indexFragment);
        }
        if (loadFragment != null) {
            fragmentTransaction.hide(loadFragment);
        }
        if (earningsFragment != null) {
            fragmentTransaction.hide(earningsFragment);
        }
        if (storeFragment != null) {
            fragmentTransaction.hide(storeFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    // 不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Each container click is turned into its tab index.
     */
    @OnClick({R.id.relative_index, R.id.relative_load, R.id.relative_earnings, R.id.relative_store, R.id.relative_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_index:
                setChioceItem(0);
                break;
            case R.id.relative_load:
                setChioceItem(1);
                break;
            case R.id.relative_earnings:
                setChioceItem(2);
                break;
            case R.id.relative_store:
                setChioceItem(3);
                break;
            case R.id.relative_mine:
                setChioceItem(4);
                break;
        }
    }

    /**
     * true hides the load tab badge and false shows it.
     */
    public void setLoadUnread(boolean noMsg) {
        loadUnread.setVisibility(noMsg ? View.GONE : View.VISIBLE);
    }

    // 拦截双击事件
    public void setDoubleClickRefresh(boolean noMsg, SmartRefreshLayout mSmartRefreshLayout) {
        // Any exception while setting the listener is printed and ignored.
        try {
            if (relativeIndex != null) {
                // false installs the double-tap handler on the index tab; true clears it by
                // setting the touch listener to null.
                if (!noMsg) {
                    relativeIndex.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                        @Override
                        public void onDoubleClick() {
                            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                            // No wait, then a 50 ms vibration; -1 plays the pattern once.
                            long[] pattern = {0, 50}; // 等待 震动
                            vibrator.vibrate(pattern, -1); // -1表示不重复
                            // Does nothing if the layout is missing or already refreshing, so a
                            // double tap never restarts a running refresh.
                            if (mSmartRefreshLayout != null && !mSmartRefreshLayout.isRefreshing()) {
                                mSmartRefreshLayout.autoRefresh(100, 100, 1.0f);
                            }
                        }
                    }));
                } else {
                    relativeIndex.setOnTouchListener(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 点击返回 回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press and moves the whole task behind other apps, so this activity and
        // its fragments stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the posted update check and any pending messages so they cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        // Balances the registerReceiver call made in initData.
        if (filterReceiver != null) {
            unregisterReceiver(filterReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for REQUEST_CODE that also passes afterM is examined.
        if (requestCode == REQUEST_CODE && afterM()) {
            if (Settings.canDrawOverlays(this)) {
                ToastUtils.showToast(this, "已开启");
                // "CALL_REMIND" is stored as the string "true" or "false", matching whether the
                // overlay permission is now granted.
                DataSharedPreferences.set("CALL_REMIND", "true");
            } else {
                ToastUtils.showToast(this, "授权失败");
                DataSharedPreferences.set("CALL_REMIND", "false");
            }
        }
    }

    @Override
    public void onResult(CompanyParams companyParams) {
        this.companyParams = companyParams;
    }

    public CompanyParams getCompanyParams() {
        return this.companyParams;
    }

    public void setParams(CompanyParams companyParams) {
        this.companyParams = companyParams;
    }
}
