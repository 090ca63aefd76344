// Stand-in for the QuickSDK channel SDK: the init result callback the game implements.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
