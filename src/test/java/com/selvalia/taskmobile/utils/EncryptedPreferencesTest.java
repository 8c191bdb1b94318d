/*
 * Checks EncryptedPreferences over the SharedPreferences file "test_secure". open() builds a new
 * instance on every call, so each read shows that values persist in the file and not in one
 * object. The tests cover a round trip of every value type, getAll returning strings, stored text
 * that does not hold the plain values, defaults for missing, removed and cleared keys, and a value
 * written without encryption reading back as the default.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvalia.taskmobile.integrate.prefs.EncryptedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private EncryptedPreferences open() {
        return new EncryptedPreferences(context, "test_secure", Context.MODE_PRIVATE);
    }

    @Test
    public void valuesRoundTripAndAreStoredEncrypted() {
        Set<String> cities = new HashSet<>(Arrays.asList("北京", "上海"));
        // commit writes synchronously, so the fresh instance opened next can read the values back.
        open().newEditor().putString("phone", "13812345678").putInt("count", 7).putLong("time", 1556668800000L)
                .putFloat("ratio", 0.5f).putBoolean("verified", true).putStringSet("cities", cities).commit();

        // 每次重新打开（SecurityPrefs 就是这样用的）仍能读回
        EncryptedPreferences prefs = open();
        assertEquals("13812345678", prefs.getString("phone", null));
        assertEquals(7, prefs.getInt("count", 0));
        assertEquals(1556668800000L, prefs.getLong("time", 0));
        assertEquals(0.5f, prefs.getFloat("ratio", 0), 0);
        assertTrue(prefs.getBoolean("verified", false));
        assertEquals(cities, prefs.getStringSet("cities", null));

        // getAll returns strings, so the int 7 comes back as "7".
        Map<String, String> all = prefs.getAll();
        assertEquals("13812345678", all.get("phone"));
        assertEquals("7", all.get("count"));

        // Reading the same file through plain SharedPreferences shows the stored form: neither the
        // phone string nor the set's elements may contain the plain values.
        SharedPreferences raw = context.getSharedPreferences("test_secure", Context.MODE_PRIVATE);
        assertFalse(raw.getString("phone", "").contains("13812345678"));
        assertFalse(raw.getStringSet("cities", null).contains("北京"));
    }

    @Test
    public void missingRemovedAndClearedKeysGiveDefaults() {
        open().newEditor().putString("a", "1").putString("b", "2").commit();
        assertEquals("def", open().getString("missing", "def"));
        assertEquals(-1, open().getInt("missing", -1));

        // Removing "a" must leave "b" untouched, and clear then empties the file, so getAll is
        // empty.
        open().newEditor().remove("a").commit();
        assertEquals("def", open().getString("a", "def"));
        assertEquals("2", open().getString("b", "def"));

        open().newEditor().clear().commit();
        assertEquals("def", open().getString("b", "def"));
        assertTrue(open().getAll().isEmpty());
    }

    @Test
    public void tamperedValueReadsAsDefault() {
        // A plain value written straight into the file cannot be decrypted, and getString returns
        // the default instead of throwing.
        context.getSharedPreferences("test_secure", Context.MODE_PRIVATE).edit().putString("token", "not-encrypted").commit();
        assertEquals("def", open().getString("token", "def"));
    }
}
