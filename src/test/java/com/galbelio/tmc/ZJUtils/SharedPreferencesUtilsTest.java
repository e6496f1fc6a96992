/*
 * Checks SharedPreferencesUtils.getValue against a preferences file written directly: each of int,
 * long, float, boolean and String comes back boxed as the matching class, and asking for Object
 * returns null. tearDown clears the app's singletons so the next test's new Application does not
 * meet stale state.
 */
package com.galbelio.tmc.ZJUtils;

import static com.galbelio.tmc.TestSupport.app;
import static org.junit.Assert.*;

import android.content.Context;

import com.galbelio.tmc.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void getValueReadsEachStoredType() {
        // commit writes synchronously, so the values are there before the object below reads them.
        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("count", 3).putLong("time", 1L << 40).putFloat("rate", 0.5f)
                .putBoolean("on", true).putString("name", "撞见").commit();
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(app(), "settings");
        assertEquals(Integer.valueOf(3), prefs.getValue("count", Integer.class));
        assertEquals(Long.valueOf(1L << 40), prefs.getValue("time", Long.class));
        assertEquals(Float.valueOf(0.5f), prefs.getValue("rate", Float.class));
        assertEquals(Boolean.TRUE, prefs.getValue("on", Boolean.class));
        assertEquals("撞见", prefs.getValue("name", String.class));
        // The key exists as a String, yet Object is not a type getValue reads, so the result is
        // null.
        assertNull(prefs.getValue("name", Object.class));
    }
}
