package com.selvalia.taskmobile.person;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.setting.PersonBeanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The points log is shown and, dragged to its end, asks for the next page until one comes back empty. */
public class PersonBeanTest extends AppTestBase {

    @Test
    public void logShownAndPagedToItsEnd() throws Exception {
        registerAndSignIn("13712340021", "bean1234");
        PersonBeanActivity screen = start(PersonBeanActivity.class, null);
        RecyclerView log = screen.findViewById(R.id.rv_bean);
        waitUntil(() -> log.getAdapter().getItemCount() > 1);
        layOut(log);
        View row = log.getChildAt(0);
        assertEquals("新用户注册赠送", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(screen.getString(R.string.string_achieve_credit_change, "+100"),
                ((TextView) row.findViewById(R.id.tv_change)).getText().toString());

        // a slow drag that ends where it stopped: the list goes idle at its bottom and the next page is asked for
        long t = SystemClock.uptimeMillis();
        log.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500, 600, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500, 600, 0));
        waitUntil(() -> screen.getString(R.string.string_main_task_finish).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, log.getAdapter().getItemCount()); // one record and the footer
    }
}
