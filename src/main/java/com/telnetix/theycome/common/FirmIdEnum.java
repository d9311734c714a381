package com.telnetix.theycome.common;

/**
 * 广告平台: the ad networks by the ad SDK's network firm id.
 */
public enum FirmIdEnum {
    MINTEGRAL(6, "Mintegral"),
    GDT(8, "优量汇"),
    PANGLE(15, "穿山甲"),
    BAIDU(22, "百度"),
    KUAISHOU(28, "快手"),
    SIGMOB(29, "Sigmob");

    private final int id;
    private final String name;

    FirmIdEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * An unknown id gives the id itself as text.
     */
    public static String getNameById(int id) {
        for (FirmIdEnum firm : values()) {
            if (firm.id == id) {
                return firm.name;
            }
        }
        return String.valueOf(id);
    }
}
