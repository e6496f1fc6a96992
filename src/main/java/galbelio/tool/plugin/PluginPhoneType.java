/*
 * Reports the platform code to the web layer: the only action, getPhoneType, always answers with
 * the same fixed value and reads no device state.
 */
package galbelio.tool.plugin;

import com.galbelio.tmc.ZJUtils.LogUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * 获取手机类型
 */

public class PluginPhoneType extends CordovaPlugin {
    private final String TAG = "PluginPhoneType";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        LogUtils.e(TAG,"PluginPhoneType:"+action);
        switch (action) {
            case "getPhoneType":
                getPhoneType(callbackContext);
                break;
            default:
                return false;
        }
        return true;
    }

    //获取手机类型 2,安卓
    public void getPhoneType(CallbackContext callbackContext){
        // The code is passed as the string "2", so the web side receives a string rather than a
        // number.
        callbackContext.success("2");
    }

}
