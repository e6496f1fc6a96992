/*
 * Gate for error logging: e passes tag and message to Log.e, and with LOG_DEBUG false both are
 * dropped.
 */
package com.galbelio.tmc.ZJUtils;

import android.util.Log;

import com.galbelio.tmc.BuildConfig;

/**
 * 日志，只在 BuildConfig.LOG_DEBUG 打开时输出
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
