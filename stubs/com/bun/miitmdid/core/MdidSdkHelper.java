// Stand-in for the MSA device-id SDK: the OAID is this device's Settings.Secure.ANDROID_ID
// (not supported, OAID "", when the device has none); VAID and AAID are "".
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    /** Answers the listener at once; returns 0 (ok). */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = TextUtils.isEmpty(id) ? "" : id;
        listener.OnSupport(!oaid.isEmpty(), new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        // Always 0 here, while the real MSA SDK returns an error code when the device is not
        // supported.
        return 0;
    }
}
