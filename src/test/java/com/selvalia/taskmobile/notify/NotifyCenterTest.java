/*
 * Walks the notification centre. It signs in, waits for the unread badge on the main screen, opens
 * the centre, checks the notices page and one notice's detail, then switches to the activities
 * page and opens a web page. Finally it returns and waits for the badge to clear. Lists load
 * asynchronously, so each is awaited by item count and laid out before its children are read.
 */
package com.selvalia.taskmobile.notify;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyDetailActivity;
import com.selvalia.taskmobile.ui.notify.activity.NotifyMessageActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotifyCenterTest extends AppTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesAndActivitiesListedOpenedAndMarkedRead() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        TextView badge = main.findViewById(R.id.tv_notify_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The badge must show a positive count before anything is read.
        assertTrue(Integer.parseInt(badge.getText().toString()) > 0);

        // the bell on the task tab opens the centre; the notices page loads first
        main.findViewById(R.id.iv_notify).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NotifyMessageActivity centre = start(NotifyMessageActivity.class, open);
        ViewPager pager = centre.findViewById(R.id.activity_task_list_viewpager);
        RecyclerView notices = pager.getChildAt(0).findViewById(R.id.rv_message);
        // Three notices are expected, and the first one's title is the rule-change notice.
        waitUntil(() -> notices.getAdapter().getItemCount() == 3);
        layOut(notices);
        assertEquals("提现规则调整说明", text(notices.getChildAt(0), R.id.tv_title));

        // a notice without a link opens its detail
        notices.getChildAt(1).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        NotifyDetailActivity shown = start(NotifyDetailActivity.class, detail);
        assertEquals("新任务上线：便利店陈列检查", text(shown.getWindow().getDecorView(), R.id.activity_notify_detail_content));

        // the activities page loads when shown; an activity opens its page
        pager.setCurrentItem(1);
        // Page 1 is looked up only after switching, because it loads when shown; two activities
        // are expected.
        RecyclerView activities = pager.getChildAt(1).findViewById(R.id.rv_message);
        waitUntil(() -> activities.getAdapter().getItemCount() == 2);
        layOut(activities);
        activities.getChildAt(0).performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The activity opens its page in WebViewActivity with a url ending in /files/invite.html.
        assertTrue(page.getStringExtra("INTENT_WEB_URL").endsWith("/files/invite.html"));

        // back on the task tab, everything listed is read: the count is gone
        centre.onBackPressed();
        // The centre's result is replayed into the main screen, which then hides the badge.
        shadowOf(main).receiveResult(open, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }
}
