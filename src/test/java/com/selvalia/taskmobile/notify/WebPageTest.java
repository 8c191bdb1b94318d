/*
 * Checks the in-app web screens under Robolectric. A WebViewActivity started with URL and title
 * extras is checked for the address it loaded and the title in its header. The web tabs of
 * MainActivity are checked for their start pages and for how back behaves inside the page. The
 * bridge helper plays the part of the page's script: it finds the object registered on the shadow
 * WebView under "ppz", invokes a one-String method on it by reflection, then drains the main
 * looper so the assertions see any UI change the interface posted.
 */
package com.selvalia.taskmobile.notify;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.widget.TitleLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestBase {

    @Test
    public void webViewActivityLoadsAddressAndTitle() throws Exception {
        // The address is built from a system property. Only the same string is compared with the
        // loaded URL, so the check holds whatever that property is set to.
        String url = System.getProperty("ppz.api.baseUrl") + "files/activity.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("INTENT_WEB_URL", url).putExtra("INTENT_WEB_TITLE", "周末双倍奖励");
        WebViewActivity activity = start(WebViewActivity.class, intent);
        WebView web = activity.findViewById(R.id.activity_webview_web);
        // The shadow records the last argument given to loadUrl, so this shows the activity loads
        // the extra unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The title text is taken as the first child of the header's middle container; the cast
        // fails if another view comes first.
        ViewGroup middle = activity.findViewById(R.id.view_whole_title_layout_middle);
        assertEquals("周末双倍奖励", ((TextView) middle.getChildAt(0)).getText().toString());
        ((TitleLayout) middle.getParent()).showNetWorkDisabled(true);
        // isShown is true only if the view and every ancestor are visible, so the network bar must
        // appear inside a visible header.
        assertTrue(activity.findViewById(R.id.view_whole_title_layout_network).isShown());

        // the page's script renames the screen, then closes it
        bridge(web, "setTitle", "{\"title\":\"邀请好友\"}");
        assertEquals("邀请好友", ((TextView) middle.getChildAt(0)).getText().toString());
        bridge(web, "onWebViewFinish", "{}");
        assertTrue(activity.isFinishing());
    }

    /** Calls a method of the page's "ppz" JavaScript interface, as the page's script does. */
    private static void bridge(WebView web, String method, String arg) throws Exception {
        // If the activity registered no interface under this name, this is null and the next line
        // throws, failing the test.
        Object ppz = shadowOf(web).getJavascriptInterface("ppz");
        // getMethod finds only public methods with exactly one String parameter, which is how
        // every bridge call here passes its JSON or URL argument.
        Method m = ppz.getClass().getMethod(method, String.class);
        // Invoking a public method declared in a class that is not itself public still fails the
        // access check without this.
        m.setAccessible(true);
        m.invoke(ppz, arg);
        // Runs whatever the interface queued on the main thread, so the title change or finish is
        // visible before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tutorialAndGroupTabsLoadTheirPages() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_tutorial)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        WebView tutorial = main.findViewById(R.id.wv_tutorial);
        // The tutorial page is loaded only after the tab is checked and the looper has run, and
        // its address ends in that route fragment.
        assertTrue(shadowOf(tutorial).getLastLoadedUrl().endsWith("#/HowToMakeMoney"));
        // Passing a full URL to forwardPage should start a new screen carrying that URL;
        // getNextStartedActivity removes the intent it returns from the queue.
        bridge(tutorial, "forwardPage", "https://node.company.example/dist/#/Rules");
        assertEquals("https://node.company.example/dist/#/Rules",
                shadowOf(main).getNextStartedActivity().getStringExtra("INTENT_WEB_URL"));

        ((RadioButton) main.findViewById(R.id.rb_group)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        WebView group = main.findViewById(R.id.wv_group);
        String home = shadowOf(group).getLastLoadedUrl();
        // The group home must be https and carry the signed-in user's uid; the "&mod=" link
        // appended below relies on the home URL already having a query string.
        assertTrue(home.startsWith("https:") && home.contains("uid=" + GlobalUserInfoBean.getInstance().getUid()));

        // a link followed inside the page; back returns to the group home before leaving the app
        shadowOf(group).pushEntryToHistory(home);
        group.loadUrl(home + "&mod=viewthread");
        shadowOf(group).pushEntryToHistory(home + "&mod=viewthread");
        // Back is expected to report false here, while the WebView steps back to the home page and
        // the activity stays open.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(home, group.getUrl());
        assertFalse(main.isFinishing());
    }
}
