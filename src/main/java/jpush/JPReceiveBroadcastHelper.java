/*
 * Receives the local broadcasts that MyReceiver re-sends, records each new push and passes it on
 * to registered listeners. Callers must run init with a Context before initBroadCast, because
 * registration and the background notification both use the stored application context. For every
 * action except notification-opened, the receiver bumps a stored push count, saves the parsed bean
 * and posts a JpushEvent on the EventBus. Background messages are then also shown as a system
 * notification. Background messages, foreground messages and notifications are handed to listeners
 * with a flag saying whether they came as a notification. A shared instance is reached through
 * getInstance.
 */
package jpush;

import static jpush.BroadcastConstant.BROADCAST_JPUSH_MESSAGE_NOTIFICATION;
import static jpush.BroadcastConstant.BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE;
import static jpush.BroadcastConstant.BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD;
import static jpush.BroadcastConstant.BROADCAST_JPUSH_MESSAGE_RECEIVE_FREGROUND;
import static jpush.BroadcastConstant.getPushData;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.module.event.JpushEvent;
import com.galbelio.tmc.module.msg.MessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JPReceiveBroadcastHelper {
    private final String TAG=JPReceiveBroadcastHelper.class.getSimpleName();
    /**
     * Created by the first addReceiveLisenter and null until then, which callbackMsg and the
     * removal methods check for.
     */
    private List<OnReceiPushMsgLisenter> mReceiPushMsgLisenters;
    /**
     * Application context set by init; null until init runs, so initBroadCast and the background
     * path need init first.
     */
    private Context mContext;

    public JPReceiveBroadcastHelper() {
    }

    /**
     * Returns the instance held by JPHInstance, which is created when that holder class is first
     * loaded.
     */
    public static JPReceiveBroadcastHelper getInstance(){

        return  JPHInstance.INSTANCE;
    }

    public void init(Context context){
        mContext=context.getApplicationContext();
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent in-process through it, as
     * MyReceiver does, reach mReceiver.
     */
    public void  initBroadCast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD);
        intentFilter.addAction(BROADCAST_JPUSH_MESSAGE_RECEIVE_FREGROUND);
        intentFilter.addAction(BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE);
        intentFilter.addAction(BROADCAST_JPUSH_MESSAGE_NOTIFICATION);
        intentFilter.setPriority(Integer.MAX_VALUE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
    }

    BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // May be null when the extras are null or parsing failed; that null is passed on
            // unchanged to addJpushMessage and the listeners.
            JPushBean jPushBean=getPushData(intent.getExtras());

            //点击推送通知不是新推送,不计数也不保存
            if(!BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE.equals(intent.getAction())){
                //推送计数加一
                SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).jpushCountAdd();
                // Every other action is counted and stored before the type is checked.
                SharedPreferencesUtils.getInstance(CustomerApplication.getContext()).addJpushMessage(jPushBean);
                // Posted only after both the count and the stored message list have been updated.
                EventBus.getDefault().post(new JpushEvent());

                LogUtils.e(TAG, "收到新推送");
            }

            if(BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD.equals(intent.getAction())){
                //程序在后台时,显示消息到通知栏上并调用listenter
                receivingNotification(mContext, intent.getExtras());
                // isNotification is true here because a notification was just built locally;
                // foreground messages below pass false.
                callbackMsg(jPushBean, true);
            }else if(BROADCAST_JPUSH_MESSAGE_RECEIVE_FREGROUND.equals(intent.getAction())){
                //程序在前台时,不显示,直接调用listenter
                callbackMsg(jPushBean, false);
            }else if(BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE.equals(intent.getAction())){
                //点击推送通知,不做处理
            }else if(BROADCAST_JPUSH_MESSAGE_NOTIFICATION.equals(intent.getAction())){
                //通知消息,调用listenter
                callbackMsg(jPushBean, true);
            }
        }

    };

    /**
     * 显示通知
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle){
        // This local variable shadows the field, and everything below uses the given context's
        // application context.
        Context mContext=context.getApplicationContext();
        // Parses the bundle again rather than reusing the receiver's bean, so the title default
        // set below changes only this copy.
        JPushBean jPushBean= BroadcastConstant.getPushData(bundle);
        if(jPushBean==null){
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(mContext);
        // A null or empty title falls back to the app_name string resource.
        if(TextUtils.isEmpty(jPushBean.getTitle())){
            jPushBean.setTitle(mContext.getResources().getString(R.string.app_name));
        }
        builder.setContentTitle(jPushBean.getTitle()+"  ");
        builder.setContentText(jPushBean.getMessage());

        //使用默认的声音、震动和灯光
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);

        builder.setSmallIcon(R.mipmap.icon);
        builder.setAutoCancel(true); //设置点击通知删除
        Intent intent=new Intent(mContext,MessageActivity.class);
        // Request code 258 and flags 0 are the same on every call, so all these notifications
        // share one PendingIntent that opens MessageActivity.
        PendingIntent pi= PendingIntent.getActivity(mContext,258,intent,0);
        builder.setContentIntent(pi);
        Notification notification= builder.build();
        // Assigns the whole flags field, leaving FLAG_AUTO_CANCEL as the only flag.
        notification.flags=Notification.FLAG_AUTO_CANCEL;
        // The id is the message id parsed as an int. A missing or non-numeric id gives 0, so such
        // notifications replace one another.
        mNotificationManager.notify(jPushBean.getMsgId2Int(),notification);
    }

    /**
     * 将消息回调给所有监听
     * @param jPushBean
     * @param isNotification
     */
    private void callbackMsg(JPushBean jPushBean, boolean isNotification){
        // Listeners run in the order they were added. The list is iterated directly, so receiveMsg
        // must not add or remove listeners, or the loop throws ConcurrentModificationException.
        if(mReceiPushMsgLisenters!=null){
            for(OnReceiPushMsgLisenter lisenter: mReceiPushMsgLisenters)
                lisenter.receiveMsg(jPushBean,isNotification);
        }
    }

    /**
     * 接收通知
     */
    public interface OnReceiPushMsgLisenter{
        /**
         * 接收到推送
         * @param jPushBean
         * @param isNotification 是否以通知的形式收到
         */
        void receiveMsg(JPushBean jPushBean, boolean isNotification);
    }

    /**
     * 添加一个接收监听,可多次添加
     * @param lisenter
     */
    public void addReceiveLisenter(OnReceiPushMsgLisenter lisenter){
        // Duplicates are detected with equals, so a listener is called once per push however often
        // it is added.
        if(mReceiPushMsgLisenters==null)
            mReceiPushMsgLisenters=new ArrayList<>();
        if(!mReceiPushMsgLisenters.contains(lisenter))
            mReceiPushMsgLisenters.add(lisenter);
    }

    /**
     * 删除接收监听
     * @param lisenter
     */
    public void removeReceiveLisenter(OnReceiPushMsgLisenter lisenter){
        // Removes by equals; an unknown listener or a list that was never created leaves
        // everything unchanged.
        if(mReceiPushMsgLisenters!=null && mReceiPushMsgLisenters.contains(lisenter))
            mReceiPushMsgLisenters.remove(lisenter);
    }

    /**
     * 删除所有接收监听
     */
    public void clearReceiveLisenter(){
        if(mReceiPushMsgLisenters!=null)
            mReceiPushMsgLisenters.clear();
    }

    static class JPHInstance {
        public static JPReceiveBroadcastHelper INSTANCE=new JPReceiveBroadcastHelper();
    }

}
