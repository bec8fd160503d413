/*
 * Pager adapter backed by parallel lists of fragments, titles and optional ids, filled through
 * addFragment or a supplied list and emptied together by clear. The page count comes from the
 * fragment list alone; titles and ids are looked up by the same position.
 */
package com.bradanix.gxqlibrary.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:封装FragmentPagerAdapter
 */

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<Fragment>();  // 维护Fragment的ArrayList
    private List<String> mFragmentsTitles = new ArrayList<>();
    private List<Long> mFragmentIds = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //构造方法，传入已有的Fragment列表
    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is stored, not copied, so later addFragment and clear calls change
        // that list too.
        this.mFragments = fragments;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentsTitles.add(title);
    }

    public void addFragment(Fragment fragment, String title, long id) {
        mFragments.add(fragment);
        mFragmentsTitles.add(title);
        mFragmentIds.add(id);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * pagerTitleStrip设置名称
     */

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string; for example, a three-fragment list passed to the
        // constructor has no titles at all.
        if (position >= mFragmentsTitles.size()) {
            return "";
        }
        return mFragmentsTitles.get(position);
    }

    public void clear() {
        mFragments.clear();
        mFragmentsTitles.clear();
        mFragmentIds.clear();
    }

    /**
     * 有自定义id时返回对应的id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {

        // With no custom ids, the superclass id is used. Once any id is added, every position
        // needs one, or the get below throws IndexOutOfBoundsException.
        if (mFragmentIds.isEmpty()) {
            return super.getItemId(position);
        } else {
            return mFragmentIds.get(position);
        }

    }
}
