/*
 * Static helpers that read device and app details from Build, the package manager and
 * CheckVersionUtil, plus one that checks GPS and asks the user to open location settings.
 */
package com.galbelio.tmc.ZJUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJUtils.upLoad.CheckVersionUtil;
import com.galbelio.tmc.dialog.GeneralPurposeDialog;
import com.galbelio.tmc.zjinterface.GeneralPurposeInterface;

public class AppUtils {

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 应用版本名
     */
    public static String getAppVersionName(Context context) {
        return CheckVersionUtil.getVersionName(context);
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        // loadLabel resolves the label declared for the application, and falls back to the package
        // name when there is none.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * GPS 未开启时弹框提示，确定后打开定位设置页面
     */
    public static void initGPS(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; having network location enabled still shows the dialog.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        // Arguments are title, message, confirm text and cancel text. Cancel just closes the
        // dialog, and confirm opens settings without waiting for a result, so the caller never
        // learns whether GPS was turned on.
        new GeneralPurposeDialog(activity, activity.getString(R.string.dialog_title), activity.getString(R.string.gps_tips),
                activity.getString(R.string.gps_setting), activity.getString(R.string.dialog_cancel), new GeneralPurposeInterface() {
            @Override
            public void clickCancel() {
            }

            @Override
            public void clickConfirm() {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).show();
    }
}
