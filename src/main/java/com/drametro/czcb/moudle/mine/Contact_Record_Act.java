package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drametro.czcb.R;
import com.drametro.czcb.adapter.TabPagerAdapter;
import com.drametro.czcb.framework.base.fragment.TabFragment;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.moudle.mine.fgt.Todo_Contact_Fgt;
import com.drametro.czcb.widget.title.TitleBarView;

import java.util.ArrayList;

/**
 * 描述: 联系记录
 */
public class Contact_Record_Act extends BaseActivty {


    SegmentTabLayout tabLayout;
    ViewPager viewPager;

    private ArrayList<TabFragment> fragments = new ArrayList<>();

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("联系记录");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact__record_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tabLayout = (SegmentTabLayout) findViewById(R.id.tl_1);
        viewPager = (ViewPager) findViewById(R.id.vp);


        // Fragment order must match mTitles in initTabs: index 0 gets "1" and index 1 gets "2".
        fragments.add(Todo_Contact_Fgt.instantsFgt("1"));
        fragments.add(Todo_Contact_Fgt.instantsFgt("2"));
        initTabs();
    }

    private void initTabs() {
        String[] mTitles = {"已联系", "已收到"};
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setTabData(mTitles);
        // The limit equals the page count, so both fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(mTitles.length);
        // The tab-to-page listener here and the page-to-tab listener below keep the two in step in
        // both directions.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

}
