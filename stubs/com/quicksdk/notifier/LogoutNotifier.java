// Stand-in for the QuickSDK channel SDK: the logout result callback the game implements.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
