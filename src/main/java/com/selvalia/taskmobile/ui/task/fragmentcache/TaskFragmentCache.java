/*
 * Process-wide static store of task-tab fragments keyed by type code. TaskListActivity fills it
 * through getFragment and empties it with clear in onDestroy, so fragments are shared across
 * lookups only between those two points.
 */
package com.selvalia.taskmobile.ui.task.fragmentcache;

import android.util.SparseArray;

import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskBookFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskModifyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUncompleteFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUnsubmitFragment;

public class TaskFragmentCache {


    // Fragments cached by their type code (301 to 304)
    private static SparseArray<LazyFragment> fragments = new SparseArray<>();

    /**
     * Returns the fragment for a type code, building it once through that class's newInstance and
     * reusing it afterwards. Codes other than 301 to 304 give null.
     */
    public static LazyFragment getFragment(int type) {
        // SparseArray.get returns null for an absent key, which sends the call into the build
        // branch.
        LazyFragment fragment = fragments.get(type);
        if (fragment == null) {
            switch (type) {
                case 301:
                    fragment = TaskBookFragment.newInstance();
                    break;
                case 302:
                    fragment = TaskUncompleteFragment.newInstance();
                    break;
                case 303:
                    fragment = TaskUnsubmitFragment.newInstance();
                    break;
                case 304:
                    fragment = TaskModifyFragment.newInstance();
                    break;
                default:
                    break;

            }
            // Only built fragments are stored, so an unknown code is looked up afresh on each call
            // and keeps returning null.
            if (fragment != null) {
                fragments.put(type, fragment);
            }
        }
        return fragment;
    }


    /**
     * Removes every cached fragment; the next getFragment for each code builds a new instance
     * through newInstance.
     */
    public static void clear(){
        if (fragments != null){
            fragments.clear();
        }
    }

}
