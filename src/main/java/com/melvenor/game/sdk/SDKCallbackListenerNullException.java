/*
 * A checked exception, so every caller of those GameSdkManager methods must catch or declare it.
 */
package com.melvenor.game.sdk;

/**
 * Thrown by GameSdkManager calls that need a result listener when none is given.
 */
public class SDKCallbackListenerNullException extends Exception {

	public SDKCallbackListenerNullException(String message) {
		super(message);
	}
}
