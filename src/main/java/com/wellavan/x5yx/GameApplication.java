/*
 * Holds the host Application and receives its lifecycle calls. attachBaseContext and configuration
 * changes go on to the SDK object from SDKFactory, create and terminate are only logged, and
 * initX5WebViewCore starts the X5 engine with the stored application.
 */
package com.wellavan.x5yx;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import com.tencent.smtt.sdk.QbSdk;
import com.wellavan.sdk.SDKFactory;
import com.wellavan.tools.Logger;

/**
 * Application-wide part of the shell; the host application forwards its events here.
 */
public class GameApplication {

    private final Application application;

    public GameApplication(Application application) {
        this.application = application;
    }

    public void onCreate() {
        Logger.e("GameApplication onCreate, debug=" + isInDebug(application));
    }

    public void attachBaseContext(Context base) {
        // SDKFactory.GetSDK() is fetched on every call, so whichever SDK object the factory
        // returns at that moment gets the context.
        SDKFactory.GetSDK().attachBaseContext(base);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SDKFactory.GetSDK().onConfigurationChanged(newConfig);
    }

    public void onTerminate() {
        Logger.e("GameApplication onTerminate");
    }

    /**
     * Starts the X5 web core once the SDK is up and logs whether it came up.
     */
    public void initX5WebViewCore() {
        // The application itself is passed in, so the X5 setup is tied to the process rather than
        // to any one activity.
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // False means X5 did not load its own core, and its WebView runs on the system
                // WebView instead.
                Logger.e("X5 core loaded: " + isX5Core);
            }
        });
    }

    public static boolean isInDebug(Context context) {
        // Tests a single bit of the flags: any build marked debuggable sets FLAG_DEBUGGABLE and
        // gives true, whatever the other flags are.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
