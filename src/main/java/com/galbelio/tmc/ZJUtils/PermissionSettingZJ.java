/*
 * Shows a dialog for permissions the user has refused for good, naming each one, and routes the
 * choice to AndPermission's SettingService. The Activity given to the constructor supplies the
 * strings, hosts the dialog and is what the setting service starts from.
 */
package com.galbelio.tmc.ZJUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.galbelio.tmc.R;
import com.galbelio.tmc.dialog.GeneralPurposeDialog;
import com.galbelio.tmc.zjinterface.GeneralPurposeInterface;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * 权限被永久拒绝时，提示用户去应用设置页面开启
 */
public class PermissionSettingZJ {
    private final Activity mActivity;

    public PermissionSettingZJ(Activity activity) {
        this.mActivity = activity;
    }

    public void showSetting(List<String> permissions) {
        // Permission names are joined one per line into the permission_always_denied format
        // string.
        List<String> permissionNames = Permission.transformText(mActivity, permissions);
        String message = mActivity.getString(R.string.permission_always_denied, TextUtils.join("\n", permissionNames));
        // Fetched before the dialog is shown and captured as final so the listener can call it
        // later; confirm runs execute, cancel runs cancel, and exactly one runs per click.
        final SettingService settingService = AndPermission.permissionSetting(mActivity);
        new GeneralPurposeDialog(mActivity, mActivity.getString(R.string.dialog_title), message,
                mActivity.getString(R.string.permission_setting), mActivity.getString(R.string.dialog_cancel), new GeneralPurposeInterface() {
            @Override
            public void clickCancel() {
                settingService.cancel();
            }

            @Override
            public void clickConfirm() {
                settingService.execute();
            }
        }).show();
    }
}
