package com.selvalia.taskmobile.integrate.stack;

import com.selvalia.taskmobile.integrate.listener.DismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态变化的通知：首页各 Tab 注册后，登录、注册或重置密码成功时收到 onLoginChanged 并刷新
 */
public class AppStackHelper {

    private final List<DismissListener> mListeners = new ArrayList<>();

    private AppStackHelper() {
    }

    public static AppStackHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void register(DismissListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(DismissListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 登录用户变了，通知所有注册的页面
     */
    public void notifyLoginChanged() {
        for (DismissListener listener : new ArrayList<>(mListeners)) {
            listener.onLoginChanged();
        }
    }

    /**
     * 登录页关闭后检查仍在栈中的页面，让它们按新的登录用户刷新
     */
    public void checkStack() {
        if (!mListeners.isEmpty()) {
            notifyLoginChanged();
        }
    }

    private static class InstanceHolder {
        private static final AppStackHelper INSTANCE = new AppStackHelper();
    }
}
