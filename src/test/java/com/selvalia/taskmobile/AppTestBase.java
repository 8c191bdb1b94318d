package com.selvalia.taskmobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.ui.main.fragment.GroupFragment;
import com.selvalia.taskmobile.ui.question.factory.QuestionFragmentFactory;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.main.fragment.TutorialFragment;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.LoginUtils;
import com.selvalia.taskmobile.utils.ProgressDialogManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: one backend stand-in for the whole run on 127.0.0.1, the app's
 * base-URL settings pointed at it, and fresh stand-in data, app graph and signed-out user before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer SERVER = startServer();
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";
    /** The screens the test started through {@link #start}; closed after it. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("ppz.api.baseUrl", base);
        return server;
    }

    @Before
    public void freshApp() throws Exception {
        SERVER.reset();
        // The Dagger graph and the main tabs are kept in static fields; each test has its own Application.
        PPZApplication.mAppComponent = null;
        for (Class<?> tab : new Class<?>[]{TaskFragment.class, TutorialFragment.class, GroupFragment.class,
                MyPlaceFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        QuestionFragmentFactory.clearCache();
        // FileProvider keeps each authority's roots, which lie in the previous test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ClickThrottle.resetClickTime();
        // app-wide singletons without a reset of their own: the current answer, the user's area, the loading dialog
        renew(AnswerDetailBean.getInstance());
        renew(GlobalUserLocationBean.getInstance());
        for (String name : new String[]{"appContext", "progressDialog", "callback"}) {
            Field field = ProgressDialogManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ButterKnife's click guard is static and comes back on only when the main looper runs
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
        LoginUtils.logout();
    }

    @After
    public void settle() throws InterruptedException {
        // the test's screens closed, the last started first
        List<ActivityController<?>> started = new ArrayList<>(STARTED);
        STARTED.clear();
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).close();
            }
        }
        // answers still on their way would otherwise reach the next test's main looper, on this test's screens
        SERVER.awaitIdle(2000);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the singleton the fields of a newly made instance. */
    private static <T> void renew(T singleton) throws Exception {
        Constructor<?> make = singleton.getClass().getDeclaredConstructor();
        make.setAccessible(true);
        Object fresh = make.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    /** Builds the screen up to resumed, as the system starts it; it is closed after the test. */
    public static <T extends Activity> ActivityController<T> startController(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return startController(screen, intent).get();
    }

    /** The first view under root whose text is the given text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog on show (loading dialogs left out) that the screen opened; null if none. */
    public static Dialog shownDialog(Activity screen) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog) && context == screen) {
                return dialog;
            }
        }
        return null;
    }

    /** A dialog on show that holds the text; null if none. */
    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Lays every child of the group out at once (1080 wide, at least 1920 high). */
    public static <T extends ViewGroup> T layOut(T group) {
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        group.layout(0, 0, 1080, Math.max(group.getMeasuredHeight(), 1920));
        return group;
    }

    /** Books (1) or cancels (0) a subtask for the signed-in user straight on the stand-in. */
    public static void book(String subTaskId, int bookType) throws Exception {
        org.junit.Assert.assertEquals("0", post("task/bookSubtask", "{\"subTaskId\":\"" + subTaskId + "\",\"bookType\":"
                + bookType + "}").getAsJsonObject("retStatus").get("retCode").getAsString());
    }

    /** Signs the seeded user in on the stand-in and keeps the login as the login screen does. */
    protected static void signIn() throws Exception {
        keepLogin(post("user/login", "{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}"), PHONE, PASSWORD);
    }

    /** Registers the phone with the SMS code the stand-in issues and keeps the login as the app does. */
    protected static void registerAndSignIn(String phone, String password) throws Exception {
        post("sms/sendRegistSms", "{\"phone\":\"" + phone + "\"}");
        keepLogin(post("user/registerOrReset", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"valiCode\":\"" + SERVER.lastCode(phone) + "\",\"flag\":0}"), phone, password);
    }

    private static void keepLogin(JsonObject answer, String phone, String password) {
        JsonObject data = answer.getAsJsonObject("retData");
        LoginUtils.saveLoginInfo(data.get("token").getAsString(), data.get("uid").getAsString(),
                data.get("identityStatus").getAsInt(), phone, password);
    }

    /** Posts one request straight to the stand-in as the signed-in user (if any); gives back the whole answer. */
    public static JsonObject post(String path, String reqobj) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("ppz.api.baseUrl") + path)
                .header("token", LoginUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"device\":{},\"reqobj\":" + reqobj + "}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached in 20 s");
    }
}
