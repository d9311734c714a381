/*
 * Plain data holder for one ad revenue record, filled through setters and read by AdvListAdapter,
 * which shows its source, revenue, formatted creation time and IP.
 */
package com.telnetix.theycome.vo;

/**
 * 广告收益记录: one row of adv_record as the data log shows and shares it.
 */
public class AdvRecordVO {
    private String adSource;
    /**
     * Revenue is a whole number; in the data log test, the day total is the sum of these, 1200 +
     * 300 = 1500.
     */
    private int adRevenue;
    /**
     * This holds a number but is kept as text, so AdvListAdapter must parse it with Long.parseLong
     * before formatting.
     */
    private String createTime;
    private String results;
    private String ipAddress;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public int getAdRevenue() {
        return adRevenue;
    }

    public void setAdRevenue(int adRevenue) {
        this.adRevenue = adRevenue;
    }

    /**
     * Epoch milliseconds as text.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
