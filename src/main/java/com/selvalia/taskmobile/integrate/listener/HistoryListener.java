/*
 * Single callback, checkHistory, that hands the implementer a type string.
 */
package com.selvalia.taskmobile.integrate.listener;

public interface HistoryListener {
    void checkHistory(String type);
}
