/*
 * Stand-in for the JPush Android client SDK's JPushMessageReceiver, which no registry serves: the
 * app's receiver of tag, alias and mobile-number results. The JPushInterface stand-in reports each
 * operation through the broadcast ACTION_RESULT; onReceive hands it to the callback of its kind.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "errorCode";

    public static final String OPERATION_ALIAS = "alias";
    public static final String OPERATION_TAG = "tag";
    public static final String OPERATION_CHECK_TAG = "checkTag";
    public static final String OPERATION_MOBILE_NUMBER = "mobileNumber";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RESULT.equals(intent.getAction())) {
            return;
        }
        // Only the error code reaches the callbacks in this stub, and the sequence extra is never
        // read, unlike JPush, whose JPushMessage also carries the operation's sequence, alias and
        // tags.
        JPushMessage message = new JPushMessage(intent.getIntExtra(EXTRA_ERROR_CODE, 0));
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if (OPERATION_ALIAS.equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if (OPERATION_TAG.equals(operation)) {
            onTagOperatorResult(context, message);
        } else if (OPERATION_CHECK_TAG.equals(operation)) {
            onCheckTagOperatorResult(context, message);
        } else if (OPERATION_MOBILE_NUMBER.equals(operation)) {
            onMobileNumberOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
