/*
 * Checks that an uncaught exception given to the default handler is written to a crash file in the
 * logs directory, with the version, device model and full cause chain. A SecurityManager that
 * refuses exit turns the process ending into a SecurityException, so the test survives and can
 * read the file. The previous manager is restored in finally.
 */
package com.selvalia.taskmobile.notify;

import android.app.Application;
import android.os.Build;

import com.selvalia.taskmobile.AppTestBase;
import com.selvalia.taskmobile.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CrashLogTest extends AppTestBase {

    @Test
    public void uncaughtExceptionIsWrittenToCrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the crash reaches the default handler that the app's start left (CrashHandler, or the
        // crash SDK that hands it on); the process ending that follows the writing is stopped here
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The handler is called directly with an exception that has a cause, so both messages
            // should reach the log.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom in test", new IndexOutOfBoundsException("cause")));
            // Reaching this line means the handler returned without trying to exit.
            fail("the handler let the process go on");
        } catch (SecurityException ended) {
            // CrashHandler ends the process after writing
        } finally {
            System.setSecurityManager(before);
        }

        File[] logs = new File(StorageUtils.getLogsDir(app)).listFiles();
        // Exactly one log file is expected, and its name starts with crash-.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("versionName=1.0.0"));
        assertTrue(log.contains("MODEL=" + Build.MODEL));
        assertTrue(log.contains("IllegalStateException: boom in test"));
        assertTrue(log.contains("IndexOutOfBoundsException: cause"));
    }
}
