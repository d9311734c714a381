/*
 * Stand-in for the ad SDK's description of a served ad: ad services are not rebuilt here.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final double ecpm;
    private final String topOnAdFormat;
    private final String scenarioId;

    public ATAdInfo(int networkFirmId, double ecpm, String topOnAdFormat, String scenarioId) {
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.topOnAdFormat = topOnAdFormat;
        this.scenarioId = scenarioId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** Splash, Native or RewardedVideo, by the loader that served the ad. */
    public String getTopOnAdFormat() {
        return topOnAdFormat;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public String toString() {
        return "{networkFirmId:" + networkFirmId + ", ecpm:" + ecpm + ", adFormat:" + topOnAdFormat
                + ", scenarioId:" + scenarioId + "}";
    }
}
