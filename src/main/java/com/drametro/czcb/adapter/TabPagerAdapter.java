/*
 * Feeds a ViewPager from a list of tab fragments and a parallel array of titles, both kept as the
 * references passed in.
 */
package com.drametro.czcb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drametro.czcb.framework.base.fragment.TabFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<TabFragment> fragments;
    private String[] titles;

    /**
     * 用Fragment集合和String数组，构造FragmentPagerAdapter
     */
    public TabPagerAdapter(FragmentManager fm, ArrayList<TabFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries, or
        // getPageTitle throws ArrayIndexOutOfBoundsException for the later pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
