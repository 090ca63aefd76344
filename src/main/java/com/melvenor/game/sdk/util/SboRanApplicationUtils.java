/*
 * Provides a single static hook that the application calls from its onCreate to start the OAID
 * lookup.
 */
package com.melvenor.game.sdk.util;

import android.app.Application;

import com.melvenor.game.sdk.platform.oaid.OaidHelper;

/**
 * Application-level start of the SDK.
 */
public class SboRanApplicationUtils {

	/**
	 * Starts the device OAID lookup; OaidHelper.getOaid() has it once the device answered.
	 */
	public static void onCreate(Application application) {
		OaidHelper.onContentProviderCreate(application);
	}
}
