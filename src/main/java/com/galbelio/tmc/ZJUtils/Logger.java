/*
 * Debug messages go through Log.d under the same flag, while e defers to LogUtils.e, so both
 * classes share one gate for errors.
 */
package com.galbelio.tmc.ZJUtils;

import android.util.Log;

import com.galbelio.tmc.BuildConfig;

/**
 * 日志，只在 BuildConfig.LOG_DEBUG 打开时输出
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
