/*
 * Holds the app id, app key, debug flag and screen orientation that the game sets before init;
 * GameSdkManager stores it and passes it unchanged to the platform.
 */
package com.melvenor.game.sdk;

/**
 * Game settings handed to GameSdkManager.initSDK.
 */
public class GameSdkSetting {

	private String appid;
	private String appkey;
	private boolean DEBUG;
	private int orientation;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setDEBUG(boolean DEBUG) {
		this.DEBUG = DEBUG;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
