/*
 * Implements AndPermission's Rationale. When a request needs explaining, it lists readable names
 * of the asked permissions in a two-button dialog and passes the user's choice back to the
 * RequestExecutor, which holds the pending request until one of its two methods runs.
 */
package com.galbelio.tmc.ZJUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galbelio.tmc.R;
import com.galbelio.tmc.dialog.GeneralPurposeDialog;
import com.galbelio.tmc.zjinterface.GeneralPurposeInterface;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 申请权限前的说明弹框：继续则申请，取消则放弃
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // transformText maps permission strings to display names; joining with newlines puts one
        // name per line in the permission_rationale format string.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.permission_rationale, TextUtils.join("\n", permissionNames));
        // The cast means the Context handed in must be an Activity, which also hosts the dialog.
        new GeneralPurposeDialog((Activity) context, context.getString(R.string.dialog_title), message,
                context.getString(R.string.permission_continue), context.getString(R.string.dialog_cancel), new GeneralPurposeInterface() {
            @Override
            public void clickCancel() {
                // Either button settles the pending request: cancel here, or execute to go on and
                // ask the system.
                executor.cancel();
            }

            @Override
            public void clickConfirm() {
                executor.execute();
            }
        }).show();
    }
}
