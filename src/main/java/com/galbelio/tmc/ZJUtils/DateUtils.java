/*
 * Static helpers that convert between Date objects, text in the "yyyy-MM-dd HH:mm:ss" pattern, and
 * millisecond timestamps given as text or long. string2String, getTimeExpend and getTimeMillis all
 * parse that one pattern, while timeMinute, timesTwo, time and getStrTime expect decimal
 * millisecond text. Every call builds its own SimpleDateFormat, so results follow the device's
 * default locale and time zone.
 */
package com.galbelio.tmc.ZJUtils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:时间格式化工具
 */
public class DateUtils {
    //设置时间的格式
    public static final String Hm = "HH:mm";
    public static final String YMD = "yyyy-MM-dd";
    public static final String YnMD = "yyyy.MM.dd";
    public static final String MD ="MM-dd";
    public static final String MD1 ="MM/dd";
    public static final String MM_DD_HM_DD = "MM-dd HH:mm";
    public static final String MM_DD_HM_DD1 = "MM月dd日HH:mm";
    public static final String MM = "MM";
    public static final String MDyr ="MM月dd日";
    public static final String dd = "dd";

    public static final String ymdhms = "yyyy-MM-dd HH:mm:ss";


    /**
     * 将时间转换为时间字符串
     *
     * @param data 时间
     * @param type 转换格式
     * @return 时间字符串
     */
    public static String dateToString(Date data, String type) {
        String str = null;
        // A null date or an empty pattern returns null without formatting.
        if (data == null || TextUtils.isEmpty(type)) {
            return str;
        }
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(data);

    }

    /**
     * 将时间字符串转换为时间
     *
     * @param strTime 时间字符串
     * @param type    时间字符串的格式
     * @return 时间
     */
    public static Date stringToDate(String strTime, String type) {
        Date date = null;
        // Empty input returns null; a parse failure prints the stack trace and also returns null.
        if (TextUtils.isEmpty(strTime) || TextUtils.isEmpty(type)) {
            return date;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(type);
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将时间字符串转换为时间字符串
     *
     * @param str         原字符串
     * @param toStringStr 转换后的时间字符串的格式
     * @return 时间字符串
     */
    public static String string2String(String str, String toStringStr) {
        String localDate = null;
        // The input must be in ymdhms: "2017-01-01 15:00:00" with "MM-dd" gives "01-01", and text
        // in any other pattern gives null.
        Date date = stringToDate(str, ymdhms);
        if (date != null) {
            localDate = dateToString(date, toStringStr);
        }
        return localDate;
    }
    /**
     * 计算两个时间字符串的时间差（小时、分钟）
     */
    public static String getTimeExpend(String startTime,String endTime){
        // getTimeMillis yields 0 for unparseable text, so one bad side makes the difference count
        // from the epoch.
        long longStart = getTimeMillis(startTime);
        long longEnd = getTimeMillis(endTime);
        long longExpend = longEnd-longStart; //时间差
        // Integer division drops seconds: 5,430,000 ms gives 1 hour, then (5,430,000 - 3,600,000)
        // / 60,000 = 30 minutes, so the result is "1h30m"; anything under one minute returns "".
        long longHours = longExpend/(60*60*1000); //求出小时
        long longMinutes = (longExpend-longHours*(60*60*1000))/(60*1000); //求出分钟数
        if(longHours == 0 &&longMinutes == 0){
            return "";
        }else {
            if(longHours == 0){
                return longMinutes + "m";
            }else{
                if(longMinutes == 0){
                    return longHours+"h";
                }else {
                    return longHours + "h" + longMinutes + "m";
                }
            }
        }
    }
    /**
     * 时间字符串转毫秒
     */
    public static long getTimeMillis(String strTime) {
        long returnMillis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(ymdhms);
        try {
            Date d = sdf.parse(strTime);
            returnMillis = d.getTime();
        }
        catch (ParseException e) {
        }
        return returnMillis;
    }
    /**
     * 时分
     */
    public static String timeMinute(String time) {
        String returnTime = "";
        if(time==null||time.equals("")){
            return returnTime;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(Hm);
        // Unlike timesTwo and time, the text is not trimmed, so surrounding spaces or non-digits
        // make Long.valueOf throw NumberFormatException.
        Long timesamp = Long.valueOf(time);
        returnTime = formatter.format(new Date(timesamp));
        return returnTime;
    }
    /**
     * 年月日
     */
    public static String timesTwo(String time) {
        // Trimming first lets blank text count as empty and return "".
        time = time == null ? null : time.trim();
        String returnTime = "";
        if(time==null||time.equals("")){
            return returnTime;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(YMD);
        Long timesamp = Long.valueOf(time);
        returnTime = formatter.format(new Date(timesamp));
        return returnTime;
    }

    /**
     * 时间展示  年月日 + 小时分钟（例2017-01-01 15:00）
     */
    public static String time(String time) {
        time = time == null ? null : time.trim();
        String returnTime = "";
        if(time == null || time.equals("")){
            return returnTime;
        }
        // Example output for this pattern: 2017-01-01 15:00.
        SimpleDateFormat formatter = new SimpleDateFormat(YMD +" "+Hm);
        Long timesamp = Long.valueOf(time);
        returnTime = formatter.format(new Date(timesamp));
        return returnTime;
    }
    /**
     * 毫秒转时间
     * 年月日 时:分
     */
    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // There is no empty check here, so null or empty text throws NumberFormatException.
        long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l));
        return s;
    }

    /**
     * linux时间戳转String
     */
    public static String linux2Date(long time) {

        // The long goes straight to Date, which reads it as milliseconds since the epoch; the
        // output looks like 01/01/2017 15:00:00.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(time));

        return date;


    }


}
