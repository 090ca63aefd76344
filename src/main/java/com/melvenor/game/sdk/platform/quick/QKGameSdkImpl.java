/*
 * Adapts the channel SDK to the game's IPlatformSdk interface. It reads product settings from
 * QKGameData, registers one notifier per SDK event, and turns each event into a numeric callBack
 * on the listener the game passed for that operation. Listeners live in fields that each init,
 * login, pay or exit call replaces, so a notifier reports to the listener from the latest call. A
 * login reaches the game only after a server check, and payment and role reports reuse the role
 * last given to commitGameRole.
 */
package com.melvenor.game.sdk.platform.quick;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.melvenor.game.common.TwitterRestClient;
import com.melvenor.game.sdk.CallBackListener;
import com.melvenor.game.sdk.GameSdkSetting;
import com.melvenor.game.sdk.data.bean.GameRoleInfo;
import com.melvenor.game.sdk.platform.IPlatformSdk;
import com.melvenor.game.sdk.platform.IPlatformSdkLifecycle;
import com.melvenor.game.sdk.platform.PayData;
import com.melvenor.game.sdk.platform.PlatformCallBackListener;
import com.melvenor.game.sdk.task.SdkAsyncHttpStandardResponseHandler;
import com.melvenor.game.sdk.util.SboRanApplicationUtils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class QKGameSdkImpl implements IPlatformSdk {

	private final static String TAG = "quick_SDK";

	/**
	 * Activity from the most recent call; pay and setUserInfo hand it to the SDK, and logout uses
	 * it.
	 */
	private Activity mActivity;

	private QKGameLifecycleImpl mPlatformLifecycleImpl;

	/**
	 * Each listener is set by its operation's method and read only when the matching notifier
	 * fires, so the listener used is the one from the latest call.
	 */
	private PlatformCallBackListener mInitPlatformCallBackListener;
	private PlatformCallBackListener mLoginPlatformCallBackListener;
	/**
	 * Set only through setOnLogoutListener; logOutPlatformSdk ignores its argument, and both
	 * logout and account switch report through this field.
	 */
	private CallBackListener mLogOutPlatformCallBackListener;
	private PlatformCallBackListener mPayPlatformCallBackListener;
	private CallBackListener mOnExitGameListener;

	private String channel;
	private String json;
	/**
	 * Read from the SDK's extras config after init; it prefixes the user id sent to the game after
	 * a confirmed login.
	 */
	private String channelCode;

	boolean isLandscape = false;

	@Override
	public void initPlatformSdk(Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mInitPlatformCallBackListener) {
		this.mActivity = activity;
		this.mInitPlatformCallBackListener = mInitPlatformCallBackListener;
		Sdk.getInstance().onCreate(activity);
		mPlatformLifecycleImpl = new QKGameLifecycleImpl();
		Log.i(TAG, "初始化1");
		// A null productKey means quick.ini has not been read in this process, so the file is
		// loaded and the application helper started only on the first init; channel is copied only
		// then.
		if(QKGameData.productKey == null) {
			try {
				QKGameData.initData(activity);
				channel = QKGameData.channel;
			} catch (IOException e) {
				e.printStackTrace();
			}
			SboRanApplicationUtils.onCreate(activity.getApplication());
		}
		// Value "1" sets isLandscape false and "0" sets it true; any other value keeps whatever
		// the field already held.
		if (QKGameData.isLandscape.equals("1")) {
			isLandscape = false;
		} else if (QKGameData.isLandscape.equals("0")) {
			isLandscape = true;
		}
		Log.i(TAG, "初始化over");
		QuickSDK.getInstance().setIsLandScape(isLandscape);
		initQkNotifiers(activity);
		// The notifiers are registered before Sdk.init, which receives the product code and key
		// read from quick.ini.
		Sdk.getInstance().init(activity,QKGameData.productCode, QKGameData.productKey);
		// Taken from the SDK's extras under the key "channel", separate from the channel value
		// read from quick.ini.
		channelCode = Extend.getInstance().getExtrasConfig("channel");
		Log.d(TAG, "channelCode = "+channelCode);

	}

	/**
	 * Registers every notifier in one chained call. The codes the game receives are 1 and 2 for
	 * init, 3 to 5 for login, 6 to 8 for pay, 215 for logout or account switch, and 241 for exit.
	 */
	private void initQkNotifiers(final Activity activity) {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				mInitPlatformCallBackListener.callBack(1, "初始化成功", false);
			}

			@Override
			public void onFailed(String msg, String arg1) {
				mInitPlatformCallBackListener.callBack(2, "初始化失败：" + msg, false);
			}
		})
				.setLoginNotifier(new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// A successful SDK login is not reported yet: loginCheck first verifies
						// the uid and token with the server, and a null userInfo produces no
						// callback at all.
						if (userInfo != null) {

							loginCheck(activity, userInfo.getUID(), userInfo.getToken());
						}
					}

					@Override
					public void onCancel() {
						mLoginPlatformCallBackListener.callBack(4, "登录失败", false);
					}

					@Override
					public void onFailed(String msg, String arg1) {
						mLoginPlatformCallBackListener.callBack(5, "登录失败" + msg, false);
					}
				})
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						mLogOutPlatformCallBackListener.callBack(215, "注销成功");
					}

					// Logout failure, and account-switch failure or cancel, send nothing to the
					// game.
					@Override
					public void onFailed(String msg, String arg1) {

					}
				})

				.setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// An account switch is reported to the game with the same code 215 and
						// message as a logout.
						if (userInfo != null) {
							mLogOutPlatformCallBackListener.callBack(215, "注销成功");

						}

					}

					@Override
					public void onFailed(String s, String s1) {

					}

					@Override
					public void onCancel() {

					}
				})

				.setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						mPayPlatformCallBackListener.callBack(6, "支付成功", false);
					}

					// Cancel (7) and failure (8) carry the same message, so the game must use the
					// code to tell them apart.
					@Override
					public void onCancel(String cpOrderID) {
						mPayPlatformCallBackListener.callBack(7, "支付失败", false);
					}

					@Override
					public void onFailed(String cpOrderID, String msg, String arg2) {
						mPayPlatformCallBackListener.callBack(8, "支付失败", false);
					}
				})
				.setExitNotifier(new ExitNotifier() {
					@Override
					public void onSuccess() {
						// Finishes the activity, tells the game with code 241, then ends the
						// process, so nothing after System.exit runs.
						activity.finish();
						mOnExitGameListener.callBack(241, "退出成功");
						System.exit(0);
					}

					@Override
					public void onFailed(String msg, String arg1) {

					}
				});

	}

	@Override
	public void loginPlatformSdk(final Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mLoginPlatformCallBackListener) {
		this.mActivity = activity;
		this.mLoginPlatformCallBackListener = mLoginPlatformCallBackListener;
		try {
			System.out.println("调用登陆");
			// The SDK login starts on the UI thread; its result arrives later through the
			// LoginNotifier, not from this method.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					User.getInstance().login(activity);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void payPlatformSdk(Activity activity, PayData payData, GameSdkSetting sboranSdkSetting, PlatformCallBackListener mPayPlatformCallBackListener) {
		this.mActivity = activity;
		this.mPayPlatformCallBackListener = mPayPlatformCallBackListener;
		pay(payData);
	}

	/**
	 * Builds the SDK role from the info field, so commitGameRole must have run before any payment;
	 * the order itself comes from payData.
	 */
	private void pay(final PayData payData) {

		// 固定使用点作为小数分隔符，以便后面能够解析
		String amount = String.format(Locale.US, "%.2f", payData.getMoney());

		// Empty role and order fields are replaced by fixed placeholder names, so the SDK receives
		// a value for each.
		com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();
		roleInfo.setServerID(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setServerName(TextUtils.isEmpty(info.getServerName()) ? "getServerName" : info.getServerName());
		roleInfo.setGameRoleName(TextUtils.isEmpty(info.getRoleName()) ? "getRoleName" : info.getRoleName());
		roleInfo.setGameRoleID(TextUtils.isEmpty(info.getRoleId()) ? "getRoleId" : info.getRoleId());
		roleInfo.setGameUserLevel(TextUtils.isEmpty(info.getRoleLevel()) ? "getRoleLevel" : info.getRoleLevel());
		roleInfo.setVipLevel(TextUtils.isEmpty(info.getRoleVip()) ? "getRoleVip" : info.getRoleVip());
		roleInfo.setGameBalance("setGameBalance");
		roleInfo.setPartyName(TextUtils.isEmpty(info.getPartyName()) ? "getPartyName" : info.getPartyName());
		// A creation time of 0 counts as missing and sends the placeholder; any other number is
		// sent as text.
		roleInfo.setRoleCreateTime(info.getRoleCTime() == 0 ? "getRoleCTime" : String.valueOf(info.getRoleCTime()));

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(TextUtils.isEmpty(payData.getBoRanOrderNum()) ? "getBoRanOrderNum" : payData.getBoRanOrderNum());
		orderInfo.setGoodsName(TextUtils.isEmpty(payData.getProductName()) ? "getProductName" : payData.getProductName());
		// Each order is sent as one item whose amount is the full price.
		orderInfo.setCount(1);
		// The amount is the money rounded to two decimals by way of the formatted string: 9.999
		// gives "10.00" and then 10.0.
		orderInfo.setAmount(Double.parseDouble(amount));
		orderInfo.setGoodsID(TextUtils.isEmpty(payData.getProductId()) ? "getProductId" : payData.getProductId());
		orderInfo.setExtrasParams(TextUtils.isEmpty(payData.getExtInfo()) ? "getExtInfo" : payData.getExtInfo());
		orderInfo.setGoodsDesc(TextUtils.isEmpty(payData.getProductDec()) ? "getProductDec" : payData.getProductDec());
		Payment.getInstance().pay(mActivity, orderInfo, roleInfo);

	}

	/**
	 * Role last passed to commitGameRole; pay and setUserInfo both read it.
	 */
	private GameRoleInfo info;

	@Override
	public void commitGameRole(Activity activity, GameRoleInfo gameRoleInfo) {
		this.mActivity = activity;
		this.info = gameRoleInfo;
		setUserInfo();

	}

	/**
	 * Converts the stored role into the SDK's role type and reports it. Upload types 2 and 4 pass
	 * false and 3 passes true as the last argument; any other type builds the role but reports
	 * nothing.
	 */
	public void setUserInfo() {

		com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();
		roleInfo.setServerID(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setServerName(TextUtils.isEmpty(info.getServerName()) ? "getServerName" : info.getServerName());
		roleInfo.setGameRoleName(TextUtils.isEmpty(info.getRoleName()) ? "getRoleName" : info.getRoleName());
		roleInfo.setGameRoleID(TextUtils.isEmpty(info.getRoleId()) ? "getRoleId" : info.getRoleId());
		roleInfo.setGameUserLevel(TextUtils.isEmpty(info.getRoleLevel()) ? "getRoleLevel" : info.getRoleLevel());
		roleInfo.setVipLevel(TextUtils.isEmpty(info.getRoleVip()) ? "getRoleVip" : info.getRoleVip());
		roleInfo.setGameBalance("222");
		roleInfo.setGameUserLevel(TextUtils.isEmpty(info.getRoleLevel()) ? "getRoleLevel" : info.getRoleLevel());
		roleInfo.setPartyName(TextUtils.isEmpty(info.getPartyName()) ? "getPartyName" : info.getPartyName());
		// Unlike pay, the creation time sent here is the current time in whole seconds:
		// 1700000000123 ms gives "1700000000".
		roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));                 //  角色创建时间
		roleInfo.setPartyId(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setGameRoleGender(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());    //性别
		roleInfo.setGameRolePower(TextUtils.isEmpty(info.getFightingCapacity()) ? "ServerIdnull" : info.getFightingCapacity());
		roleInfo.setPartyRoleId(TextUtils.isEmpty(info.getPartyName()) ? "ServerIdnull" : info.getServerId());   //帮派id
		roleInfo.setPartyRoleName(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setProfessionId(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setProfession(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());
		roleInfo.setFriendlist(TextUtils.isEmpty(info.getServerId()) ? "ServerIdnull" : info.getServerId());     //好友关系列表。
		Log.d("TAG", String.valueOf(System.currentTimeMillis() / 1000));


		if (info.getUploadType() == 2) {
			User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);

		} else if (info.getUploadType() == 3) {
			User.getInstance().setGameRoleInfo(mActivity, roleInfo, true);

		} else if (info.getUploadType() == 4) {
			User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);
		}

		Log.d(TAG, "+"+info.getUploadType());
	}

	@Override
	public void checkAge(final Activity activity, GameSdkSetting sboranSdkSetting, PlatformCallBackListener platformCallBackListener) {
		Log.i(TAG, "研发获取身份信息:" + json);
		// Answers at once with code 10 and the text "4", without asking the SDK.
		platformCallBackListener.callBack(10, String.valueOf(4), false);
	}

	@Override
	public boolean exitGame(final Activity activity, int cpApplicationExitVersionCode, KeyEvent event, CallBackListener onExitGameListener) {
		this.mOnExitGameListener = onExitGameListener;
		System.out.println("调用退出");
		Sdk.getInstance().exit(activity);
		// Returns false every time; the exit itself completes later through the ExitNotifier.
		return false;
	}

	@Override
	public void setOnLogoutListener(CallBackListener onLogoutListener) {
		this.mLogOutPlatformCallBackListener = onLogoutListener;
	}

	@Override
	public void logOutPlatformSdk(CallBackListener onLogoutListener) {
		// Uses the activity from the latest call; the result comes back through the LogoutNotifier
		// to the listener set by setOnLogoutListener.
		User.getInstance().logout(mActivity);
	}

	@Override
	public void setOnAuthenticationListener(CallBackListener onAuthenticationListener) {
	}

	@Override
	public void onLiuLianInitComplete(Activity activity, GameSdkSetting sboranSdkSetting) {
	}

	@Override
	public void showFloatView(Activity activity) {
	}

	@Override
	public void closeFloatView(Activity activity) {
	}

	@Override
	public IPlatformSdkLifecycle getLifecycle() {
		// Null until initPlatformSdk has run.
		return mPlatformLifecycleImpl;
	}

	@Override
	public String getPlatformName(Activity activity) {
		return "quick";
	}


	@Override
	public String getPayWayCode(Activity activity) {
		return "quick_sdk";
	}

	@Override
	public boolean hasSplashPage() {
		return true;
	}




	/**
	 * Sends uid and token to the server under the product code. The game hears of a success only
	 * when the server answers code 1; any other answer or a failed request is a failure.
	 */
	private void loginCheck(final Activity activity, final String uid, String token) {
		try {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("uid", uid);
			maps.put("token", token);
			Log.i("登录验证==>", "appId:" + QKGameData.productCode + "uid" + uid);
			// The product code is the last path segment, and uid and token are the posted
			// parameters.
			TwitterRestClient.post("https://sdkpayapi.example/paysdk/sdklogin/quick/" + QKGameData.productCode, maps,
					new SdkAsyncHttpStandardResponseHandler() {
						@Override
						public void onFailure(int statusCode, Map<String, String> headers,
											  byte[] responseBody, Throwable error) {
							error.printStackTrace();
							mLoginPlatformCallBackListener.callBack(5,
									"登录验证失败", false);
						}

						@Override
						public void onSuccess(int statusCode, Map<String, String> headers,
											  byte[] responseBody) {
							try {
								Log.i("登录验证==>", "" + new String(responseBody));
								String res = new String(responseBody);
								JSONObject jsonObject = new JSONObject(res);
								int code = jsonObject.optInt("code");
								if (code == 1) {
									// The game's user id is the channel code and the uid joined by
									// '_': channel "12" and uid "abc" give "12_abc".
									String userId = channelCode + "_" + uid;
									mLoginPlatformCallBackListener.callBack(3,
											userId, false);
								} else {
									mLoginPlatformCallBackListener.callBack(5,
											"登录验证失败", false);
								}
							} catch (Exception e) {
								// A body that is not valid JSON counts as a failed check and sends
								// code 5.
								e.printStackTrace();
								mLoginPlatformCallBackListener.callBack(5,
										"登录验证失败", false);
							}

						}

					});
		} catch (Exception e) {
			// An exception while sending is only printed, and the game then receives no login
			// callback.
			e.printStackTrace();
		}
	}

}
