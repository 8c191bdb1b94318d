// Stand-in for Android-PickerView: com.bigkoo.pickerview.listener.OnOptionsSelectListener (not the real library; written from the app's calls).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's option listener: the selected index of each column (unused
 * columns give 0) and the view that confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
