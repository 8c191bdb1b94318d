/*
 * Callback through which a BackHandleFragment is handed to whoever implements it.
 */
package com.selvalia.taskmobile.ui.question.fragment;

public interface BackFragmentListener {

    void onSetBackFragment(BackHandleFragment backFragment);
}
