/*
 * Checks the settings screen's handling of the server URL on its own, with neither server nor
 * login involved. A non-empty URL is stored under URL/saved_text_uri, copied to
 * AppState.companyName, and the screen closes. An empty one leaves the stored URL unchanged, fills
 * the field with a resource string and keeps the screen open.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both tests seed and read the stored URL through this one preferences file.
     */
    private static SharedPreferences urlPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("URL", Context.MODE_PRIVATE);
    }

    @Test
    public void savesTheServerUrlItIsGiven() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.phoneInput.setText("http://localhost:8080/wms");
        activity.findViewById(2131296452).performClick();
        assertEquals("http://localhost:8080/wms", urlPreferences().getString("saved_text_uri", ""));
        assertEquals("http://localhost:8080/wms", AppState.getInstance().companyName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectsAnEmptyUrl() {
        // Seeded first so that the test can show the empty input did not overwrite it.
        urlPreferences().edit().putString("saved_text_uri", "http://localhost:8080/wms").commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.phoneInput.setText("");
        activity.findViewById(2131296452).performClick();
        assertEquals("http://localhost:8080/wms", urlPreferences().getString("saved_text_uri", ""));
        // Instead of saving, the field is filled with a resource string and the screen stays open.
        assertEquals(activity.getString(2131886627), activity.phoneInput.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
