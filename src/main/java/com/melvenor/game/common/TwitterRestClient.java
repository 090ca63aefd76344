/*
 * Static shortcuts over CoreRestClient: get calls executeGet and post calls
 * executePostQueryParameter, each with the same URL, parameter map and handler.
 */
package com.melvenor.game.common;

import java.util.Map;

public  class TwitterRestClient extends CoreRestClient {

    public static  void get(String url, Map<String, String> params, BaseHttpResponseHandler mbp) {
        executeGet(url, params, mbp);
    }

    public static void post(String url, Map<String, String> params, BaseHttpResponseHandler mbp) {
            executePostQueryParameter(url, params, mbp);

    }

}
