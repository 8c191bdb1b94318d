/*
 * Maps AppBarLayout offsets to three states and calls onStateChanged only when the state differs
 * from the last one seen. Example with a total scroll range of 300: offsets 0, -150, -120, -300
 * fire EXPANDED, IDLE, nothing, COLLAPSED.
 */
package com.selvalia.taskmobile.integrate.listener;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * AppBarLayout状态值
     */
    public enum State {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 收起
         */
        COLLAPSED,
        /**
         * 过渡
         */
        IDLE
    }

    /**
     * Starts as IDLE, so a first in-between offset fires nothing while a first fully expanded or
     * collapsed one fires.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            //展开状态
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            //收起状态
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            //处于动画过渡状态
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    /**
     * AppBarLayout的状态回调抽象方法
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
