package com.selvalia.taskmobile.notify;

import android.app.Application;
import android.os.Build;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.integrate.crash.CrashHandler;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashLogTest extends AppTestBase {

    @Test
    public void uncaughtExceptionIsWrittenToCrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start made CrashHandler the default handler
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance());

        // uncaughtException() ends the process after writing; the writing step is called alone here
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom in test",
                new IndexOutOfBoundsException("cause")));

        File[] logs = new File(StorageUtils.getLogsDir(app)).listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0.0"));
        assertTrue(log.contains("MODEL=" + Build.MODEL));
        assertTrue(log.contains("IllegalStateException: boom in test"));
        assertTrue(log.contains("IndexOutOfBoundsException: cause"));
    }
}
