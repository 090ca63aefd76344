package com.melvenor.game.common.download;

/**
 * Manager of one APK download; ThreadInfoImpl keeps a reference to it.
 */
public class ApkDownLoadManager {
}
