/*
 * Reads the line number and subscriber id from the system TelephonyManager and maps the id's
 * leading digits to one of three carrier codes, using 0 for an unknown or absent id.
 */
package com.melvenor.game.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 提供获取SIM卡相关信息的辅助类
 */
public class SIMCardInfo {
	private TelephonyManager telephonyManager;
	/**
	 * Set only as a side effect of getProvidersName; getIMSI asks the manager again instead of
	 * reading this field.
	 */
	private String IMSI;
	public static final int CHINA_TELECOM = 1;// 中国电信
	public static final int CHINA_MOBIL = 2;// 中国移动
	public static final int CHINA_UNICOM = 3;// 中国联通

	public SIMCardInfo(Context context) {
		// Fetched once here, and every method uses this same reference.
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 获取手机的本机号码
	 * 
	 * 有的可以直接获取 有的不可以 返回null 有的返回为""，有的返回为 +86+本机号码，，
	 */
	public String getNativePhoneNumber() {
		String NativePhoneNumber = telephonyManager.getLine1Number();
		// An unavailable number becomes an empty string, so callers get "" rather than null in
		// that case.
		if (NativePhoneNumber == null) {
			return "";
		}
		if (NativePhoneNumber.startsWith("+86")) {
			// replace removes every +86 in the string, not only the leading one; for example,
			// +86123 becomes 123.
			NativePhoneNumber = NativePhoneNumber.replace("+86", "");
		}
		return NativePhoneNumber;
	}

	

	/**
	 * 获取手机服务商信息 需要加入uses-permission
	 * android:name="android.permission.READ_PHONE_STATE" />
	 */
	public int getProvidersName() {
		// 返回唯一的用户ID;就是这张卡的编号神马的
		IMSI = telephonyManager.getSubscriberId();
		// IMSI(International Mobile Subscriber Identification Number)是区别移动用户的标志，
		// 储存在SIM卡中，可用于区别移动用户的有效信息。IMSI共有15位，其结构如下：
		// MCC|MNC|MSIN
		// 中国移动：
		// 46000 46002

		// 中国联通
		// 46001
		// 中国电信
		// 46003
		if (IMSI == null)
			return 0;
		// Prefixes are checked in order and the first match decides; for example, an id starting
		// 46002 returns CHINA_MOBIL, which is 2.
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			return CHINA_MOBIL;
		} else if (IMSI.startsWith("46001")) {
			return CHINA_UNICOM;
		} else if (IMSI.startsWith("46003")) {
			return CHINA_TELECOM;
		} else
			return 0;

	}
	
	
	public String getIMSI(){
		// Can return null, which getProvidersName treats as carrier 0.
		return telephonyManager.getSubscriberId();
	}
	
}
