/*
 * On startup the application stores itself in two static fields, so getContext, getAPP and
 * getResouceString work from anywhere after onCreate and return null or fail before it. It also
 * registers a lifecycle handler whose static state answers isForeground, and then sets up JPush.
 */
package com.galbelio.tmc.ZJBase;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.galbelio.tmc.BuildConfig;

import cn.jpush.android.api.JPushInterface;

import jpush.JPReceiveBroadcastHelper;

public class CustomerApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    static CustomerApplication mApp;
    private MyLifecycleHandler mMyLifecycleHandler;

    @SuppressLint("StaticFieldLeak")
    static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initJPush so code run during push setup can already reach getContext.
        sContext = this;
        mApp = this;
        mMyLifecycleHandler = new MyLifecycleHandler();
        registerActivityLifecycleCallbacks(mMyLifecycleHandler);
        initJPush();
    }

    /**
     * 请不要再使用这个方法，请使用 getContext() 来获取 Context
     */
    @Deprecated
    public static void initialize(Context context) {
        // Overwrites the context stored by onCreate, so getContext returns whatever was passed
        // last.
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static CustomerApplication getAPP() {
        return mApp;
    }

    public boolean isForeground() {
        return MyLifecycleHandler.isApplicationInForeground();
    }


    public static String getResouceString(int id) {

        return getContext().getResources().getString(id);

    }
    private void initJPush(){
        JPReceiveBroadcastHelper.getInstance().init(this);
        JPReceiveBroadcastHelper.getInstance().initBroadCast();
        JPushInterface.setDebugMode(BuildConfig.LOG_DEBUG);// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
    }

}
