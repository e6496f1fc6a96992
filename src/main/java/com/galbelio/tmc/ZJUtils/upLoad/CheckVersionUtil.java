/*
 * Decides whether a dotted version string from the server is newer than the installed app's
 * version name. The installed name comes from the package manager, and the two strings are
 * compared segment by segment as integers. checkUpdate does the comparison and calls the lookup
 * helpers. The helpers can also be used alone, and they return an empty string or zero when the
 * package lookup fails.
 */
package com.galbelio.tmc.ZJUtils.upLoad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class CheckVersionUtil {
	private static final String TAG = "update";

	public static boolean checkUpdate(Context context, String serverVersion) {
		getVersionCode(context);
		String versionName = getVersionName(context);
		Log.e("versionName", versionName + "    " + serverVersion);
		// The dot is escaped because split takes a regex. For example, "1.2.10" becomes
		// ["1","2","10"], and segments are compared as numbers, so 10 beats 9 instead of sorting
		// as text.
		String[] servers = serverVersion.split("\\.");
		String[] versions = versionName.split("\\.");
		// With equal segment counts, the first differing segment decides. If every segment
		// matches, control falls through to the final false.
		if (servers.length == versions.length) {
			try {
				for (int i = 0; i < servers.length; i++) {
					if (Integer.valueOf(servers[i]) > Integer.valueOf(versions[i])) {
						return true;
					}
					if (Integer.valueOf(servers[i]) < Integer.valueOf(versions[i])) {
						return false;
					}
				}
			} catch (Exception e) {
				// A non-numeric segment such as "2a" makes Integer.valueOf throw, and that is
				// reported as no update.
				return false;
			}
		} else if (servers.length < versions.length) {
			try {
				for (int i = 0; i < servers.length; i++) {
					if (Integer.valueOf(servers[i]) > Integer.valueOf(versions[i])) {
						return true;
					}
					if (Integer.valueOf(servers[i]) < Integer.valueOf(versions[i])) {
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}
		} else if (servers.length > versions.length) {
			try {
				for (int i = 0; i < versions.length; i++) {
					if (Integer.valueOf(servers[i]) > Integer.valueOf(versions[i])) {
						return true;
					}
					if (Integer.valueOf(servers[i]) < Integer.valueOf(versions[i])) {
						return false;
					}
				}
				// 前缀相同且服务器版本段数更多，视为需要更新
				return true;
			} catch (Exception e) {
				// In this branch a parse failure reports an update, unlike the other two branches.
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取应用版本名
	 */
	public static String getVersionName(Context context) {

		// This value is returned when the package lookup throws.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取应用版本号
	 */
	public static int getVersionCode(Context context) {
		// Zero is returned when the package lookup throws.
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
