/*
 * Stand-in for the JPush Android client SDK (cn.jpush.android.api.JPushInterface), which no
 * registry serves. It reaches no network: it writes to android.util.Log (tag "JPushInterface")
 * what it is told, with the sequence, so that a caller's effect can be seen. With no push cloud to
 * refuse them, it accepts every tag, alias and mobile-number operation: each is reported to the
 * app's JPushMessageReceiver with its sequence and error code 0.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static void log(String what) {
        Log.i(TAG, what);
    }

    /**
     * The result is sent during the call itself; the real SDK sends it only after its servers
     * answer.
     */
    private static void report(Context context, String operation, int sequence) {
        Intent result = new Intent(JPushMessageReceiver.ACTION_RESULT);
        result.addCategory(context.getPackageName());
        result.setPackage(context.getPackageName());
        result.putExtra(JPushMessageReceiver.EXTRA_OPERATION, operation);
        result.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        result.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(result);
    }

    public static void setDebugMode(boolean debug) {
        log("setDebugMode " + debug);
    }

    public static void init(Context context) {
        // Only logs here; the real SDK's init starts its push service and registers the device, so
        // no registration follows from this call.
        log("init " + context.getPackageName());
    }

    public static void getAlias(Context context, int sequence) {
        log("getAlias sequence=" + sequence);
        report(context, JPushMessageReceiver.OPERATION_ALIAS, sequence);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias sequence=" + sequence + " alias=" + alias);
        report(context, JPushMessageReceiver.OPERATION_ALIAS, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias sequence=" + sequence);
        report(context, JPushMessageReceiver.OPERATION_ALIAS, sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        log("addTags sequence=" + sequence + " tags=" + tags);
        report(context, JPushMessageReceiver.OPERATION_TAG, sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        log("setTags sequence=" + sequence + " tags=" + tags);
        report(context, JPushMessageReceiver.OPERATION_TAG, sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        log("deleteTags sequence=" + sequence + " tags=" + tags);
        report(context, JPushMessageReceiver.OPERATION_TAG, sequence);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        log("checkTagBindState sequence=" + sequence + " tag=" + tag);
        report(context, JPushMessageReceiver.OPERATION_CHECK_TAG, sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        log("getAllTags sequence=" + sequence);
        report(context, JPushMessageReceiver.OPERATION_TAG, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        log("cleanTags sequence=" + sequence);
        report(context, JPushMessageReceiver.OPERATION_TAG, sequence);
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        log("setMobileNumber sequence=" + sequence + " mobileNumber=" + mobileNumber);
        report(context, JPushMessageReceiver.OPERATION_MOBILE_NUMBER, sequence);
    }
}
