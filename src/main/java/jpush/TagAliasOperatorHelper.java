/*
 * Maps the action code in a TagAliasBean onto the matching JPushInterface tag or alias call, and
 * can also set a mobile number. Each call takes a caller-chosen sequence number that the
 * asynchronous result carries back. The result methods accept a JPushMessage and, when it is
 * non-null, only log its error code. getInstance creates the instance on first use and gives it
 * the application context taken from CustomerApplication.
 */
package jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.galbelio.tmc.ZJBase.CustomerApplication;

import java.util.Set;

public class TagAliasOperatorHelper {
    private final String TAG = TagAliasOperatorHelper.class.getSimpleName();
    public static int sequence = 1;

    //Tag/别名操作方式-获取当前别名、设置别名、删除别名、添加标签、设置标签、删除标签、检测标签绑定状态、获取所有标签、清空所有标签
    public static final int ACTION_ALIAS_GET=1;
    public static final int ACTION_ALIAS_SET=2;
    public static final int ACTION_ALIAS_DELETE=3;
    public static final int ACTION_TAG_ADD=4;
    public static final int ACTION_TAG_SET=5;
    public static final int ACTION_TAG_DELETE=6;
    public static final int ACTION_TAG_CHECK=7;
    public static final int ACTION_TAG_GET=8;
    public static final int ACTION_TAG_CLEAN=9;

    private Context mContext;
    private static TagAliasOperatorHelper mInstance;

    /**
     * Describes one operation. action selects the JPushInterface call, alias is read only for
     * ACTION_ALIAS_SET, and tags is read for the tag add, set, delete and check actions.
     * handleAction never reads isAliasAction.
     */
    public static class TagAliasBean{
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }


    private TagAliasOperatorHelper() {
    }

    private TagAliasOperatorHelper(Context context) {
        init(context);
    }

    /**
     * Creates the instance under a class lock on the first call; later calls return the same
     * object.
     */
    public static TagAliasOperatorHelper getInstance(){
        if (mInstance == null) {
            synchronized(TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper(CustomerApplication.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * A null context is ignored, and any context stored earlier is kept.
     */
    public void init(Context context) {
        if (null != context) {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * 处理Tag/别名操作
     */
    public void handleAction(int sequence,TagAliasBean tagAliasBean){
        if(tagAliasBean==null)
            return;
        // Action codes outside 1 to 9 match no case, and nothing is called.
        switch (tagAliasBean.action){
            case ACTION_ALIAS_GET: JPushInterface.getAlias(mContext,sequence);
                break;
            case ACTION_ALIAS_SET: JPushInterface.setAlias(mContext,sequence,tagAliasBean.alias);
                break;
            case ACTION_ALIAS_DELETE: JPushInterface.deleteAlias(mContext,sequence);
                break;
            case ACTION_TAG_ADD: JPushInterface.addTags(mContext,sequence,tagAliasBean.tags);
                break;
            case ACTION_TAG_SET: JPushInterface.setTags(mContext,sequence,tagAliasBean.tags);
                break;
            case ACTION_TAG_DELETE: JPushInterface.deleteTags(mContext,sequence,tagAliasBean.tags);
                break;
            case ACTION_TAG_CHECK:
                // Checks only the first tag in the set's iteration order. tags must be non-null
                // and non-empty, or this line throws.
                String tag=(String)tagAliasBean.tags.toArray()[0];
                JPushInterface.checkTagBindState(mContext,sequence,tag);
                break;
            case ACTION_TAG_GET: JPushInterface.getAllTags(mContext,sequence);
                break;
            case ACTION_TAG_CLEAN: JPushInterface.cleanTags(mContext,sequence);
                break;
        }
    }

    /**
     * 设置手机号码
     * @param mobileNumber 手机号码
     * @param sequence 序列
     */
    public void handleAction(int sequence, String mobileNumber){
        // Passes sequence+1, so the result comes back with a number one higher than the caller
        // gave; for example, 1000 returns as 1001.
        JPushInterface.setMobileNumber(mContext,sequence+1,mobileNumber);
    }


    public void onTagOperatorResult(JPushMessage jPushMessage){
        if(jPushMessage!=null)
            handleResult(jPushMessage);
    }

    public void onCheckTagOperatorResult(JPushMessage jPushMessage){
        if(jPushMessage!=null)
            handleResult(jPushMessage);
    }

    public void onAliasOperatorResult(JPushMessage jPushMessage){
        if(jPushMessage!=null)
            handleResult(jPushMessage);
    }

    public void onMobileNumberOperatorResult(JPushMessage jPushMessage){
        if(jPushMessage!=null)
            handleResult(jPushMessage);

    }

    /**
     * Only the error code is logged; no retry or callback follows, whatever its value.
     */
    private void  handleResult(JPushMessage jPushMessage){
        int errorCode = jPushMessage.getErrorCode();
        Log.e(TAG, "errorCode:"+errorCode);
    }

}
