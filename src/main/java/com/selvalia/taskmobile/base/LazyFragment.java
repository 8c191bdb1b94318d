package com.selvalia.taskmobile.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载 抽象类 适用于ViewPager中的嵌套fragment
 */
public abstract class LazyFragment<P extends MvpPresenter> extends BaseLazyFragment<P> {

    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    /**
     * Cleared after loadData and set again when the view is destroyed, so a recreated view
     * loads once more.
     */
    private boolean needLoad = true; // 是否加载数据

    /**
     * 当Activity的onCreate方法返回时调用
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // The visibility hint can arrive before or after this call, so both paths try to load.
        tryLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        needLoad = true;
    }

    /**
     * 设置当前页面是否可见,用于viewPager嵌套Fragment使用
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.visibleToUser = true;
            tryLoadData();
        } else {
            this.visibleToUser = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void tryLoadData() {
        // Loads only when all three hold: visible, view created and not yet loaded.
        if (visibleToUser && needLoad && viewCreated) {
            loadData();
            // Cleared only after loadData returns. If it throws, the next attempt runs it
            // again.
            needLoad = false;
        }
    }

    protected boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * 页面视图创建后首次可见时调用，每次视图创建只调用一次
     */
    protected abstract void loadData();

}
