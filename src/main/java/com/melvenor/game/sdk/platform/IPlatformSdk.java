/*
 * Declares the contract for a channel SDK adapter. Init, login and pay report their results
 * through PlatformCallBackListener, while role reports, the float view and exit act on the given
 * activity. GameSdkManager drives init, login, pay, role reports, the logout listener, the float
 * view, exit, the lifecycle and the platform name through it.
 */
package com.melvenor.game.sdk.platform;

import android.app.Activity;
import android.view.KeyEvent;

import com.melvenor.game.sdk.CallBackListener;
import com.melvenor.game.sdk.GameSdkSetting;
import com.melvenor.game.sdk.data.bean.GameRoleInfo;

/**
 * A channel (platform) SDK as GameSdkManager drives it.
 */
public interface IPlatformSdk {

	void initPlatformSdk(Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mInitPlatformCallBackListener);

	void loginPlatformSdk(Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mLoginPlatformCallBackListener);

	void payPlatformSdk(Activity activity, PayData payData, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mPayPlatformCallBackListener);

	void commitGameRole(Activity activity, GameRoleInfo gameRoleInfo);

	void checkAge(Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener platformCallBackListener);

	/**
	 * Receives the key code and event so an adapter can decide per key; GameSdkManager.exitGame
	 * returns its boolean unchanged.
	 */
	boolean exitGame(Activity activity, int cpApplicationExitVersionCode, KeyEvent event, CallBackListener onExitGameListener);

	void setOnLogoutListener(CallBackListener onLogoutListener);

	void logOutPlatformSdk(CallBackListener onLogoutListener);

	void setOnAuthenticationListener(CallBackListener onAuthenticationListener);

	void onLiuLianInitComplete(Activity activity, GameSdkSetting sboranSdkSetting);

	void showFloatView(Activity activity);

	void closeFloatView(Activity activity);

	/** Null until the platform has been initialised. */
	IPlatformSdkLifecycle getLifecycle();

	String getPlatformName(Activity activity);

	String getPayWayCode(Activity activity);

	boolean hasSplashPage();
}
