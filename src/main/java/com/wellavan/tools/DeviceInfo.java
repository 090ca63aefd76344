/*
 * A process-wide singleton whose public fields other code writes and reads directly; the defaults
 * are no cutout, zero sizes and an empty OAID.
 */
package com.wellavan.tools;

/**
 * What the shell learns about the device: screen cutout, screen size and OAID.
 */
public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    public boolean isCutout = false;
    public int cutoutSize = 0;
    public int screenSizeH = 0;
    public int screenSizeW = 0;
    public String oaid = "";

    public static DeviceInfo getInstance() {
        return instance;
    }
}
