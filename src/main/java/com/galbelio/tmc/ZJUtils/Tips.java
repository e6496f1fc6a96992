/*
 * Shows Android toast messages, long or short, from text or a string resource; each call first
 * cancels the toast kept in the shared static field, then creates, shows and stores the new one,
 * so a new message replaces the previous one.
 */
package com.galbelio.tmc.ZJUtils;

import android.content.Context;
import android.widget.Toast;

public class Tips {

    /**
     * Last toast shown; stays null until the first tip call.
     */
    public static Toast toast;

    public static void tipLong(Context context, String content) {
        tipCancel();
        toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void tipLong(Context context, int resId) {
        tipCancel();
        toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void tipShort(Context context, String conten) {
        tipCancel();
        toast = Toast.makeText(context, conten, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void tipShort(Context context, int resId) {
        tipCancel();
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void tipCancel() {
        // The null check lets this run before any toast has been shown.
        if (toast != null) {
            toast.cancel();
        }
    }
}
