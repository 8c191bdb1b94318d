/*
 * Lets a fragment register itself with its hosting activity as the one that should handle back
 * presses. onCreate requires the activity to implement BackFragmentListener and keeps it, and each
 * onStart registers this fragment with it.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.os.Bundle;

import com.selvalia.taskmobile.base.BaseFragment;

public abstract class BackHandleFragment extends BaseFragment {

    private BackFragmentListener backHandledInterface;  // 父Activity 需要实现的接口

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs in onCreate, so the listener is stored before onStart uses it.
        if(!(getActivity() instanceof BackFragmentListener)){
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }else {
            backHandledInterface = (BackFragmentListener)this.getActivity();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        backHandledInterface.onSetBackFragment(this);
    }
}
