package com.melvenor.game.common;

import java.util.Map;

/**
 * Result of a CoreRestClient request, called on the main thread.
 */
public abstract class BaseHttpResponseHandler {

	/** A 2xx answer: status, response headers and body. */
	public abstract void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody);

	/** Any other status (with its headers and body), or statusCode 0 and nulls when the request failed. */
	public abstract void onFailure(int statusCode, Map<String, String> headers, byte[] responseBody, Throwable error);
}
