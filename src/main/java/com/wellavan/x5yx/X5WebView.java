/*
 * An X5 WebView whose code constructor and layout-inflation constructor both apply the same
 * settings. The page therefore gets JavaScript and DOM storage however the view is created.
 */
package com.wellavan.x5yx;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view that shows the game page.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        setJavascript();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJavascript();
    }

    /**
     * Turns on what a game page needs: JavaScript and DOM storage.
     */
    public void setJavascript() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage gives the page localStorage and sessionStorage, which a game page may use to
        // keep state between loads.
        settings.setDomStorageEnabled(true);
    }
}
