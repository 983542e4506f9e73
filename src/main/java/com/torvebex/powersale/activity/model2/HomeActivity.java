/*
 * Hosts the app's three bottom tabs and switches between their fragments in one container. Each
 * tab's fragment is created and added the first time it is chosen and only hidden or shown
 * afterwards, so the instances last as long as the activity. On create it reads the cached login
 * and, when the stored BIND flag is "0", registers the push registration id with a server and sets
 * the flag to "1" once the server accepts it. The back key sends the task to the background
 * instead of finishing.
 */
package com.torvebex.powersale.activity.model2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.Entity.ResponseRegist;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;
import com.torvebex.powersale.fragment.IndexFragment;
import com.torvebex.powersale.fragment.MeFragment;
import com.torvebex.powersale.fragment.MyBaseFragment;
import com.torvebex.powersale.fragment.StoreFragment;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class HomeActivity extends BaseActivity {

    private static final int REQUEST_CODE_UPDATE = 265;

    private ResponseLogin responseLogin;

    /**
     * Icon and label pairs for the three tabs; show recolours them for the selected index.
     */
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    /**
     * Unread markers for the tabs; only indexUnread is toggled here, through setLoadUnread.
     */
    @BindView(R.id.index_Unread)
    ImageView indexUnread;
    @BindView(R.id.store_Unread)
    ImageView storeUnread;
    @BindView(R.id.me_Unread)
    ImageView meUnread;

    /**
     * Each fragment field stays null until its tab is first chosen; non-null means it has already
     * been added to R.id.content.
     */
    private FragmentManager fragmentManager;
    private MyBaseFragment indexFragment;//首页
    private MyBaseFragment storeFragment;//消费点
    private MyBaseFragment mineFragment;//我的

    private boolean noMsg = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // initData has to run first because setChioceItem needs fragmentManager.
        initData();
        setChioceItem(0);
    }

    private void initData() {
        responseLogin = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        fragmentManager = getSupportFragmentManager();
        bindJpush();
    }

    /**
     * Highlights the tab at position (0 index, 1 store, 2 mine) and draws the rest as normal; an
     * index outside 0 to 2 leaves every tab normal.
     */
    private void show(int position){
        ivIndex.setImageResource(position == 0 ? R.mipmap.icon_index_select : R.mipmap.icon_index_normal);
        tvIndex.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.colorBlue_1 : R.color.colorGray_0));
        ivStore.setImageResource(position == 1 ? R.mipmap.icon_store_select : R.mipmap.icon_store_normal);
        tvStore.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.colorBlue_1 : R.color.colorGray_0));
        ivMine.setImageResource(position == 2 ? R.mipmap.icon_me_select : R.mipmap.icon_me_normal);
        tvMine.setTextColor(ContextCompat.getColor(this, position == 2 ? R.color.colorBlue_1  : R.color.colorGray_0));
    }

    /**
     * chioceItem 设置当前显示tab
     */
    public void setChioceItem(int chioceItem) {
        // Every existing fragment is hidden and then the chosen one is added or shown in the same
        // transaction, so exactly one is visible for indices 0 to 2; any other index hides them
        // all.
        show(chioceItem);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (chioceItem) {
            case 0:
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.content, indexFragment);
                } else {
                    fragmentTransaction.show(indexFragment);
                }
                break;
            case 1:
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    fragmentTransaction.add(R.id.content, storeFragment);
                } else {
                    fragmentTransaction.show(storeFragment);
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MeFragment();
                    fragmentTransaction.add(R.id.content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        // Commits even if state has already been saved, without throwing; such a change is not
        // kept in the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * hideFragments 隐藏fragment
     * @param fragmentTransaction fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hides each fragment already created, including the one about to be shown, whose show
        // call then runs later in the same transaction.
        if (indexFragment != null){
            fragmentTransaction.hide(indexFragment);
        }
        if (storeFragment != null){
            fragmentTransaction.hide(storeFragment);
        }
        if (mineFragment != null){
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Hides the index tab's unread dot when noMsg is true and shows it otherwise; it uses the
     * parameter, not the noMsg field.
     */
    public void setLoadUnread(boolean noMsg) {
        indexUnread.setVisibility(noMsg ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定极光
     */
    private void bindJpush() {
        // BIND is read with "" as the default, so only a stored "0" with a cached login starts
        // binding; a missing key or "1" skips it.
        String isBind = (String) DataSharedPreferences.get("BIND", "");
        if (TextUtils.equals(isBind, "0") && responseLogin != null) {
            String registerID = JPushInterface.getRegistrationID(this);
            if (TextUtils.isEmpty(registerID)) {
                ToastUtils.showToast(this, "Get registration fail, JPush init failed!");
                return;
            }
            // An empty org id is sent when the login has none.
            String orgId = responseLogin != null && !TextUtils.isEmpty(responseLogin.getData().getOrgId()) ? responseLogin.getData().getOrgId() : "";
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", StringUtils.format("%s", responseLogin.getData().getId()));
            params.put("orgId", orgId);
            params.put("registrationId", registerID);
            // Posts userId, orgId and registrationId as form fields to the bind endpoint.
            HttpUtils.postFormRequest("http://esm.example:10000/esm-app-service/esm/manager/app/message/platform/bind", params, new HttpCallback() {
                @Override
                public void requestSuccess(String result) {
                    ResponseRegist responseRegist = GsonUtils.parseJsonWithGson(result, ResponseRegist.class);
                    if (responseRegist != null) {
                        // Only a meta code of "1" flips BIND to "1"; any other reply leaves "0",
                        // so the next launch tries again.
                        if ("1".equals(responseRegist.getMeta().getCode())) {
                            DataSharedPreferences.set("BIND", "1");
                        }
                    }
                }

                @Override
                public void requestError(Request request, IOException e) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background and leaves this activity running;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps each tab container to its index: index 0, store 1, mine 2.
     */
    @OnClick({R.id.relative_index, R.id.relative_store, R.id.relative_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_index:
                setChioceItem(0);
                break;
            case R.id.relative_store:
                setChioceItem(1);
                break;
            case R.id.relative_mine:
                setChioceItem(2);
                break;
        }
    }

    /**
     * Only passes the result to the superclass; this class adds no handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only forwards to the superclass; this class starts no request of its own.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
