/*
 * Receives JPush broadcasts and re-sends them as in-process local broadcasts using the
 * BroadcastConstant actions that JPReceiveBroadcastHelper listens for. Incoming messages are split
 * by whether the application reports itself in the foreground, and notification arrivals and opens
 * each get their own action. The last seen registration id is kept in a static field and added to
 * every forwarded bundle.
 */
package jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.Logger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    
    private final String TAG = getClass().getSimpleName();
    /**
     * Static, so it is shared by all receiver instances in the process; set only by REGISTRATION
     * broadcasts and null until one arrives.
     */
    public static String regId;

    @Override
    public void onReceive(Context context, Intent intent) {
        doReceiveMsg(context, intent);
    }

    private void doReceiveMsg(Context context, Intent intent){
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                Logger.e(TAG, "receiver is not msg.....");
                return;
            }
            // Starts with no action. Rich-push, connection and unlisted actions set none, and the
            // intent is still sent below with a null action that no registered filter matches.
            Intent broadcastIntent = new Intent();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.e(TAG, regId);
            }
            // Read for every action, though only MESSAGE_RECEIVED uses it.
            boolean isFore=CustomerApplication.getAPP().isForeground();

            if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
                //当收到推送消息
                if(isFore){
                    //在前台
                    broadcastIntent.setAction(BroadcastConstant.BROADCAST_JPUSH_MESSAGE_RECEIVE_FREGROUND);
                }else{
                    //在后台
                    broadcastIntent.setAction(BroadcastConstant.BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD);
                }
            }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
                //当为通知消息被创建,在推送通知到通知栏上之前
                broadcastIntent.setAction(BroadcastConstant.BROADCAST_JPUSH_MESSAGE_NOTIFICATION);
            }else if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
                //当点击推送通知
                broadcastIntent.setAction(BroadcastConstant.BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE);
            }else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())){
                //富媒体回调,不处理
            }else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
                // 网络连接变化,不处理
            }
            // Puts the stored id, possibly null, into the extras before they are copied onto the
            // forwarded intent.
            bundle.putString(BroadcastConstant.EXTRA_JPUSH_REGISTRATION_ID, regId);
            broadcastIntent.putExtras(bundle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
