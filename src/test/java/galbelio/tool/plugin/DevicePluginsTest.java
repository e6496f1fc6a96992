/*
 * Robolectric tests that call MainActivity's Cordova plugins directly through TestSupport.plugin
 * and read what each reports into an Answer. They cover location before and after a simulated GPS
 * fix with a seeded geocoder answer, network state following the ConnectivityManager shadow, the
 * phone-type value, and the refusal of unknown actions. The private field helper reaches into the
 * activity to get at the geocoder held by its location manager.
 */
package galbelio.tool.plugin;

import static com.galbelio.tmc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galbelio.tmc.TestSupport;
import com.galbelio.tmc.module.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.apache.cordova.PluginEntry;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void locationFixReachesPluginLocation() throws Exception {
        MainActivity activity = launchMain().get();
        Answer noFix = new Answer();
        // execute returns true, meaning the action is known, even though without a fix the answer
        // is an error with a message.
        assertTrue(plugin(activity, "PluginLocation").execute("getLocation", new JSONArray(), noFix));
        assertFalse(noFix.ok());
        assertEquals("获取定位信息失败", noFix.result.getStrMessage());

        // The grant comes first because, as StartTest shows, the GPS listener is registered after
        // permissions are granted.
        answerPermissions(true);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setLocality("上海市");
        address.setAddressLine(0, "上海市浦东新区世纪大道100号");
        // The shadow geocoder is seeded before the fix arrives, so the address lookup for that fix
        // returns this one Address.
        shadowOf((Geocoder) field(field(activity, "baiDuLocationManager"), "mGeocoder")).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();

        Answer city = new Answer();
        assertTrue(plugin(activity, "PluginLocation").execute("getCity", new JSONArray(), city));
        JSONObject location = new JSONObject(city.result.getMessage());
        assertEquals("上海市", location.getString("city"));
        assertEquals("中国", location.getString("country"));
        assertEquals("上海市浦东新区世纪大道100号", location.getString("address"));
        Answer latLng = new Answer();
        plugin(activity, "PluginLocation").execute("getLatitudelongitude", new JSONArray(), latLng);
        location = new JSONObject(latLng.result.getMessage());
        // The 1e-9 delta allows only for double rounding; the coordinates must come back
        // unchanged.
        assertEquals(31.2304, location.getDouble("latitude"), 1e-9);
        assertEquals(121.4737, location.getDouble("longitude"), 1e-9);
    }

    @Test
    public void pluginNetFollowsActiveNetwork() throws Exception {
        MainActivity activity = launchMain().get();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Arguments are detailed state, type Wi-Fi, subtype 0, available true and state CONNECTED,
        // so the active network counts as connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Answer up = new Answer();
        assertTrue(plugin(activity, "PluginNet").execute("isEffectiveNet", new JSONArray(), up));
        assertTrue(up.ok());

        // A null active network models no connection at all; the plugin must then fail with a
        // message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Answer down = new Answer();
        plugin(activity, "PluginNet").execute("isEffectiveNet", new JSONArray(), down);
        assertFalse(down.ok());
        assertEquals("暂无网络", down.result.getStrMessage());
    }

    @Test
    public void phoneTypeIsAndroidAndUnknownActionsAreRefused() throws Exception {
        MainActivity activity = launchMain().get();
        Answer phoneType = new Answer();
        assertTrue(plugin(activity, "PluginPhoneType").execute("getPhoneType", new JSONArray(), phoneType));
        // The phone type comes back as the string 2, not a number.
        assertEquals("2", phoneType.result.getStrMessage());

        for (PluginEntry entry : appView(activity).getPluginManager().getPluginEntries()) {
            // Only the app's own plugins in galbelio.tool.plugin are checked; other registered
            // plugins are skipped.
            if (!entry.pluginClass.startsWith("galbelio.tool.plugin.")) {
                continue;
            }
            // false from execute is Cordova's signal for an unknown action; the service name
            // serves as the assertion message to show which plugin failed.
            assertFalse(entry.service, plugin(activity, entry.service).execute("noSuchAction", new JSONArray(), new Answer()));
        }
    }

    /**
     * getDeclaredField looks only at fields declared on the runtime class itself, so a field
     * inherited from a superclass gives NoSuchFieldException; setAccessible lets private fields be
     * read.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
