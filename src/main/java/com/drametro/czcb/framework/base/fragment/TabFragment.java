package com.drametro.czcb.framework.base.fragment;

/**
 * A fragment shown as one page of a tab pager (TabPagerAdapter).
 */
public abstract class TabFragment extends BaseFragment {
}
