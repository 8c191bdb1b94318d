package com.selvalia.taskmobile.integrate.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录相关页面的栈：页面创建时压入、销毁时移除，注册或重置密码成功后据此关闭登录页
 */
public class ActivityStack {

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void push(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭栈中所有该类的页面并移出栈
     */
    public void finishByClass(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == clazz) {
                mActivities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    private static class InstanceHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }
}
