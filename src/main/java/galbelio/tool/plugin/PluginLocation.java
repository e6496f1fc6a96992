/*
 * Returns the cached location to the web layer through Cordova. All five action names take the
 * same path: each public getter delegates to getCacheLocation. That method reads the stored
 * location string from SharedPreferencesUtils, parses it as JSON and returns the whole object, so
 * getCity, getCountry and the others give identical results. Nothing here requests a fresh
 * position; the answer is whatever was last written to the cache.
 */
package galbelio.tool.plugin;

import android.text.TextUtils;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位
 * <p>
 * 获取城市
 * 获取国家
 * 获取经纬度
 * 获取地理信息
 * 获取定位信息
 */
public class PluginLocation extends CordovaPlugin {

    private String TAG = "PluginLocation";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.e(TAG, "PluginLocation:" + action);
        // Any unmatched action returns false, telling Cordova this plugin does not handle it.
        switch (action) {
            case "getCity":
                getCity(callbackContext);
                break;
            case "getCountry":
                getCountry(callbackContext);
                break;
            case "getLatitudelongitude":
                getLatitudelongitude(callbackContext);
                break;
            case "getAddress":
                getAddress(callbackContext);
                break;
            case "getLocation":
                getLocation(callbackContext);
                break;
            default:
                return false;
        }
        return true;
    }

    //获取城市
    public void getCity(CallbackContext callbackContext) {
        getCacheLocation(callbackContext);
    }


    //获取国家
    public void getCountry(CallbackContext callbackContext) {
        getCacheLocation(callbackContext);
    }

    //获取经纬度
    public void getLatitudelongitude(CallbackContext callbackContext) {
        getCacheLocation(callbackContext);
    }


    //获取地理信息
    public void getAddress(CallbackContext callbackContext) {
        getCacheLocation(callbackContext);
    }

    //获取定位信息
    public void getLocation(CallbackContext callbackContext) {
        getCacheLocation(callbackContext);
    }


    //获取用户定位信息
    public void getCacheLocation(CallbackContext callbackContext) {

        String locationStr = SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).getLocationStr();

        // TextUtils.isEmpty treats null and an empty string alike; either case ends with the error
        // callback and no parsing is attempted.
        if (TextUtils.isEmpty(locationStr)) {
            callbackContext.error("获取定位信息失败");
            LogUtils.e(TAG,"为获取到定位缓存信息");
        } else {
            LogUtils.e(TAG, "获取到定位缓存信息" + locationStr);
            JSONObject josnOb = null;
            try {
                // A JSONException here is caught and logged, and execution falls through to the
                // success callback with josnOb still null.
                josnOb = new JSONObject(locationStr);
                LogUtils.e(TAG, "缓存解析正常");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "缓存解析异常");
            }
            callbackContext.success(josnOb);
            // This confirmation log line is written only when parsing produced an object.
            if (josnOb != null) {
                LogUtils.e(TAG, "已经调用成功H5回调");
            }
        }

    }

}
