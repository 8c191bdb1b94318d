/*
 * Plays the open-up and close-down pending transition on an activity and finishes it when asked; a
 * null activity is ignored.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;

import com.selvalia.taskmobile.R;

public class ActivityTransitionUtils {
    public static void finishWithAnimation(Activity activity, boolean needFinish){
        if(activity != null){
            activity.overridePendingTransition(R.anim.anim_open_up, R.anim.anim_close_down);
            if(needFinish){
                activity.finish();
            }
        }
    }
}
