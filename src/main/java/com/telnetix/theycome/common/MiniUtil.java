package com.telnetix.theycome.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 小工具: dates, durations and the public IP lookup.
 */
public class MiniUtil {
    /**
     * The IP echo service's address is read from this system property; it answers a GET with the
     * caller's address as plain text.
     */
    public static final String IP_ECHO_URL_PROPERTY = "theycome.ipEchoUrl";
    private static final String DEFAULT_IP_ECHO_URL = "https://api.ipify.org";

    /**
     * yyyy-MM-dd, the day key of the record tables.
     */
    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * For example 125000 gives 2分5秒.
     */
    public static String convertMillisToMinutesSeconds(long millis) {
        long seconds = millis / 1000;
        return (seconds / 60) + "分" + (seconds % 60) + "秒";
    }

    /**
     * 获取公网ip, or null when the lookup fails.
     */
    public static String getPublicIp() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty(IP_ECHO_URL_PROPERTY, DEFAULT_IP_ECHO_URL));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                return line == null ? null : line.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
