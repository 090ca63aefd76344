// Stand-in for the QuickSDK channel SDK: channel settings, read from the asset quick.ini.
package com.quicksdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The value of "name=" in quick.ini (";" lines and blank lines skipped), null when absent. */
    public String getExtrasConfig(String name) {
        if (Sdk.getInstance().context == null) return null;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                Sdk.getInstance().context.getAssets().open("quick.ini")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.isEmpty() || line.startsWith(";")) continue;
                if (line.startsWith(name + "=")) return line.substring(name.length() + 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
