// Stand-in for the QuickSDK channel SDK: init checks the product code and key, exit asks the
// player in a dialog; activity events need nothing here.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    /** Context kept by init, so Extend can read the channel config from the assets. */
    Context context;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        context = activity.getApplicationContext();
        if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        } else {
            QuickSDK.getInstance().getInitNotifier().onFailed("productCode or productKey missing", "");
        }
    }

    /** Asks the player whether to quit; yes answers the ExitNotifier, no just closes the dialog. */
    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getExitNotifier().onSuccess();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
