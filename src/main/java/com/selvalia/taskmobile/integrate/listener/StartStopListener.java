/*
 * Paired no-argument callbacks, onStart and onStop, for an implementer.
 */
package com.selvalia.taskmobile.integrate.listener;

/**
 *
 * 开始、结束监听
 */
public interface StartStopListener {
    void onStart();

    void onStop();
}
