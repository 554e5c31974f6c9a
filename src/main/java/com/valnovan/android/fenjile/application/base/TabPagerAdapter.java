/*
 * Pager adapter that serves fragments from a caller-supplied list by index. Page titles come from
 * the titles list when it has an entry for that index.
 */
package com.valnovan.android.fenjile.application.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is held, not copied, so changes to it must be followed by notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the superclass title when titles is null or shorter than the page count.
        if (titles != null && position < titles.size())
            return titles.get(position);
        else
            return super.getPageTitle(position);
    }
}
