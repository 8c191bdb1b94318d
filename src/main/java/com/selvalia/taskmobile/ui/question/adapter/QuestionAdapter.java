/*
 * Pager adapter that serves a caller-supplied list of fragments by index. The list is stored as
 * given, so getItem and getCount read whatever it holds at the time they are called.
 */
package com.selvalia.taskmobile.ui.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class QuestionAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public QuestionAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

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
}
