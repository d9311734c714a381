/*
 * Tests the game screen. It loads the bundled game page into a WebView with the bridge registered
 * as Android, and shows and logs one native ad. The tests also cover the cool-down for each ad
 * format, the JavaScript callback run for each reward scene, and game records kept through the
 * bridge.
 */
package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.R;
import com.telnetix.theycome.webapi.WebAppInterface;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class PlayActivityTest extends AppTestCase {
    private static PlayActivity play() {
        return Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    private static WebAppInterface bridge(PlayActivity play) {
        // Called from the test's main thread, the runOnUiThread in showRewardAd runs at once, so
        // results can be checked right after each call.
        return (WebAppInterface) shadowOf(play.webView).getJavascriptInterface("Android");
    }

    private static void assertCoolDown(PlayActivity play, String format, long millis) {
        // timeToShow gives the milliseconds left before a format may show again. Accepting values
        // up to five seconds below the full cool-down allows for time spent in the test.
        long left = play.timeToShow(format);
        assertTrue(format + " cool-down of " + millis + ", was " + left, left > millis - 5000 && left <= millis);
    }

    @Test
    public void playScreenLoadsTheGameAndShowsANativeAdOncePerCoolDown() {
        PlayActivity play = play();
        ShadowWebView webView = shadowOf(play.webView);
        assertEquals("file:///android_asset/zhaonimei/index.html", webView.getLastLoadedUrl());
        assertTrue(webView.getJavascriptInterface("Android") instanceof WebAppInterface);
        assertEquals(1, ((ViewGroup) play.findViewById(R.id.native_ad_view)).getChildCount());
        // Showing the native ad writes exactly one ad record, of type Native.
        assertEquals(Collections.singletonList("ad_type=Native"), advRows("ad_type"));
        // Native ads cool down for 120,000 ms, which is two minutes.
        assertCoolDown(play, "Native", 120000);

        // A second play screen inside the cool-down adds no ad record, so the table still has one
        // row.
        play();
        assertEquals(1, advRows("id").size());
    }

    @Test
    public void rewardRunsTheScenesCallback() {
        PlayActivity play = play();
        String[][] scenes = {{"REVIVE", "javascript:addBlood();"}, {"ADD_TIME", "javascript:fuhuo();"},
                {"TIPS", "javascript:showTips();"}};
        for (String[] scene : scenes) {
            bridge(play).showRewardAd(scene[0]);
            assertEquals(scene[1], shadowOf(play.webView).getLastEvaluatedJavascript());
        }
        // The first row is the native ad from opening the screen, with no scene. Each reward then
        // adds one RewardedVideo row with its scene, in call order.
        assertEquals(Arrays.asList("ad_type=Native scene=null", "ad_type=RewardedVideo scene=REVIVE",
                "ad_type=RewardedVideo scene=ADD_TIME", "ad_type=RewardedVideo scene=TIPS"), advRows("ad_type, scene"));
        // Rewarded videos cool down for 180,000 ms, which is three minutes.
        assertCoolDown(play, "RewardedVideo", 180000);
    }

    @Test
    public void gameRecordsAreKeptPerGame() {
        WebAppInterface bridge = bridge(play());
        bridge.saveGameRecord("1", 5, 20);
        bridge.saveGameRecord("1", 8, 45);
        bridge.saveGameRecord("2", 3, 15);
        // Game 1 keeps one record: the max is 8, the count is 2 and the duration is 45 + 15 = 60,
        // so its second save replaced score 5 and time 20.
        assertEquals(8, bridge.getMaxScore());
        assertEquals(2, bridge.countGame());
        assertEquals(60, bridge.sumGameDuration());
    }
}
