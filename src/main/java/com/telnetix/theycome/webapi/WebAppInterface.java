/*
 * Bridge object that a WebView page calls from JavaScript. Ad requests are handed to the owning
 * PlayActivity on its UI thread. Record calls go straight to a shared game-record database helper,
 * opened for writing when the bridge is built. The tests show that a second save for the same game
 * id replaces that game's record instead of adding one.
 */
package com.telnetix.theycome.webapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.telnetix.theycome.activity.PlayActivity;
import com.telnetix.theycome.model.GameRecordDBHelper;

/**
 * The game page's "Android" object: rewarded ads and game records.
 */
public class WebAppInterface {
    private final PlayActivity activity;
    private final GameRecordDBHelper gameRecordDBHelper;

    public WebAppInterface(PlayActivity activity, WebView webView) {
        this.activity = activity;
        gameRecordDBHelper = GameRecordDBHelper.getInstance(activity, 1);
        gameRecordDBHelper.openWriteLink();
    }

    /**
     * Plays a rewarded ad for the scene: REVIVE, ADD_TIME or TIPS.
     */
    @JavascriptInterface
    public void showRewardAd(String scene) {
        // JavaScript interface methods run off the UI thread, so the activity's field and the ad
        // load are posted there. scene is set before loadRewardAd, so it is already in place when
        // the ad loads.
        activity.runOnUiThread(() -> {
            activity.scene = scene;
            activity.loadRewardAd();
        });
    }

    @JavascriptInterface
    public long saveGameRecord(String gameId, long score, long gameTime) {
        return gameRecordDBHelper.saveOrUpdate(gameId, score, gameTime);
    }

    @JavascriptInterface
    public long getMaxScore() {
        // The condition "1=1" matches every row, so these totals cover all stored games.
        return gameRecordDBHelper.getMaxScore("1=1");
    }

    @JavascriptInterface
    public long countGame() {
        return gameRecordDBHelper.countGame("1=1");
    }

    @JavascriptInterface
    public long sumGameDuration() {
        return gameRecordDBHelper.sumGameDuration("1=1");
    }
}
