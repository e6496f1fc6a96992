/*
 * Turns failed network calls into short messages shown through Tips.tipShort. There are three
 * entry points: an HTTP error response, a thrown exception, or a parsed BaseResponse whose status
 * code is not 200. Each method posts its work to a main-looper handler, so callers may invoke it
 * from any thread. The message then appears later on the UI thread rather than during the call.
 * Message text comes either from the server payload or from string resources looked up through
 * CustomerApplication.
 */
package com.galbelio.tmc.ZJUtils.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJBase.BaseResponse;
import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.Tips;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ErrorUtil {
    /**
     * Created once at class load and bound to the main looper, so every posted Runnable runs on
     * the UI thread.
     */
    private static final Handler MAIN_LOOPER_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A 401 response produces no message at all. For any other code, the error body is parsed as
     * JSON and the "message" inside its "_error" object is shown. For example,
     * {"_error":{"message":"Bad input"}} shows "Bad input".
     */
    public static void handleError(final Activity activity, final Response<?> response) {
        MAIN_LOOPER_HANDLER.post(new Runnable() {
            public void run() {
                if (response.code() != 401) {
                    try {
                        // string() reads the whole error body, which can only be consumed once. A
                        // non-JSON body, or a missing "_error" or "message" key, throws here or on
                        // the next lookup and lands in the catch.
                        JSONObject errorObject = new JSONObject(response.errorBody().string()).getJSONObject("_error");
                        if (errorObject != null) {
                            String errorMsg = errorObject.getString("message");
                            if (!TextUtils.isEmpty(errorMsg)) {
                                Tips.tipShort(activity, errorMsg);
                                return;
                            }
                            // Reached when "message" is present but empty, so nothing is shown.
                            return;
                        }
                        Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.service_error));
                    } catch (Exception e) {
                        // Any parse or read failure falls back to the generic service_error text.
                        Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.service_error));
                    }
                }
            }
        });
    }

    public static void handleError(final Activity activity, final Throwable t) {
        MAIN_LOOPER_HANDLER.post(new Runnable() {
            public void run() {
                // SocketTimeoutException is an IOException, so it is checked first
                if (t instanceof SocketTimeoutException) {
                    Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.socket_out_time));
                } else if (t instanceof IOException) {
                    Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.network_not_connect));
                } else if (t instanceof HttpException) {
                    Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.network_http_exception));
                } else if (t instanceof JsonSyntaxException) {
                    Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.data_parsing_errors));
                } else {
                    Tips.tipShort(activity, CustomerApplication.getResouceString(R.string.service_error));
                }
            }
        });
    }

    /**
     * Shows the server's message only when the model, its status and a non-empty message are all
     * present and the code differs from CodeUtil.CODE_200. For example, a code of 500 with msg
     * "fail" shows "fail". A code of 200, or a null model, shows nothing. The null checks run
     * inside the Runnable on the UI thread, not at call time.
     */
    public static void handleCodeError(final Activity activity, final BaseResponse baseModel) {
        MAIN_LOOPER_HANDLER.post(new Runnable() {
            public void run() {
                if (baseModel != null && baseModel.status != null && !TextUtils.isEmpty(baseModel.status.getMsg())) {
                    if (baseModel.status.getCode() != CodeUtil.CODE_200) {
                        Tips.tipShort(activity, baseModel.status.getMsg());
                    }
                }
            }
        });
    }

    public static class HttpUnauthorizedEvent {
    }
}
