/*
 * Declares the lifecycle callbacks GameSdkManager forwards to a platform SDK once it has one, each
 * taking the activity the event belongs to.
 */
package com.melvenor.game.sdk.platform;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity events a platform SDK wants to hear.
 */
public interface IPlatformSdkLifecycle {

	/**
	 * The second argument is an Intent; GameSdkManager passes the activity's launch intent here.
	 */
	void onCreate(Activity activity, Intent savedInstanceState);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity, Intent intent);

	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
