/*
 * ORs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR into the decor view's current flags, keeping flags already
 * set, so status bar icons turn dark.
 */
package com.galbelio.tmc.ZJUtils;

import android.app.Activity;
import android.view.View;

public class ScreenUtils {

    /**
     * 状态栏文字、图标改为深色（6.0 及以上）
     */
    public static void StatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
