/*
 * Builds the home menu grid. Each Menu shows its name and an icon chosen by its channel string
 * from a fixed table. The constructor fills the table, and convert only reads from it. The caller
 * supplies the layout, which must contain item_count, item_name and item_icon.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.Menu;
import com.torvebex.powersale.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexClassflyAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {

    /**
     * Maps channel keys to mipmap icons. It is filled once for each adapter instance.
     */
    private Map<String, Integer> menuMap = new HashMap<>();


    public IndexClassflyAdapter(int layoutResId, @Nullable List<Menu> data) {
        super(layoutResId, data);
        menuMap.put("app-energyservice", R.mipmap.index_monitor);
        menuMap.put("app-tradeconfirm", R.mipmap.index_confirm);
        menuMap.put("app-proceedinfo", R.mipmap.index_earnings);
        menuMap.put("app-loadcontrol", R.mipmap.index_load);
        menuMap.put("app-elecollect", R.mipmap.index_summary);
        menuMap.put("app-pushmallinfo", R.mipmap.index_activity);
        menuMap.put("app-historymessage", R.mipmap.index_message);
        menuMap.put("app-onlineservice", R.mipmap.index_service);
        menuMap.put("app-forecast", R.mipmap.index_predict);
        menuMap.put("app-maxdemand", R.mipmap.index_demand);
        menuMap.put("app-monthElecAnalysisReport", R.mipmap.index_report);
        menuMap.put("app-comparemetric", R.mipmap.index_compare);
    }

    @Override
    protected void convert(BaseViewHolder helper, Menu item) {
        // The count badge is hidden on every item.
        helper.setGone(R.id.item_count, false);
        helper.setText(R.id.item_name, item.name != null ? item.name : "");
        // An unknown channel, or a null one, gets null from the map and falls back to the earnings
        // icon.
        helper.setImageResource(R.id.item_icon, menuMap.get(item.channel) != null ? menuMap.get(item.channel) : R.mipmap.index_earnings);
    }
}
