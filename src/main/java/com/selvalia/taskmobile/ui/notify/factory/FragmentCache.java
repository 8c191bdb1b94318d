/*
 * Keeps at most one page fragment per message type in a static map. It creates the fragment on
 * first request and hands back the same instance until clear empties the map.
 */
package com.selvalia.taskmobile.ui.notify.factory;

import android.util.SparseArray;

import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.ui.notify.fragment.MessageActivityFragment;
import com.selvalia.taskmobile.ui.notify.fragment.NotifyFragment;

public class FragmentCache {

    private static SparseArray<LazyFragment> fragmentCache = new SparseArray<>();

    private static final int TYPE_NOTIFY = 1;
    private static final int TYPE_ACTIVITY = 2;

    public static LazyFragment getFragment(int type){
        LazyFragment fragment = fragmentCache.get(type);
        // Only types 1 and 2 create a fragment; any other type returns null and is not cached, so
        // it is tried again on each call.
        if(fragment == null){
            switch (type){
                case TYPE_NOTIFY:
                    fragment = NotifyFragment.newInstance();
                    break;
                case TYPE_ACTIVITY:
                    fragment = MessageActivityFragment.newInstance();
                    break;
                default:
                    break;
            }
            if(fragment != null){
                fragmentCache.put(type,fragment);
            }
        }

        return fragment;
    }

    public static void clear(){
        if(fragmentCache != null){
            fragmentCache.clear();
        }
    }
}
