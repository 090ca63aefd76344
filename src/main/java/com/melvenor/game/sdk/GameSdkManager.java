/*
 * Acts as the single entry point that forwards the game's calls to one QKGameSdkImpl and adapts
 * the platform's three-argument callbacks to the game's CallBackListener. Most calls record the
 * activity passed in, and getChannel later reads it. initSDK stores setting, which login and pay
 * then hand on, so initSDK must come first or they pass null. Activity lifecycle events reach the
 * platform only once it returns a lifecycle object.
 */
package com.melvenor.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.melvenor.game.sdk.data.bean.GameRoleInfo;
import com.melvenor.game.sdk.platform.IPlatformSdk;
import com.melvenor.game.sdk.platform.IPlatformSdkLifecycle;
import com.melvenor.game.sdk.platform.PayData;
import com.melvenor.game.sdk.platform.PlatformCallBackListener;
import com.melvenor.game.sdk.platform.quick.QKGameSdkImpl;
import com.quicksdk.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's entry to the SDK. Drives the one platform SDK (QuickSDK) and turns its result codes
 * into the game's: init 101 success / 102 failure, login 210 success (JSON with userId and token)
 * / 211 failure; pay passes the platform codes on unchanged.
 */
public class GameSdkManager {

	public static final String SboRanSdkTag = "SboRanSdk";

	/**
	 * Eager singleton created at class load; the constructor is private, so defaultSDK is the only
	 * way to reach it.
	 */
	private static final GameSdkManager INSTANCE = new GameSdkManager();

	/**
	 * Fixed to the QuickSDK implementation at construction; being final, it cannot be swapped at
	 * run time.
	 */
	private final IPlatformSdk platform = new QKGameSdkImpl();
	private GameSdkSetting setting;
	/**
	 * The last activity passed to a call; it is null until the first call that records one.
	 */
	private Activity activity;

	private GameSdkManager() {
	}

	public static GameSdkManager defaultSDK() {
		return INSTANCE;
	}

	/** The platform's name for the last activity seen. */
	public static String getChannel() {
		// Called before any call that records an activity, this passes a null activity to the
		// platform.
		return INSTANCE.platform.getPlatformName(INSTANCE.activity);
	}

	public void initSDK(Activity activity, GameSdkSetting setting, final CallBackListener listener)
			throws SDKCallbackListenerNullException {
		checkListener(listener);
		this.activity = activity;
		this.setting = setting;
		platform.initPlatformSdk(activity, setting, new PlatformCallBackListener() {
			@Override
			public void callBack(int code, String msg, boolean b) {
				// Platform code 1 becomes 101; every other code becomes 102 with the platform's
				// message. The boolean argument is not read.
				listener.callBack(code == 1 ? 101 : 102, msg);
			}
		});
	}

	public void login(final Activity activity, final CallBackListener listener) throws SDKCallbackListenerNullException {
		checkListener(listener);
		this.activity = activity;
		platform.loginPlatformSdk(activity, setting, new PlatformCallBackListener() {
			@Override
			public void callBack(int code, String msg, boolean b) {
				// Any platform code other than 3 is reported as 211 with the platform's message;
				// on 3, msg carries the user id.
				if (code != 3) {
					listener.callBack(211, msg);
					return;
				}
				String json;
				try {
					JSONObject result = new JSONObject();
					result.put("userId", msg);
					// The token is read from QuickSDK's User for the activity passed to login, not
					// from the callback.
					result.put("token", User.getInstance().getUserInfo(activity).getToken());
					json = result.toString();
				} catch (JSONException e) {
					// A JSON error is reported as 211 with its message, so the listener is called
					// exactly once either way.
					listener.callBack(211, e.getMessage());
					return;
				}
				// Example: msg "u1" and token "t" give 210 with {"userId":"u1","token":"t"}.
				listener.callBack(210, json);
			}
		});
	}

	public void pay(Activity activity, PayData payData, final CallBackListener listener) throws SDKCallbackListenerNullException {
		checkListener(listener);
		this.activity = activity;
		platform.payPlatformSdk(activity, payData, setting, new PlatformCallBackListener() {
			@Override
			public void callBack(int code, String msg, boolean b) {
				// Codes and messages pass through unchanged, so the game has to handle the
				// platform's own pay codes.
				listener.callBack(code, msg);
			}
		});
	}

	public void reportGameRole(Activity activity, GameRoleInfo gameRoleInfo, CallBackListener listener)
			throws SDKCallbackListenerNullException {
		checkListener(listener);
		this.activity = activity;
		platform.commitGameRole(activity, gameRoleInfo);
	}

	public void setOnLogoutListener(CallBackListener listener) {
		// Passed straight to the platform, without the null check the other calls make.
		platform.setOnLogoutListener(listener);
	}

	public void showFloatingButton(Activity activity) {
		this.activity = activity;
		platform.showFloatView(activity);
	}

	public boolean exitGame(Activity activity, int keyCode, KeyEvent event, CallBackListener listener) {
		this.activity = activity;
		// The platform's boolean answer is returned unchanged.
		return platform.exitGame(activity, keyCode, event, listener);
	}

	/**
	 * Thrown before any field is written, so a rejected call leaves activity and setting as they
	 * were.
	 */
	private static void checkListener(CallBackListener listener) throws SDKCallbackListenerNullException {
		if (listener == null) {
			throw new SDKCallbackListenerNullException("CallBackListener must not be null");
		}
	}

	// Activity events. The platform's lifecycle exists only after init, so earlier events are skipped.

	public void onCreate(Activity activity) {
		// Among the lifecycle forwards, only onCreate records the activity.
		this.activity = activity;
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			// The activity's launch intent is passed where the interface names its parameter
			// savedInstanceState.
			lifecycle.onCreate(activity, activity.getIntent());
		}
	}

	public void onStart(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onStart(activity);
		}
	}

	public void onRestart(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onRestart(activity);
		}
	}

	public void onResume(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onPause(activity);
		}
	}

	public void onStop(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onDestroy(activity);
		}
	}

	public void onNewIntent(Activity activity, Intent intent) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onNewIntent(activity, intent);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		IPlatformSdkLifecycle lifecycle = platform.getLifecycle();
		if (lifecycle != null) {
			lifecycle.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
