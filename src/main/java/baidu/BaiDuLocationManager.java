/*
 * Receives fixes from the system LocationManager and saves each one as a LocationEntity through
 * SharedPreferencesUtils.saveLocation. Calls go in a fixed order: the constructor keeps the
 * Context, init fetches the location service and builds a Geocoder for the default locale, start
 * registers this listener, and stop removes it. start and stop use mLocationManager, so init must
 * run before either. Each update fills coordinates first, then tries a reverse geocode for
 * country, city and address text.
 */
package baidu;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位管理：使用系统定位服务，每次定位结果（经纬度及地理编码得到的国家、城市、地址）缓存到 SharedPreferences
 */
public class BaiDuLocationManager implements LocationListener {
    private static final String TAG = "BaiDuLocationManager";
    /** 定位间隔（毫秒）和最小距离（米） */
    private static final long MIN_TIME = 60 * 1000;
    private static final float MIN_DISTANCE = 100;

    private final Context mContext;
    private LocationManager mLocationManager;
    private Geocoder mGeocoder;

    public BaiDuLocationManager(Context context) {
        this.mContext = context;
    }

    public void init() {
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(mContext, Locale.getDefault());
    }

    /**
     * 在已开启的定位方式上开始定位，需已获得定位权限
     */
    public void start() {
        // getProviders(true) lists only providers enabled at this moment; one switched on later
        // gets no listener, because onProviderEnabled is empty, until start runs again.
        for (String provider : mLocationManager.getProviders(true)) {
            // The same listener object goes to every provider, so the single removeUpdates in stop
            // detaches them all. This overload delivers callbacks on the calling thread's Looper,
            // so start must be called from a thread that has one.
            mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
        }
    }

    public void stop() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are always set; country, city and address stay null when no geocoder is
        // present, no match is found, or the lookup throws IOException.
        LocationEntity locationEntity = new LocationEntity();
        locationEntity.setLatitude(location.getLatitude());
        locationEntity.setLongitude(location.getLongitude());
        if (Geocoder.isPresent()) {
            try {
                // Asks for at most one match and blocks while the lookup runs, on the thread that
                // receives location callbacks.
                List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    locationEntity.setCountry(address.getCountryName());
                    locationEntity.setCity(address.getLocality());
                    locationEntity.setAddress(address.getAddressLine(0));
                }
            } catch (IOException e) {
                LogUtils.e(TAG, "地理编码失败：" + e);
            }
        }
        // Saved on every update, including ones whose geocoding failed and so carry only latitude
        // and longitude.
        SharedPreferencesUtils.getInstance(mContext).saveLocation(locationEntity);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
