package com.selvalia.taskmobile.notify;

import com.selvalia.taskmobile.ui.main.fragment.GroupFragment;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.main.fragment.TutorialFragment;

import java.lang.reflect.Field;

/** The main tabs are process-wide singletons; each test's MainActivity gets new ones. */
final class MainTabs {
    private MainTabs() {
    }

    static void reset() throws Exception {
        for (Class<?> tab : new Class<?>[]{TaskFragment.class, TutorialFragment.class, GroupFragment.class, MyPlaceFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
