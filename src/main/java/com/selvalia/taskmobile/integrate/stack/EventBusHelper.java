package com.selvalia.taskmobile.integrate.stack;

import android.os.Handler;
import android.os.Looper;

import com.selvalia.taskmobile.integrate.listener.TaskUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务数据变化的事件分发：提交或取消答案后通知任务列表、任务详情等页面刷新
 */
public class EventBusHelper {

    private final List<TaskUpdateListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void register(TaskUpdateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(TaskUpdateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 在主线程通知所有注册者更新任务数据
     */
    public void postRefreshEvent() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TaskUpdateListener listener : new ArrayList<>(mListeners)) {
                    listener.updateTaskData();
                }
            }
        });
    }

    private static class InstanceHolder {
        private static final EventBusHelper INSTANCE = new EventBusHelper();
    }
}
