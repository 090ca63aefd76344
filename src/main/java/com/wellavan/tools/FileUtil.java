/*
 * Keeps the application context from Init and opens asset streams with it; Init must run before
 * OpenAsset.
 */
package com.wellavan.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files shipped in the app's assets.
 */
public class FileUtil {

    private static Context context;

    public static void Init(Context ctx) {
        // The application context is stored rather than the given one, so the static field does
        // not keep an activity alive.
        context = ctx.getApplicationContext();
    }

    /**
     * Opens the asset at this path, or returns null when there is none.
     */
    public static InputStream OpenAsset(String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
