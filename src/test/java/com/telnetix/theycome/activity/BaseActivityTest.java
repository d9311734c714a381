/*
 * Tests shared activity behaviour through a UserInfoActivity instance. It covers the stored public
 * IP with its five-minute refresh rule, and the ad counters that are kept per type and per day in
 * the user preferences.
 */
package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.common.MiniUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseActivityTest extends AppTestCase {
    private static BaseActivity screen() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void requestIpAnswersTheStoredAddressAndRefreshesAtMostEveryFiveMinutes() throws Exception {
        BaseActivity screen = screen();
        SharedPreferences user = app().getSharedPreferences("user", 0);
        // Before any lookup has finished, the stored default address is returned while a lookup
        // runs in the background.
        assertEquals("0.0.0.0", screen.requestIp());
        // This polls up to 100 times at 50 ms, about five seconds in all, until the lookup stores
        // its time.
        for (int i = 0; i < 100 && !user.contains("getPublicIPTime"); i++) {
            Thread.sleep(50);
        }
        assertEquals("127.0.0.1", screen.requestIp());

        // Within five minutes no lookup runs: one now would store what this unreachable address gives.
        long lookedUp = user.getLong("getPublicIPTime", 0);
        System.setProperty(MiniUtil.IP_ECHO_URL_PROPERTY, "http://127.0.0.1:1/");
        assertEquals("127.0.0.1", screen.requestIp());
        // Half a second leaves room for a lookup, had one started, to store a new time.
        Thread.sleep(500);
        assertEquals(lookedUp, user.getLong("getPublicIPTime", 0));
        assertEquals("127.0.0.1", user.getString("publicIp", null));
    }

    @Test
    public void adCountIsPerTypeAndPerDay() {
        BaseActivity screen = screen();
        screen.setAdTime("Splash", 60000L);
        screen.recordShowAdvTimes("Splash");
        screen.recordShowAdvTimes("Splash");
        assertEquals(2, screen.getAdvTimesNowDay("Splash"));
        assertEquals(0, screen.getAdvTimesNowDay("Native"));
        // A stored value from an earlier day counts as zero for today.
        app().getSharedPreferences("user", 0).edit().putString("Splash", "2020-01-01_5").commit();
        assertEquals(0, screen.getAdvTimesNowDay("Splash"));
    }
}
