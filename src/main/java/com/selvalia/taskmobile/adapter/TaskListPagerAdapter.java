/*
 * Feeds a ViewPager with a fixed list of LazyFragment pages and matching tab titles. The page
 * count comes from the fragment list. Titles are looked up by the same position, so the two
 * collections must line up index by index. As a FragmentStatePagerAdapter, it lets the pager
 * destroy off-screen pages and keep only their saved state.
 */
package com.selvalia.taskmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvalia.taskmobile.base.LazyFragment;

import java.util.List;

public class TaskListPagerAdapter extends FragmentStatePagerAdapter {
    private List<LazyFragment> fragments;
    private String[] titles;

    public TaskListPagerAdapter(FragmentManager fm, List<LazyFragment> fragments, String[] titles) {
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
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as the fragment list. A shorter
        // array throws ArrayIndexOutOfBoundsException when a later tab asks for its title.
        return titles[position];
    }
}
