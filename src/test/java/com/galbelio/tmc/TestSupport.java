package com.galbelio.tmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import backend.BackendStub;

import com.galbelio.tmc.ZJBase.MyLifecycleHandler;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.module.activity.MainActivity;
import com.galbelio.tmc.service.ZJApiServiceGenerator;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import jpush.JPReceiveBroadcastHelper;
import jpush.TagAliasOperatorHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app as Android does under Robolectric, and drives what a user or the page would.
 */
public final class TestSupport {
    private static BackendStub backend;

    private TestSupport() {
    }

    /** The back-end stand-in, started once: the app's Retrofit reads its address once. */
    public static BackendStub backend() throws IOException {
        // Started once per JVM. The base URL property must be set before the app's Retrofit reads
        // it, and a second server would never be seen.
        if (backend == null) {
            backend = BackendStub.start(BackendStub.DATA_FILE);
            System.setProperty(ZJApiServiceGenerator.BASE_URL_PROPERTY, backend.baseUrl());
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity from the launcher intent, created, started and resumed. */
    public static ActivityController<MainActivity> launchMain() throws Exception {
        // Restores the data file, so changes a test made, such as raising minVersionName, do not
        // leak into the next launch.
        backend().reload();
        // Resolves the launcher activity from the manifest, so the test starts whatever the
        // manifest declares as the launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<MainActivity> main = (Class<MainActivity>) Class.forName(launch.getComponent().getClassName());
        // setup() creates, starts and resumes the activity; idle() then runs what start-up posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(main, launch).setup();
        idle();
        return controller;
    }

    /** Answers AndPermission's request the way a user would, granting or denying all it asks. */
    public static void answerPermissions(boolean grant) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        // Fails unless the next started activity is AndPermission's request. Any other started
        // activity still queued would break this.
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granted in the shadow application before the result arrives, so later permission
            // checks see them as held.
            shadowOf(app()).grantPermissions(permissions);
            // a phone with a SIM: AndPermission reads the device id to confirm READ_PHONE_STATE
            shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        }
        // Passes back the request code of the request itself, so the result is matched to that
        // request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, permissions, results);
        idle();
    }

    /** The first activity started since the last call whose intent has that action or class; the others are dropped. */
    public static Intent started(String actionOrClass) {
        // Consumes the started-activity queue. Intents skipped here are gone for later calls.
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (actionOrClass.equals(intent.getAction())
                    || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper, its delayed messages included. */
    public static void idle() {
        // Advances the clock by one second: messages delayed by up to a second run, and longer
        // ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds: for answers that come from other threads. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds. Each pass sleeps 20 ms and then runs the main looper, so
        // results posted from other threads get handled.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    public static CordovaWebView appView(CordovaActivity activity) throws Exception {
        // appView is not public on CordovaActivity, so it is read by reflection.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        return (CordovaWebView) appView.get(activity);
    }

    /** The plug-in that Cordova registered under that name, as the page's exec reaches it. */
    public static CordovaPlugin plugin(CordovaActivity activity, String service) throws Exception {
        return appView(activity).getPluginManager().getPlugin(service);
    }

    /** Keeps what a plug-in answers the page. */
    public static class Answer extends CallbackContext {
        public PluginResult result;

        public Answer() {
            // Callback id "test" and no web view. sendPluginResult is overridden, so nothing is
            // sent anywhere.
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            // Only the latest result is kept; an earlier one is overwritten.
            result = pluginResult;
        }

        public boolean ok() {
            // getStatus() returns an int, hence the comparison with the enum's ordinal.
            return result.getStatus() == PluginResult.Status.OK.ordinal();
        }
    }

    /**
     * Each test gets a new Application, while the app's singletons keep the one they first saw;
     * Android gives a process only one. Dropped after each test.
     */
    public static void reset() throws Exception {
        set(SharedPreferencesUtils.class, "instacnce", null);
        set(LocalBroadcastManager.class, "mInstance", null);
        set(EventBus.class, "defaultInstance", null);
        set(TagAliasOperatorHelper.class, "mInstance", null);
        set(MyLifecycleHandler.class, "resumed", 0);
        set(MyLifecycleHandler.class, "paused", 0);
        // This helper is not nulled like the others, so its registered listeners are cleared
        // instead.
        JPReceiveBroadcastHelper.getInstance().clearReceiveLisenter();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class. A null target works
        // only because these fields are static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
