/*
 * Bridges web login and logout into native state. login stores the phone and token in
 * SharedPreferencesUtils, asks TagAliasOperatorHelper to set the push alias, completes the
 * callback and posts LoginEvent(true). logout deletes the alias under the same sequence constant
 * and posts LoginEvent(false). Other parts of the app hear about the session change through those
 * EventBus events.
 */
package galbelio.tool.plugin;

import android.text.TextUtils;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.module.event.LoginEvent;

import jpush.BroadcastConstant;
import jpush.TagAliasOperatorHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 登录
 */

public class PluginLogin extends CordovaPlugin {

    private String TAG = "PluginLogin";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.e(TAG, "PluginLogin:" + action);
        switch (action) {
            case "login":
                // login expects two string arguments, phone then token; if either is missing,
                // args.getString throws JSONException out of execute.
                login(args.getString(0), args.getString(1), callbackContext);
                break;
            case "logout":
                logout(callbackContext);
                break;
            default:
                return false;
        }
        return true;
    }


    //登陆
    public void login(String phone, String token, CallbackContext callbackContext) {
        LogUtils.e(TAG, "手机号：" + phone);
        // Only the phone is checked here; the token is saved exactly as given.
        if (!TextUtils.isEmpty(phone)) {
            SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).savaUserPhone(phone);
            SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).saveToken(token);

            //初始化极光推送的别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            // Push alias is set to the phone number so pushes can target this user; logout deletes
            // it with the same alias sequence.
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_ALIAS_SET;
            tagAliasBean.alias = phone;
            TagAliasOperatorHelper.getInstance().handleAction(BroadcastConstant.SEQUENCE_ALIAS, tagAliasBean);
            LogUtils.e(TAG, "调用登录成功，设置别名");
            // The callback succeeds before LoginEvent is posted, and the outcome of the alias
            // request is not reported to the web side.
            callbackContext.success();
            EventBus.getDefault().post(new LoginEvent(true));// 登录广播
        } else {
            LogUtils.e(TAG, "手机号为null 无法缓存");
            callbackContext.error("手机号为null 无法缓存");
        }
    }

    public void logout(CallbackContext callbackContext) {
        //清空极光推送的别名
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // No alias value is set for deletion, and logout leaves the stored phone and token in
        // preferences.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_ALIAS_DELETE;
        TagAliasOperatorHelper.getInstance().handleAction(BroadcastConstant.SEQUENCE_ALIAS, tagAliasBean);
        callbackContext.success();
        LogUtils.e(TAG, "调用登出， 注销别名");
        EventBus.getDefault().post(new LoginEvent(false));// 登出广播
    }

}
