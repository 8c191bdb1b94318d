/*
 * Replaces a container's content with a fragment in one transaction. It can optionally record the
 * change on the back stack and can optionally commit even after the host's state has been saved.
 */
package com.selvalia.taskmobile.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment 切换工具
 */
public class FragmentUtil {

    /**
     * 用 fragment 替换容器中的内容
     *
     * @param allowStateLoss 是否允许在保存状态后提交
     * @param addToBackStack 是否加入返回栈（返回键弹出）
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId,
                                       boolean allowStateLoss, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            // With a null back-stack name, pressing back reverses this replace.
            transaction.addToBackStack(null);
        }
        if (allowStateLoss) {
            // commit() throws IllegalStateException after onSaveInstanceState. This variant does
            // not throw, but the change can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
