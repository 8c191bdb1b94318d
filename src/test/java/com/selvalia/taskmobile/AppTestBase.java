package com.selvalia.taskmobile;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.ui.main.fragment.GroupFragment;
import com.selvalia.taskmobile.ui.question.factory.QuestionFragmentFactory;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.main.fragment.TutorialFragment;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.LoginUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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

    private static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("ppz.api.baseUrl", base);
        System.setProperty("ppz.upload.baseUrl", base);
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
        // ButterKnife's click guard is static and comes back on only when the main looper runs
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
        LoginUtils.logout();
    }

    @After
    public void settle() throws InterruptedException {
        // answers still on their way would otherwise reach the next test's main looper, on this test's screens
        SERVER.awaitIdle(2000);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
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
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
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
