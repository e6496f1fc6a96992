/*
 * Robolectric tests of MainActivity's start-up: the page and Cordova plugins it loads, the
 * status-bar flags it sets, and how it reacts to the location permission being granted, always
 * denied or needing a rationale, to GPS being off, and to the back key. Each test launches the
 * activity through TestSupport. It then drives the activity with permission answers, dialog clicks
 * or key events and reads the outcome from Robolectric shadows.
 */
package com.galbelio.tmc.module.activity;

import static com.galbelio.tmc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import baidu.BaiDuLocationManager;

import com.galbelio.tmc.R;
import com.galbelio.tmc.TestSupport;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void launcherStartsPagePluginsAndLocationOnGrant() throws Exception {
        MainActivity activity = launchMain().get();
        CordovaWebView appView = appView(activity);

        // The WebView shadow records the last URL handed to it, so this checks the start page the
        // activity loaded into Cordova.
        assertEquals("https://localhost/index.html", shadowOf((WebView) appView.getView()).getLastLoadedUrl());
        List<String> plugins = new ArrayList<>();
        for (PluginEntry entry : appView.getPluginManager().getPluginEntries()) {
            plugins.add(entry.service);
        }
        // containsAll lets the activity register further plugins; only these six service names
        // must be present.
        assertTrue(plugins.containsAll(Arrays.asList("PluginJpushMsg", "PluginLocation", "PluginLogin",
                "PluginNet", "PluginPhoneType", "PluginVersion")));
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Each flag is tested on its own with a bit mask, so other UI flags set alongside do not
        // matter.
        assertTrue((uiFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue((uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertNull("GPS is on: no prompt", ShadowDialog.getLatestDialog());

        // The listener check follows the grant; the first GPS listener registered must be a
        // BaiDuLocationManager.
        answerPermissions(true);
        LocationManager locationManager = (LocationManager) activity.getSystemService(LocationManager.class);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).get(0) instanceof BaiDuLocationManager);
        // Granting raises no settings or rationale dialog either.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alwaysDeniedPermissionsShowSettingDialog() throws Exception {
        MainActivity activity = launchMain().get();
        // Answering false leaves the permissions always denied, which leads to the settings dialog
        // rather than a rationale.
        answerPermissions(false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        // Permission.transformText turns each permission into its display name; the dialog text
        // must contain all three, so each denied permission is named.
        for (String name : Permission.transformText(activity, Permission.ACCESS_FINE_LOCATION, Permission.READ_PHONE_STATE,
                Permission.WRITE_EXTERNAL_STORAGE)) {
            assertTrue(text, text.contains(name));
        }
        // Confirming must both open the system details page for this app, addressed by a package:
        // URI, and dismiss the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galbelio.tmc", settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deniedBeforeShowsRationaleWhoseConfirmRequestsAgain() throws Exception {
        // With a rationale due for fine location, launch shows the explanation dialog first and
        // holds back the system request until the user confirms.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Permission.ACCESS_FINE_LOCATION, true);
        MainActivity activity = launchMain().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String location = Permission.transformText(activity, Permission.ACCESS_FINE_LOCATION).get(0);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString().contains(location));
        assertNull("nothing asked before the user goes on", started(PermissionActivity.class.getName()));
        // Only this confirm click starts PermissionActivity, as the null check just above and the
        // not-null check below show together.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(started(PermissionActivity.class.getName()));
    }

    @Test
    public void gpsOffPromptsAndConfirmOpensLocationSettings() throws Exception {
        // GPS is switched off on the LocationManager shadow before launch, so the check run at
        // start-up sees it disabled.
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = launchMain().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.gps_tips), ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // started() is given an intent action here rather than a class name.
        assertNotNull(started(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        MainActivity activity = launchMain().get();
        // One ACTION_DOWN event is reused for all three presses; only the timing between them
        // changes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast; the activity keeps running.
        assertFalse(activity.isFinishing());

        Thread.sleep(2100); // the rule reads System.currentTimeMillis()
        // 2100 ms is 100 ms past the two-second window, so this press counts as a fresh first
        // press rather than the second of a pair.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("more than 2 s apart", activity.isFinishing());

        // This press follows the previous one at once, well within two seconds, so the activity
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
