/*
 * A singleton that registers itself on the game WebView under the name SDKMgs and forwards page
 * calls to the adapter from SDKFactory. Init must run before SendJS, which needs the stored
 * activity.
 */
package com.wellavan.sdk;

import android.webkit.JavascriptInterface;

import com.wellavan.x5yx.BaseActivity;
import com.wellavan.x5yx.X5WebView;

import org.json.JSONObject;

/**
 * The bridge between the game page and the SDK: the page calls the methods below on the
 * JavaScript object "SDKMgs", and messages go back to the page through BaseActivity.sendJS.
 */
public class SDKMgs {

    private static SDKMgs ins;
    private BaseActivity activity;

    public static synchronized SDKMgs GetIns() {
        if (ins == null) {
            ins = new SDKMgs();
        }
        return ins;
    }

    public void Init(X5WebView webView, BaseActivity activity) {
        this.activity = activity;
        webView.addJavascriptInterface(this, "SDKMgs");
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView thread, not on the main thread.
     */
    @JavascriptInterface
    public void Login() {
        SDKFactory.GetSDK().Login();
    }

    @JavascriptInterface
    public void Logout() {
        SDKFactory.GetSDK().Logout();
    }

    @JavascriptInterface
    public void Pay(String json) {
        SDKFactory.GetSDK().Pay(json);
    }

    @JavascriptInterface
    public void SubmitInfo(String json) {
        SDKFactory.GetSDK().SubmitInfo(json);
    }

    /**
     * sendJS puts the argument between double quotes unescaped, so it is escaped here as a
     * JavaScript string body: quotes, backslashes and line breaks cannot end the string.
     */
    public void SendJS(String name, String var) {
        // Example: the value say "hi" is quoted as "say \"hi\"", and cutting the first and last
        // character leaves say \"hi\".
        String quoted = JSONObject.quote(var);
        activity.sendJS(name, quoted.substring(1, quoted.length() - 1));
    }
}
