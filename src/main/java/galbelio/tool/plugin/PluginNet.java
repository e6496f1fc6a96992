/*
 * Lets the web layer check connectivity: the single isEffectiveNet action asks NetUtils whether
 * the application context has a connection and answers through the callback.
 */
package galbelio.tool.plugin;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.NetUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 网络
 */

public class PluginNet extends CordovaPlugin {
    private final String TAG = "PluginNet";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.e(TAG, "PluginNet:"+action);
        switch (action) {
            case "isEffectiveNet":
                isEffectiveNet(callbackContext);
                break;
            default:
                return false;
        }
        return true;
    }
    //判断网络是否可用
    public void isEffectiveNet(CallbackContext callbackContext) {
        // The answer is carried by which callback fires rather than by a boolean payload: success
        // with no value when connected, otherwise error with a message.
        if(NetUtils.isNetConnected(CustomerApplication.getContext())) {
            callbackContext.success();
        } else {
            callbackContext.error("暂无网络");
        }
    }
}
