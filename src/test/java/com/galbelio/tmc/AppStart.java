/*
 * Prints what the launched app set up instead of asserting anything: the server address, the URL
 * the Cordova WebView loaded, each registered plug-in as service=class, and each location provider
 * that has listeners. It launches MainActivity, grants every permission asked for, then reads the
 * Robolectric shadows.
 */
package com.galbelio.tmc;

import static com.galbelio.tmc.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.webkit.WebView;

import com.galbelio.tmc.module.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn -q test -Dtest=AppStart): the app launched as Android launches it, under
 * Robolectric, against the back-end stand-in on loopback. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // backend() starts the server and publishes its address before anything in the app reads
        // it.
        System.out.println("back end: " + backend().baseUrl());
        MainActivity activity = launchMain().get();
        // Must follow launchMain, because it expects the permission request that launch started as
        // the next activity.
        answerPermissions(true);

        CordovaWebView appView = appView(activity);
        System.out.println("WebView loaded: " + shadowOf((WebView) appView.getView()).getLastLoadedUrl());
        List<String> plugins = new ArrayList<>();
        for (PluginEntry entry : appView.getPluginManager().getPluginEntries()) {
            // Each entry prints as service=pluginClass, the name the page's exec uses and the
            // class behind it.
            plugins.add(entry.service + "=" + entry.pluginClass);
        }
        System.out.println("plug-ins registered: " + plugins);
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        for (String provider : locationManager.getAllProviders()) {
            // The shadow keeps listeners per provider; only providers with at least one listener
            // are printed, which shows whether anything asked for updates there after permissions
            // were granted.
            if (!shadowOf(locationManager).getLocationUpdateListeners(provider).isEmpty()) {
                System.out.println("location updates started: " + provider);
            }
        }
    }
}
