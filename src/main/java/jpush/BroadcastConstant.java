/*
 * Holds the local-broadcast action names that MyReceiver re-sends JPush events under, the extra
 * key it adds for the registration id, and an alias sequence number. It also has a parser that
 * turns a JPush extras Bundle into a JPushBean. MyReceiver builds its forwarded intents with these
 * actions, and JPReceiveBroadcastHelper registers for the same actions and calls getPushData on
 * each received intent's extras.
 */
package jpush;

import android.os.Bundle;

/**
 * JPush广播接收静态变量
 */
public class BroadcastConstant {

    /** 广播-当程序在后台时收到推送 */
    public static final String BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD = "broadcast_jpush_message_receive_backgroud";

    /**  广播-当程序在前台时收到推送*/
    public static final String BROADCAST_JPUSH_MESSAGE_RECEIVE_FREGROUND = "broadcast_jpush_message_receive_freground";

    /** 广播-当点击通知栏上的推送 */
    public static final String BROADCAST_JPUSH_MESSAGE_NOTIFICATION_OPENE = "broadcast_jpush_message_notification_opene";

    /** 广播-通知 */
    public static final String BROADCAST_JPUSH_MESSAGE_NOTIFICATION = "broadcast_jpush_message_notification";

    /** Extra-RegistrationID */
    public static final String EXTRA_JPUSH_REGISTRATION_ID = "extra_jpush_registration_id";

    /** 别名序列 */
    public static final int SEQUENCE_ALIAS = 1000;

    /**
     * Walks every key in the bundle and copies each recognised JPush key into the matching bean
     * field. Unknown keys, including EXTRA_JPUSH_REGISTRATION_ID, are ignored. Returns null for a
     * null bundle or when any read throws. Otherwise it returns a bean whose unmatched fields keep
     * their defaults of null, 0 or false.
     */
    public static JPushBean getPushData(Bundle  bundle){
        JPushBean jPushBean=null;
        if (bundle == null)
            return jPushBean;

        try {
            jPushBean=new JPushBean();
            for (String key:bundle.keySet()) {
                if (key.equals("cn.jpush.android.REGISTRATION_ID")) {
                    jPushBean.setRegistrationId(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.MSG_ID")){
                    jPushBean.setMsgId(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.TITLE") || key.equals("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")){
                    jPushBean.setTitle(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.MESSAGE") || key.equals("cn.jpush.android.ALERT")){
                    jPushBean.setMessage(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.EXTRA")){
                    jPushBean.setExtra(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                    // Read with getInt, so a value stored under another type yields 0 instead.
                    jPushBean.setNotification_id(bundle.getInt(key));
                }else if(key.equals("cn.jpush.android.HTML_PATH")) {
                    jPushBean.setRichpushtmlPath(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.HTML_RES")) {
                    jPushBean.setRichpushHtmlRes(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.BIG_TEXT")) {
                    jPushBean.setBigText(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.BIG_PIC_PATH")) {
                    jPushBean.setBigPicPath(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.INBOX")) {
                    jPushBean.setInBox(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.NOTI_PRIORITY")) {
                    jPushBean.setNotiPriority(bundle.getInt(key));
                }else if(key.equals("cn.jpush.android.NOTI_CATEGORY")) {
                    jPushBean.setNotiCategory(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")) {
                    jPushBean.setNotificationActionExtra(bundle.getString(key));
                }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                jPushBean.setConnectionChange(bundle.getBoolean(key));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            jPushBean=null;
        }
        return jPushBean;
    }
}
