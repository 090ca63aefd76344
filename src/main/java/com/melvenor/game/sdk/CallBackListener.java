/*
 * The single method GameSdkManager calls with its mapped result codes.
 */
package com.melvenor.game.sdk;

/**
 * Result callback from GameSdkManager to the game: a result code and its message.
 */
public interface CallBackListener {

	void callBack(int code, String msg);
}
