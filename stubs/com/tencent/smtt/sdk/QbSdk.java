// Stand-in for the Tencent X5 browser engine: engine setup. There is no X5 core here, so the web
// view always falls back to the system one.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    private static Map<String, Object> tbsSettings;

    public static void initTbsSettings(Map<String, Object> settings) {
        tbsSettings = settings;
    }

    /** Answers that setup finished without an X5 core. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
