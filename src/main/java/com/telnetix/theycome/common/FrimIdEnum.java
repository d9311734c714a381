package com.telnetix.theycome.common;

/**
 * 广告平台: the ad networks by the ad SDK's network firm id.
 */
public enum FrimIdEnum {
    MINTEGRAL(6, "Mintegral"),
    GDT(8, "优量汇"),
    PANGLE(15, "穿山甲"),
    BAIDU(22, "百度"),
    KUAISHOU(28, "快手"),
    SIGMOB(29, "Sigmob");

    private final int id;
    private final String name;

    FrimIdEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * An unknown id gives the id itself as text.
     */
    public static String getNameById(int id) {
        for (FrimIdEnum frim : values()) {
            if (frim.id == id) {
                return frim.name;
            }
        }
        return String.valueOf(id);
    }
}
