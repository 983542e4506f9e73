/*
 * Builds each page's fragment by class name with that page's argument bundle, and returns the page
 * titles in list order.
 */
package com.torvebex.powersale.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One fragment per page, each created with its own arguments; the page titles feed the TabLayout.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<PagerInfo> mInfoList;

    public BaseViewPagerAdapter(Context context, FragmentManager fm, List<PagerInfo> infoList) {
        super(fm);
        mContext = context;
        mInfoList = infoList;
    }

    @Override
    public Fragment getItem(int position) {
        PagerInfo info = mInfoList.get(position);
        // Fragment.instantiate creates the fragment reflectively and attaches args;
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet.
        return Fragment.instantiate(mContext, info.fragment.getName(), info.args);
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, which is held by reference.
        return mInfoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mInfoList.get(position).title;
    }

    /**
     * Immutable description of one page: title, fragment class and arguments; the class needs a
     * public no-argument constructor for instantiate.
     */
    public static class PagerInfo {
        private String title;
        private Class<?> fragment;
        private Bundle args;

        public PagerInfo(String title, Class<?> fragment, Bundle args) {
            this.title = title;
            this.fragment = fragment;
            this.args = args;
        }
    }
}
