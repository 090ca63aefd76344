/*
 * Forwards each activity lifecycle event to the channel SDK singleton, so it sees the same create,
 * start, resume, pause, restart, stop, destroy and result callbacks as the host activity. The
 * savedInstanceState of onCreate and the activity of onNewIntent are not passed on, and permission
 * results are dropped.
 */
package com.melvenor.game.sdk.platform.quick;

import android.app.Activity;
import android.content.Intent;

import com.melvenor.game.sdk.platform.IPlatformSdkLifecycle;
import com.quicksdk.Sdk;

public class QKGameLifecycleImpl implements IPlatformSdkLifecycle {

	@Override
	public void onCreate(Activity activity, Intent savedInstanceState) {

		// QKGameSdkImpl.initPlatformSdk also calls the SDK's onCreate itself, so a host that
		// forwards onCreate here as well makes that call twice.
		Sdk.getInstance().onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		System.out.println("调用onDestroy");
		Sdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}
}
