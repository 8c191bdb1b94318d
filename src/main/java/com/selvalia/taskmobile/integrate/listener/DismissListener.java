/*
 * Single no-argument callback, onLoginChanged, for an implementer to handle.
 */
package com.selvalia.taskmobile.integrate.listener;

public interface DismissListener {
    void onLoginChanged();
}
