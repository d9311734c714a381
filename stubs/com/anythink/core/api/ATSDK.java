/*
 * Stand-in for the ad SDK's entry point: ad services are not rebuilt here. Its loaders serve
 * every ad from this machine, as the system properties below say.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    /**
     * Every load of this stand-in fills at once, unless the system property anythink.fill is false:
     * then it answers no fill.
     */
    public static boolean fills() {
        return !"false".equals(System.getProperty("anythink.fill"));
    }

    /** The ad that a load serves: eCPM and network firm id come from system properties. */
    public static ATAdInfo serve(String adFormat, String scenarioId) {
        double ecpm = Double.parseDouble(System.getProperty("anythink.ecpm", "0"));
        int networkFirmId = Integer.parseInt(System.getProperty("anythink.networkFirmId", "0"));
        return new ATAdInfo(networkFirmId, ecpm, adFormat, scenarioId);
    }
}
