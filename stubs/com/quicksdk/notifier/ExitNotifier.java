// Stand-in for the QuickSDK channel SDK: the exit result callback the game implements.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
