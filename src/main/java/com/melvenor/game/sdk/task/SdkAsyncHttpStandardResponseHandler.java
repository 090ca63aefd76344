package com.melvenor.game.sdk.task;

import com.melvenor.game.common.BaseHttpResponseHandler;

/**
 * Response handler for the SDK's own server calls.
 */
public abstract class SdkAsyncHttpStandardResponseHandler extends BaseHttpResponseHandler {
}
