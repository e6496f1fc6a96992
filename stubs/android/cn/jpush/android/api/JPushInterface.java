/*
 * Stand-in for the JPush Android client SDK (cn.jpush.android.api.JPushInterface), which no
 * registry serves. It reaches no network: it only writes to android.util.Log (tag "JPushInterface")
 * what it is told, with the sequence, so that a caller's effect can be seen.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static void log(String what) {
        Log.i(TAG, what);
    }

    public static void setDebugMode(boolean debug) {
        log("setDebugMode " + debug);
    }

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void getAlias(Context context, int sequence) {
        log("getAlias sequence=" + sequence);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        log("setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        log("deleteAlias sequence=" + sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        log("addTags sequence=" + sequence + " tags=" + tags);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        log("setTags sequence=" + sequence + " tags=" + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        log("deleteTags sequence=" + sequence + " tags=" + tags);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        log("checkTagBindState sequence=" + sequence + " tag=" + tag);
    }

    public static void getAllTags(Context context, int sequence) {
        log("getAllTags sequence=" + sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        log("cleanTags sequence=" + sequence);
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        log("setMobileNumber sequence=" + sequence + " mobileNumber=" + mobileNumber);
    }
}
