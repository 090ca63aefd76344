/*
 * Asks MiitHelper for the device ids as soon as it is constructed, and passes only the OAID from
 * its onOAID callback on to the caller's updater. The combined-ids callback is left empty, so
 * nothing reaches the updater through it.
 */
package com.wellavan.tools;

import android.content.Context;

import com.melvenor.game.sdk.platform.oaid.MiitHelper;

/**
 * Fetches the device's OAID through MiitHelper and hands it to the updater.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void OnIdsAvailable(String oaid);
    }

    public OaidHelper(Context context, final AppIdsUpdater updater) {
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvailable(String ids) {
            }

            @Override
            public void onOAID(boolean isSupport, String oaid) {
                // isSupport is not checked, so the updater is called with whatever oaid MiitHelper
                // hands over, even when the device reports no support.
                updater.OnIdsAvailable(oaid);
            }
        }).getDeviceIds(context);
    }
}
