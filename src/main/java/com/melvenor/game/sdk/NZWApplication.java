package com.melvenor.game.sdk;

import android.app.Application;

/**
 * Base application class of games built on this SDK.
 */
public class NZWApplication extends Application {
}
