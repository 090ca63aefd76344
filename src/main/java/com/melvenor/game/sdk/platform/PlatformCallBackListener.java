/*
 * The three-argument result callback; GameSdkManager reads only code and msg from it.
 */
package com.melvenor.game.sdk.platform;

/**
 * Result callback from a platform SDK to GameSdkManager.
 */
public interface PlatformCallBackListener {

	void callBack(int code, String msg, boolean b);
}
