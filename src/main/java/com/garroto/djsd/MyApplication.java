/*
 * Extends NZWApplication and passes onCreate, attachBaseContext, onConfigurationChanged and
 * onTerminate on to a GameApplication built with this application. Each call comes after the
 * superclass call, so both layers get the same events in the same order.
 */
package com.garroto.djsd;

import android.content.Context;
import android.content.res.Configuration;

import com.wellavan.x5yx.GameApplication;
import com.melvenor.game.sdk.NZWApplication;

public class MyApplication extends NZWApplication {
    public GameApplication x5App = new GameApplication(this);
    @Override
    public void onCreate() {
        super.onCreate();
        x5App.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        x5App.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        x5App.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        x5App.onTerminate();
    }
}
