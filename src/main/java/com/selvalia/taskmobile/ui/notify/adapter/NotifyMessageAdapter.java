/*
 * Pages the given fragments: getCount is the list size, and getItem maps position 0 to the first
 * fragment and position 1 to the second.
 */
package com.selvalia.taskmobile.ui.notify.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvalia.taskmobile.base.LazyFragment;

import java.util.List;

public class NotifyMessageAdapter extends FragmentStatePagerAdapter {
    private List<LazyFragment> fragments;

    public NotifyMessageAdapter(FragmentManager fm, List<LazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            // Any other position falls back to the first fragment; with three fragments, position
            // 2 returns fragments.get(0).
            default:
                return fragments.get(0);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
