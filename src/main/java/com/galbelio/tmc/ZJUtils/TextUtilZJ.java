/*
 * Every overload passes to the five-argument setText, filling in an empty default text and 0 for
 * the color.
 */
package com.galbelio.tmc.ZJUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbelio.tmc.ZJBase.CustomerApplication;

/**
 * description:字符显示设置封装
 */
public class TextUtilZJ {
    public static void setText(TextView textView, boolean visibility) {
        setText(textView, "", visibility,"",0);


    }
    public static void setText(TextView textView, boolean visibility,int textolor) {
        setText(textView, "", visibility,"",textolor);


    }
    public static void setText(TextView textView, String content) {
        setText(textView, content, true,"",0);
    }
    public static void setText(TextView textView, String content,int textolor) {
        setText(textView, content, true,"",textolor);
    }

    public static void setText(TextView textView, String content, boolean visibility) {
        setText(textView, content, visibility,"",0);
    }
    public static void setText(TextView textView, String content, boolean visibility,int textolor) {
        setText(textView, content, visibility,"",textolor);
    }

    public static void setText(TextView textView, String content, boolean visibility,String defaultStr,int textolor) {
        // Empty content falls back to defaultStr, and a null result then becomes "", so the view
        // never receives null.
        if (TextUtils.isEmpty(content)) {
            content =defaultStr;
        }
        if(content==null){
            content ="";
        }
        textView.setText(content);

        // The view is hidden only when visibility is false and the final text is empty;
        // setText(tv, null, false) gives text "" and GONE, while non-empty text always shows.
        if (!visibility && TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // A value of 0 or below leaves the current color; a positive value is looked up as a color
        // resource id.
        if(textolor>0){
            textView.setTextColor(CustomerApplication.getContext().getResources().getColor(textolor));
        }
    }
}
