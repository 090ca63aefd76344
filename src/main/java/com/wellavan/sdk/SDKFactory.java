/*
 * Lazily builds one AdapterFactory and returns it as the SDKBase; synchronized, so concurrent
 * first calls still build only one.
 */
package com.wellavan.sdk;

import com.wellavan.garroto.AdapterFactory;

/**
 * Hands out the app's one SDK adapter, made on first use.
 */
public class SDKFactory {

    private static SDKBase sdk;

    public static synchronized SDKBase GetSDK() {
        if (sdk == null) {
            sdk = new AdapterFactory();
        }
        return sdk;
    }
}
