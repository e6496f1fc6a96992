/*
 * Exposes the drop-down notification counter to the web layer through Cordova. execute maps each
 * action string to a method. Each method either reads or clears the count kept by
 * SharedPreferencesUtils, or posts an OpenPageEvent on the EventBus, and then completes the
 * callback.
 */
package galbelio.tool.plugin;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.module.event.OpenPageEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下拉框通知
 */

public class PluginJpushMsg extends CordovaPlugin {
    private final String TAG = "JpushMessage";
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.e(TAG, "PluginJpushMsg:" + action);
        // The action strings must match the web side exactly, including the spelling
        // "lcearJpusnCount"; any other string returns false, so Cordova treats the action as not
        // handled.
        switch (action) {
            case "initial":
                initial(callbackContext);
                break;
            case "getJpushCount":
                getJpushCount(callbackContext);
                break;
            case "lcearJpusnCount":
                lcearJpusnCount(callbackContext);
                break;
            case "clickJpushPromptBtn":
                clickJpushPromptBtn(callbackContext);
                break;
            default:
                return false;
        }
        return true;
    }

    //初始化
    public void initial(CallbackContext callbackContext){
    }

    //获取下拉通知条数
    public void getJpushCount(CallbackContext callbackContext){
        // success(int) sends the stored count back as a number, not a string.
        int count = SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).getJpushCount();
        callbackContext.success(count);
    }

    //清除下拉通知条数
    public void lcearJpusnCount(CallbackContext callbackContext){
        SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).clearJpushCount();
        callbackContext.success();
    }

    //点下拉通知提醒
    public void clickJpushPromptBtn(CallbackContext callbackContext){
        // Opening the page is left to whichever EventBus subscriber handles OpenPageEvent; the
        // callback succeeds right after posting, without waiting for that subscriber.
        EventBus.getDefault().post(new OpenPageEvent());
        callbackContext.success();
    }

}
