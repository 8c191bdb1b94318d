/*
 * Single no-argument callback, updateTaskData, for the implementer to act on.
 */
package com.selvalia.taskmobile.integrate.listener;

public interface TaskUpdateListener {

    void updateTaskData();
}
