/*
 * Sets an activity's status bar color with StatusBarCompat after resolving the given color
 * resource id through the application context.
 */
package com.galbelio.tmc.ZJUtils;

import android.app.Activity;

import com.galbelio.tmc.ZJBase.CustomerApplication;

import qiu.niorgai.StatusBarCompat;

/**
 * 沉浸式状态栏的颜色修改
 */
public  class StatusBarUtils {

    /**
     *activity :目标页面
     * colorId :需要修改颜色的id，可以自定义的colorid
     */
    public  static void setStatusBar(Activity activity, int colorId){
        StatusBarCompat.setStatusBarColor(activity, CustomerApplication.getContext().getResources().getColor(colorId));

    }

}
