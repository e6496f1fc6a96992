/*
 * Wraps SharedPreferences in two ways. getInstance returns one shared object backed by the default
 * preferences file and one shared Editor, used for the location, phone, token, push counter and
 * push message list, with Gson turning the location and message list into JSON text. An object
 * built with a context and file name serves the generic methods instead; these open that named
 * private file on every call and can store any Serializable object as Base64 text. Every write
 * commits synchronously.
 */
package com.galbelio.tmc.ZJUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import baidu.LocationEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbelio.tmc.ZJBase.CustomerApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jpush.JPushBean;

/**
 * 持久化存储管理类
 */
public class SharedPreferencesUtils {

    /**
     * Log tag for getLocation; getLocationStr passes it to LogUtils.
     */
    private String TAG = "SharedPreferencesUtils";
    private static final String spName = "sp_zj_travel";

    /**
     * Set once inside getInstance and returned on every later call.
     */
    private static SharedPreferencesUtils instacnce;

    /**
     * Static, created together with the singleton; the same editor serves every save method, so
     * pending edits from any of them go out with the next commit.
     */
    private static SharedPreferences mSP;
    private static SharedPreferences.Editor mEditor;

    protected String tag = getClass().getName();

    /**
     * 默认错误信息 ：以免 getSharedPreferences（key,null）导致异常
     */
    private String defaultStr = "";
    /**
     *存储信息的key
     */
    private final String LOCATION = "zj_location";
    /**
     * Key names inside the default preferences file; renaming one leaves earlier stored values
     * unreachable.
     */
    private final String USER_PHONE = "user_phone";
    private final String JPUSH_COUNT = "jpush_count";
    private final String JPUSH_MESSAGES = "jpush_messages";
    private final String USER_TOKEN = "user_token";

    /**
     * Leaves context and name null, as getInstance does; the generic methods need the two-argument
     * constructor.
     */
    public SharedPreferencesUtils() {

    }

    /**
     * 当使用通用方法时候，必须要使用带有context和name的构造方法进行构造。
     *
     * @param context 应用上下文
     * @param name    名字
     */
    public SharedPreferencesUtils(Context context, String name) {
        // Only stored here; the preferences file itself is opened anew inside each generic method.
        this.context = context;
        this.name = name;
    }

    Context context;
    String name;


    /**
     * 获取Sp中存储的对应数据类型的值
     *
     * @param key   键
     * @param clazz 值的类型class
     * @param <T>   返回对应类型的值
     * @return 存储的值
     */
    public <T> T getValue(String key, Class<T> clazz) {

        // This is the only generic method that checks; setString, getString, setObject, getObject
        // and delete use context directly.
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }

        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return getValue(key, clazz, sp);
    }
    /**
     * 存入string String
     */
    public void setString(String key, String str ){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, str);
        // commit writes synchronously; its boolean result is not read.
        editor.commit();
    }
    /**
     * 获取string String
     */
    public String getString(String key ){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key returns "".
        String result = sp.getString(key, "");
        return result;
    }
    /**
     * 设置对象并作为一个String值存储，将对象进行流化，base64编码，转换为String ！
     */
    public void setObject(String key, Object object){

        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;

        try {
            // Uses Java serialization, so the object and its fields must be Serializable;
            // otherwise the IOException is caught and printed, and nothing is stored.
            out = new ObjectOutputStream(baos);
            out.writeObject(object);

            // Base64.DEFAULT inserts line breaks; getObject decodes with the same flag.
            final String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectVal);
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取Sp中存储的对象，将String值进行base64解码，反流化，转换为Object
     *
     * @param key   键
     * @param clazz 值的类型class
     */
    public <T> T getObject(String key, Class<T> clazz) {

        T t = null;
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // An absent key skips decoding and returns null; any read or class-loading failure below
        // also leaves null.
        if (sp.contains(key)) {
            String objectVal = sp.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another class is not caught here
                // and fails with ClassCastException where the caller uses the result.
                t = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    /**
     * 由clazz得到值的真实类型，才能调用getString,getBoolean方法
     *
     * @param key   要返回的值的键，需确保之前存储了该值
     * @param clazz 持有对应值类型的类型对象
     * @param sp    使用某个xml文件的sp    @param <T>   泛型
     */
    private <T> T getValue(String key, Class<T> clazz, SharedPreferences sp) {
        // Matches only the boxed classes, so passing int.class or any other type falls through to
        // null; missing keys give 0, "", false, 0L or 0f.
        if (clazz == Integer.class) {
            // Reading a key that was stored under a different type makes SharedPreferences throw
            // ClassCastException.
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (clazz == String.class) {
            return (T) sp.getString(key, "");
        } else if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (clazz == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, 0));
        } else if (clazz == Float.class) {
            return (T) Float.valueOf(sp.getFloat(key, 0));
        }

        // Reached for unsupported types; the result is then null.
        Log.e("system", "无法找到" + key + "对应的值");
        return null;
    }

    /**
     * 移除键为key对应的值
     *
     * @param key 值的键
     */
    public void delete(String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * The context argument is not used; the file comes from CustomerApplication.getContext, so the
     * application's onCreate must already have run.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        if (instacnce == null) {
            // Double-checked creation: only the first caller builds the instance along with its
            // static preferences and editor.
            synchronized (SharedPreferencesUtils.class) {
                if (instacnce == null) {
                    instacnce = new SharedPreferencesUtils();


                    mSP = PreferenceManager.getDefaultSharedPreferences(CustomerApplication.getContext());

                    mEditor = mSP.edit();

                }
            }
        }
        return instacnce;
    }
    /**
     *存储当前位置信息
     */
    public void saveLocation(LocationEntity locationEntity) {
        // A null entity leaves the text null, which removes the stored location instead of writing
        // it.
        String LocationStr = null;
        if (locationEntity != null) {
            LocationStr = new Gson().toJson(locationEntity);
        }
        if (TextUtils.isEmpty(LocationStr)) {
            mEditor.remove(LOCATION);
        } else {
            mEditor.putString(LOCATION, LocationStr);
        }
        mEditor.commit();

    }
    /**
     *获取保存的位置信息
     */
    public LocationEntity getLocation() {
        LocationEntity locationEntity = null;
        String userStr = getLocationStr();
        Log.e(TAG,userStr);
        if (!TextUtils.isEmpty(userStr)) {
            try {
                // Malformed JSON is caught and printed, and the method returns null.
                locationEntity = new Gson().fromJson(userStr, LocationEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return locationEntity;
    }

    /**
     *获取当前位置地址STR
     */
    public String getLocationStr() {
        // Returns "" when nothing is stored; LogUtils logs the cached text either way.
        String cacheStr = mSP.getString(LOCATION, defaultStr);
        if (TextUtils.isEmpty(cacheStr)) {
            LogUtils.e(TAG, "为后去到缓存信息");
        } else {
            LogUtils.e(TAG, "已经获取到缓存信息" + cacheStr);
        }
        return cacheStr;
    }
    /**
     * 保存当前登录的手机号
     */
    public void savaUserPhone(String phone) {
            // An empty or null phone removes the key, so getUserPhone then returns "".
            if (TextUtils.isEmpty(phone)) {
                mEditor.remove(USER_PHONE);
            } else {
                mEditor.putString(USER_PHONE, phone);
            }
            mEditor.commit();
    }
    /**
     * 获取当前登录的手机号
     */
    public String getUserPhone(){
        String cacheStr = mSP.getString(USER_PHONE, defaultStr);
        return cacheStr;
    }

    /**
     * 保存当前登录的TOKEN
     */
    public void saveToken(String token){
        // Same rule as for the phone: an empty or null token clears the stored token.
        if (TextUtils.isEmpty(token)) {
            mEditor.remove(USER_TOKEN);
        } else {
            mEditor.putString(USER_TOKEN, token);
        }
        mEditor.commit();
    }

    /**
     * 获取当前登录TOKEN
     */
    public String getToken(){
        String token = mSP.getString(USER_TOKEN, defaultStr);
        return token;
    }
    /*===============================JPUSH使用部分=================================*/

    /**
     * 存储设备收到推送数目
     */
    private void saveJuspCount(int count) {
        // Private; changed only through jpushCountAdd and clearJpushCount.
        mEditor.putInt(JPUSH_COUNT, count);
        mEditor.commit();
    }

    /**
     * 获取收到的推送数
     */
    public int getJpushCount() {
        int count = mSP.getInt(JPUSH_COUNT, 0);
        return count;
    }

    /**
     * 收到推送数目+1
     */
    public void jpushCountAdd() {
        // An absent key reads as 0, so the first call stores 1; a stored 3 becomes 4.
        int count = getJpushCount();
        saveJuspCount(count + 1);
    }

    /**
     * 清空收到的推送数目
     */
    public void clearJpushCount() {
        saveJuspCount(0);
    }

    /**
     * 保存推送信息list
     */

    public void saveJpushMsgList(List<JPushBean> msgs) {
        String content = null;
        // A null or empty list removes the key rather than storing "[]".
        if (msgs != null && msgs.size() > 0) {
            content = new Gson().toJson(msgs);
        }
        if (!TextUtils.isEmpty(content)) {
            mEditor.putString(JPUSH_MESSAGES, content);
        } else {
            mEditor.remove(JPUSH_MESSAGES);
        }
        mEditor.commit();
    }
    public List<JPushBean> getJpushMsgs(){
        String content = mSP.getString(JPUSH_MESSAGES, defaultStr);
        // TypeToken keeps the element type so Gson builds JPushBean objects rather than maps.
        Type type = new TypeToken<List<JPushBean>>() {}.getType();
        List<JPushBean> list =new ArrayList<JPushBean>();
        try {
            // With nothing stored the text is "", and Gson returns null for it, so callers must
            // allow a null list; a parse failure keeps the empty ArrayList.
            list = new Gson().fromJson(content,type);
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }

    /**
     *添加推送信息
     * s 要添加的推送数据
     */
    public void addJpushMessage(JPushBean s){
        List<JPushBean> list = getJpushMsgs();
        if(list == null){
            list = new ArrayList<JPushBean>();
        }
        // Inserts at index 0 so the newest message comes first; the whole list is reserialized and
        // stored on each add.
        list.add(0,s);
        saveJpushMsgList(list);
    }


}
