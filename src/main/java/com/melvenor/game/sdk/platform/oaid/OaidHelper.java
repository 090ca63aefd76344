/*
 * Caches the OAID in process-wide statics so the identifier SDK is not started again once it has
 * produced a non-empty value. Each entry point goes through init, which does nothing while
 * haveInit is set. The static callback sets haveInit only for a non-empty OAID, so an empty answer
 * lets a later call try again. getOaid prefers this cache and falls back to MiitHelper.OAID.
 */
package com.melvenor.game.sdk.platform.oaid;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

public class OaidHelper {

    private static String OAID_CACHE;
    private static boolean haveInit;

    private static MiitHelper.AppIdsUpdater callback = new MiitHelper.AppIdsUpdater() {

        @Override
        public void OnIdsAvailable(String ids) {

        }

        @Override
        public void onOAID(boolean isSupport, String oaid) {
            if(!TextUtils.isEmpty(oaid)){
                haveInit = true;
                OAID_CACHE = oaid;
            }
        }
    };

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Retries only when READ_PHONE_STATE is among the requested permissions, whatever
            // grantResults holds.
            if(Arrays.asList(permissions).contains(Manifest.permission.READ_PHONE_STATE) && !haveInit) {
                init(context);
            }
        }catch (Exception e){
                e.printStackTrace();
        }
    }

    public static void onContentProviderCreate(final Context context) {
        if(!haveInit) {
            init(context);
        }
    }

    public static void checkAndTryToInit(final Context context){
        init(context);
    }

    public static void init(Context context) {
        if(haveInit) {
            return;
        }
        MiitHelper miitHelper = new MiitHelper(callback);
        miitHelper.CallFromReflect(context);
    }

    public static String getOaid(){
        if(!TextUtils.isEmpty(OAID_CACHE)){
            return OAID_CACHE;
        }
        return MiitHelper.OAID;
    }

}
