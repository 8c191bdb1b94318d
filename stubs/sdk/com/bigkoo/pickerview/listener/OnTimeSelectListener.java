// Stand-in for Android-PickerView: com.bigkoo.pickerview.listener.OnTimeSelectListener (not the real library; written from the app's calls).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's time listener: the picked date and the view that confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
