// Stand-in for the QuickSDK channel SDK: the channel account. Login asks the player for an
// account name in a dialog and signs it in with a fresh token; role reports are kept.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean isCreateRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            QuickSDK.getInstance().getLoginNotifier().onFailed("account is empty", "");
                            return;
                        }
                        UserInfo user = new UserInfo();
                        user.setUID(name);
                        user.setToken(UUID.randomUUID().toString().replace("-", ""));
                        user.setUserName(name);
                        userInfo = user;
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    /** The signed-in user, null before login and after logout. */
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        this.gameRoleInfo = roleInfo;
        this.isCreateRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return isCreateRole;
    }
}
