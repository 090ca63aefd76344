/*
 * Holds the database file name and a changeable folder name.
 */
package com.melvenor.game.common.util;

public class BaiYunSDKUtil {

	public static final String  DB_NAME="nzw_h_game_sdk.db";
	
	public static String FileDirName="GAMENZWYXSDK";
}
