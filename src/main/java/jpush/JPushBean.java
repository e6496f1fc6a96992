/*
 * Holds the fields of one JPush delivery, filled from an extras Bundle by
 * BroadcastConstant.getPushData, and converts them to and from a JSON string. toJson writes each
 * string field only when it is non-empty but always writes the two ints and the boolean. toBean
 * reads back only the keys that are present, so a round trip turns empty strings into null and
 * keeps the numeric and boolean values. JPReceiveBroadcastHelper uses the title, message and
 * numeric message id when it builds a system notification.
 */
package jpush;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushBean {
    private String registrationId; // 极光id
    /**
     * Kept as text; getMsgId2Int gives the numeric form used as a notification id.
     */
    private String msgId; // 极光本条消息id
    private String title; //标题
    private String message; //正文
    private String extra; //附加数据
    /**
     * Copied from the bundle's NOTIFICATION_ID key; the notification built by
     * JPReceiveBroadcastHelper uses getMsgId2Int instead of this.
     */
    private int notification_id; //通知栏id
    private String richpushtmlPath; //用于html格式的自定义富媒体的地址
    private String richpushHtmlRes; //用于自定义富媒体内容的html代码
    private String bigText; //用于大文本通知栏样式
    private String bigPicPath; //用于大图片通知栏样式
    private String inBox;
    /**
     * Stays 0 when the key is absent, both from the Bundle and from JSON.
     */
    private int notiPriority; //通知的优先级
    private String notiCategory; //通知栏样式的分类
    private String notificationActionExtra; //用于通知栏按钮所对应的动作
    private boolean connectionChange; //网络状况改变

    public JPushBean(){

    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMsgId() {
        return msgId;
    }


    /**
     * Parses msgId as a decimal int and returns 0 when it is null, non-numeric or out of int
     * range. For example, "12345" gives 12345 and "abc" gives 0. The result is used as the system
     * notification id, so every unparsable id maps to the same 0.
     */
    public int getMsgId2Int() {
        int i=0;
        try {
            i=Integer.parseInt(msgId);
        }catch (Exception e){

        }
        return i;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getRichpushtmlPath() {
        return richpushtmlPath;
    }

    public void setRichpushtmlPath(String richpushtmlPath) {
        this.richpushtmlPath = richpushtmlPath;
    }

    public String getRichpushHtmlRes() {
        return richpushHtmlRes;
    }

    public void setRichpushHtmlRes(String richpushHtmlRes) {
        this.richpushHtmlRes = richpushHtmlRes;
    }

    public String getBigText() {
        return bigText;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }

    public String getBigPicPath() {
        return bigPicPath;
    }

    public void setBigPicPath(String bigPicPath) {
        this.bigPicPath = bigPicPath;
    }

    public String getInBox() {
        return inBox;
    }

    public void setInBox(String inBox) {
        this.inBox = inBox;
    }

    public int getNotiPriority() {
        return notiPriority;
    }

    public void setNotiPriority(int notiPriority) {
        this.notiPriority = notiPriority;
    }

    public String getNotiCategory() {
        return notiCategory;
    }

    public void setNotiCategory(String notiCategory) {
        this.notiCategory = notiCategory;
    }

    public String getNotificationActionExtra() {
        return notificationActionExtra;
    }

    public void setNotificationActionExtra(String notificationActionExtra) {
        this.notificationActionExtra = notificationActionExtra;
    }

    public boolean isConnectionChange() {
        return connectionChange;
    }

    public void setConnectionChange(boolean connectionChange) {
        this.connectionChange = connectionChange;
    }

    /**
     * Lists every field, nulls included, unlike toJson, which leaves out empty strings.
     */
    @Override
    public String toString() {
        return "registrationId:"+registrationId+
                " msgId:"+msgId+
                " title:"+title+
                " message:"+message+
                " extra:"+extra+
                " notification_id:"+notification_id+
                " richpushtmlPath:"+richpushtmlPath+
                " richpushHtmlRes:"+richpushHtmlRes+
                " bigText:"+bigText+
                " bigPicPath:"+bigPicPath+
                " inBox:"+inBox+
                " notiPriority:"+notiPriority+
                " notiCategory:"+notiCategory+
                " notificationActionExtra:"+notificationActionExtra+
                " connectionChange:"+connectionChange;
    }

    /**
     * Builds a JSON object string. String fields are skipped when null or empty, while
     * notification_id, notiPriority and connectionChange are always written, even at 0 or false.
     * Example: a bean with only msgId "7" set gives
     * {"msgId":"7","notification_id":0,"notiPriority":0,"connectionChange":false}.
     */
    public String toJson(){
        JSONObject jsonObject=new JSONObject();
        try {
            if(!TextUtils.isEmpty(registrationId))
                jsonObject.put("registrationId",registrationId);
            if(!TextUtils.isEmpty(msgId))
                jsonObject.put("msgId",msgId);
            if(!TextUtils.isEmpty(title))
                jsonObject.put("title",title);
            if(!TextUtils.isEmpty(message))
                jsonObject.put("message",message);
            if(!TextUtils.isEmpty(extra))
                jsonObject.put("extra",extra);
            jsonObject.put("notification_id",notification_id);
            if(!TextUtils.isEmpty(richpushtmlPath))
                jsonObject.put("richpushtmlPath",richpushtmlPath);
            if(!TextUtils.isEmpty(richpushHtmlRes))
                jsonObject.put("richpushHtmlRes",richpushHtmlRes);
            if(!TextUtils.isEmpty(bigText))
                jsonObject.put("bigText",bigText);
            if(!TextUtils.isEmpty(bigPicPath))
                jsonObject.put("bigPicPath",bigPicPath);
            if(!TextUtils.isEmpty(inBox))
                jsonObject.put("inBox",inBox);
            jsonObject.put("notiPriority",notiPriority);
            if(!TextUtils.isEmpty(notiCategory))
                jsonObject.put("notiCategory",notiCategory);
            if(!TextUtils.isEmpty(notificationActionExtra))
                jsonObject.put("notificationActionExtra",notificationActionExtra);
            jsonObject.put("connectionChange",connectionChange);

        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Rebuilds a bean from toJson output. A null string returns null, but malformed JSON returns a
     * bean with all fields at their defaults rather than null. Only keys present in the object are
     * assigned; absent ones keep null, 0 or false.
     */
    public static JPushBean toBean(String jsonStr){
        JPushBean jPushBean=null;
        if(jsonStr==null)
            return jPushBean;
        jPushBean=new JPushBean();
        try{
            JSONObject jsonObject=new JSONObject(jsonStr);
            // has guards each read, so a missing key leaves the field null instead of the empty
            // string optString would return.
            if(jsonObject.has("registrationId"))
                jPushBean.registrationId=jsonObject.optString("registrationId");
            if(jsonObject.has("msgId"))
                jPushBean.msgId=jsonObject.optString("msgId");
            if(jsonObject.has("title"))
                jPushBean.title=jsonObject.optString("title");
            if(jsonObject.has("message"))
                jPushBean.message=jsonObject.optString("message");
            if(jsonObject.has("extra"))
                jPushBean.extra=jsonObject.optString("extra");
            if(jsonObject.has("notification_id"))
                jPushBean.notification_id=jsonObject.optInt("notification_id");
            if(jsonObject.has("richpushtmlPath"))
                jPushBean.richpushtmlPath=jsonObject.optString("richpushtmlPath");
            if(jsonObject.has("richpushHtmlRes"))
                jPushBean.richpushHtmlRes=jsonObject.optString("richpushHtmlRes");
            if(jsonObject.has("bigText"))
                jPushBean.bigText=jsonObject.optString("bigText");
            if(jsonObject.has("bigPicPath"))
                jPushBean.bigPicPath=jsonObject.optString("bigPicPath");
            if(jsonObject.has("inBox"))
                jPushBean.inBox=jsonObject.optString("inBox");
            if(jsonObject.has("notiPriority"))
                jPushBean.notiPriority=jsonObject.optInt("notiPriority");
            if(jsonObject.has("notiCategory"))
                jPushBean.notiCategory=jsonObject.optString("notiCategory");
            if(jsonObject.has("notificationActionExtra"))
                jPushBean.notificationActionExtra=jsonObject.optString("notificationActionExtra");
            if(jsonObject.has("connectionChange"))
                jPushBean.connectionChange=jsonObject.optBoolean("connectionChange");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jPushBean;
    }

}
