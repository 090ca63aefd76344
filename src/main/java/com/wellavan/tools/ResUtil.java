/*
 * Turns resource names into this package's layout and view ids through Resources.getIdentifier.
 * init must run before any lookup, because every lookup goes through the stored context.
 */
package com.wellavan.tools;

import android.content.Context;

/**
 * Resource ids looked up by name.
 */
public class ResUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type) {
        // Resources.getIdentifier gives 0 when no resource of that name and type exists, so
        // callers get 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
