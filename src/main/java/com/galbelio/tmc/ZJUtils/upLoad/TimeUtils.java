/*
 * Formats the current local time as an eight-digit date, a space, and a six-digit time.
 */
package com.galbelio.tmc.ZJUtils.upLoad;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/*
	 * 默认顺序写
	 */
	public static final String PATTERN_NO_SEP = "yyyyMMdd HHmmss";
	public static String getNow() {
		DateFormat format = new SimpleDateFormat(PATTERN_NO_SEP);
		Date date = new Date();//获取当前时间

		return format.format(date);

	}
}
