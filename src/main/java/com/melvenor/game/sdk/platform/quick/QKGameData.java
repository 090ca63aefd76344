/*
 * Loads product settings from the quick.ini asset into static fields, which the platform SDK code
 * reads after initData has run. Each non-empty line that does not start with ';' is matched by the
 * first key name it contains, tested in the order productCode, productKey, isLandscape,
 * mainActivity, channel.
 */
package com.melvenor.game.sdk.platform.quick;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * 读取quick.ini中的产品信息.
 * 
 */
public class QKGameData {

	//appid
	public static String productCode;
	//appkey
	public static String productKey;
	//是否横竖屏
	public static String isLandscape;
	
	public static String mainActivity;
	
	public static String channel;

	public static void initData(Context context) throws IOException {
		InputStream is = null;
		BufferedReader br = null;
		try {

			is = context.getAssets().open("quick.ini");
			br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null) {
				if (!TextUtils.isEmpty(line)) {
					if (!line.startsWith(";")) {
						// productCode takes everything after the first '=', while the other keys
						// only strip the exact 'key=' text. For example, productCode=123 gives
						// 123, but productKey = abc, with spaces, contains no 'productKey=' and is
						// kept whole.
						if (line.contains("productCode")) {
							productCode = line.substring(line.indexOf("=") + 1);
						} else if (line.contains("productKey")) {
							productKey = line.replace("productKey=", "");
						} else if(line.contains("isLandscape")){
							isLandscape = line.replace("isLandscape=", "");
						}  else if(line.contains("mainActivity")){
							mainActivity = line.replace("mainActivity=", "");
						} else if(line.contains("channel")){
							channel = line.replace("channel=", "");
						}
						
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null)
				br.close();
			if (is != null)
				is.close();
		}
	}
}
