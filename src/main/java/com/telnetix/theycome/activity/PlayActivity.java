/*
 * Hosts a JavaScript-enabled WebView game page loaded from app assets, and runs two kinds of ads
 * around it: a native ad shown in a fixed view, and rewarded videos whose reward calls back into
 * the page. onCreate sets up the page, its "Android" bridge and the ad-record database, then
 * starts a native ad request. Each native impression or reward inserts a row through the database
 * helper and passes the ad format and an interval to setAdTime. loadNativeAd asks timeToShow first
 * and sends a request only when the result is negative. The public scene field selects both the
 * reward scenario and which page function runs after a reward.
 */
package com.telnetix.theycome.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.telnetix.theycome.R;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.model.AdvRecordDBHelper;
import com.telnetix.theycome.webapi.WebAppInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayActivity extends BaseActivity {
    public static final String TAG = "PlayActivity";
    public WebView webView;
    /**
     * Compared against REVIVE, ADD_TIME and TIPS in onReward and passed as the scenario in
     * showRewardAd. It must be non-null before a reward arrives, because onReward calls equals on
     * it.
     */
    public String scene;
    /**
     * True only between onResume and onPause.
     */
    boolean inForeground;
    /**
     * Created by the first loadNativeAd call that passes the interval check, then reused for later
     * requests.
     */
    ATNative atNative;
    /**
     * The ad currently bound to mATNativeAdView; it is destroyed when a newer ad replaces it.
     */
    NativeAd mNativeAd;
    ATNativeAdView mATNativeAdView;
    ATRewardVideoAd mRewardVideoAd;
    /**
     * Size sent with each native request; the height is always three quarters of the width.
     */
    int adViewWidth;
    int adViewHeight;
    /**
     * Opened for writing in onCreate and closed in onDestroy; impression and reward callbacks
     * insert into it between those calls.
     */
    public AdvRecordDBHelper advRecordDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiku);
        hideStatusNavigationBar();
        webView = findViewById(R.id.tikuWebview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); //手机屏幕自适应
        WebAppInterface webAppInterface = new WebAppInterface(this, webView);
        // The bridge object receives both this activity and the WebView, and the page reaches it
        // under the global name Android.
        webView.addJavascriptInterface(webAppInterface, "Android");
        // Interfaces are injected when a page loads, so the bridge must be added before loadUrl
        // for the page to see it.
        webView.loadUrl("file:///android_asset/zhaonimei/index.html");
        // Opened before the first ad request so that any impression or reward callback has a
        // writable link.
        advRecordDBHelper = AdvRecordDBHelper.getInstance(this, 1);
        advRecordDBHelper.openWriteLink();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        advRecordDBHelper.closeLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
    }

    /**
     * Requests a native ad unless timeToShow says the wait is not over. The request carries the ad
     * view's size, and when the ad arrives the listener checks readiness and then shows it.
     */
    public void loadNativeAd() {
        long adTimeLeft = timeToShow("Native");
        // A negative remaining time means the wait is over. Any other value is logged as the time
        // still to wait, formatted by MiniUtil.
        if (adTimeLeft < 0) {
            // The loader and its listener are built once; later calls reuse them.
            if (atNative == null) {
                atNative = new ATNative(this, "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        Log.i(TAG, "onNativeAdLoaded");
                        if (isAdReady()) {
                            showNativeAd();
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                    }
                });
            }
            Map<String, Object> localExtra = new HashMap<>();
            int width;
            mATNativeAdView = findViewById(R.id.native_ad_view);
            // A view that has not been laid out yet reports a width of 0, as it does during
            // onCreate, so the screen width is used instead.
            if (mATNativeAdView.getWidth() != 0) {
                width = mATNativeAdView.getWidth();
            } else {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                width = metrics.widthPixels;
            }
            adViewWidth = width;
            // Integer math keeps a 4:3 box. A width of 1080 gives 1080*3/4 = 810, and a width of
            // 1081 gives 3243/4 = 810 after truncation.
            adViewHeight = adViewWidth * 3/4;
            localExtra.put("key_width", adViewWidth);
            localExtra.put("key_height", adViewHeight);
            atNative.setLocalExtra(localExtra);
            atNative.makeAdRequest();
        } else {
            Log.i(TAG, "间隔时间果断，还要再过" + MiniUtil.convertMillisToMinutesSeconds(adTimeLeft));
        }

    }

    /**
     * Binds the loader's current ad to mATNativeAdView. It returns without any change when no
     * loader exists or the loader reports no ready ad.
     */
    public void showNativeAd() {
        if (atNative == null) {
            return;
        }
        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            return;
        }
        // The view is looked up again if this runs while the field is still unset.
        if (mATNativeAdView == null) {
            mATNativeAdView = findViewById(R.id.native_ad_view);
        }
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            // The previous ad is destroyed before the field is replaced, so only one native ad
            // stays bound to the view.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                    // Each impression stores one record and then hands the ad format and 120000 ms
                    // (two minutes) to setAdTime.
                    advRecordDBHelper.insert(atAdInfo, getAndroidID(), requestIp(), getVersion());
                    setAdTime(atAdInfo.getTopOnAdFormat(), 120000L);
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });

            // Express ads first render their own layout into the container; prepare then runs for
            // every ad to bind it to the view.
            if (mNativeAd.isNativeExpress()) {
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            mNativeAd.prepare(mATNativeAdView, null);
        }
    }

    /**
     * Returns the loader's ready flag; the cache listing only feeds Logcat. It relies on atNative
     * already existing, which holds for its one caller, the load listener.
     */
    private boolean isAdReady() {
        ATAdStatusInfo status = atNative.checkAdStatus();
        boolean isReady = status.isReady();
        Log.i(TAG, "isAdReady: " + isReady);
        printLogOnUI("isAdReady：" + isReady);

        List<ATAdInfo> validAdCaches = atNative.checkValidAdCaches();
        // A null cache list counts as size zero.
        int validCacheSize = validAdCaches != null ? validAdCaches.size(): 0;
        Log.i(TAG, "Valid Cahce size:" + validCacheSize);

        if (validAdCaches != null) {
            //Prints caching information, which can be viewed in the Logcat file.
            for (ATAdInfo info:validAdCaches) {
                Log.i(TAG, "\nCahce detail:" + info.toString());
            }
        }
        return isReady;
    }

    /**
     * Creates the rewarded video loader and its listener on first use, then starts a load on every
     * call. A successful load goes straight to showRewardAd, so one call both fetches and plays.
     */
    public void loadRewardAd() {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(this, "YOUR_REWARD_PLACEMENT_ID");
            //Add Reward Listener
            mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    //load ad success
                    showRewardAd();
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    //load ad fail
                    Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    //Rewarded ad playback ends
                    Log.i(TAG, "onRewardedVideoAdPlayEnd:" + entity.toString());

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    //Rewarded ad playback failed
                    Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    //Closing Rewarded ad
                    Log.i(TAG, "onRewardedVideoAdClosed:" + entity.toString());
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.i(TAG, "onReward:" + entity.toString());

                    advRecordDBHelper.insert(entity, getAndroidID(), requestIp(), getVersion());
                    // Rewards pass 180000 ms (three minutes) to setAdTime, longer than the 120000
                    // ms used for native impressions.
                    setAdTime(entity.getTopOnAdFormat(), 180000L);
                    // The scene picks the page function: REVIVE runs addBlood, ADD_TIME runs fuhuo
                    // and TIPS runs showTips.
                    String script = "";
                    if (scene.equals("REVIVE")) {
                        script = "javascript:addBlood();";
                    } else if (scene.equals("ADD_TIME")) {
                        script = "javascript:fuhuo();";
                    } else if (scene.equals("TIPS")) {
                        script = "javascript:showTips();";
                    }
                    webView.evaluateJavascript(script, null);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.i(TAG, "onRewardedVideoAdPlayClicked:" + entity.toString());
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                    Log.i(TAG, "onDownloadConfirm:" + adInfo.toString() + " networkConfirmInfo:" + networkConfirmInfo);
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {

                }

                @Override
                public void onAgainReward(ATAdInfo entity) {

                }
            });
        }
        mRewardVideoAd.load();
    }

    /**
     * Records entry into the scene for the reward placement, then plays the ad if it is ready;
     * otherwise it shows a short toast asking the user to retry. mRewardVideoAd must already
     * exist, as it does after loadRewardAd.
     */
    public void showRewardAd() {
        ATRewardVideoAd.entryAdScenario("YOUR_REWARD_PLACEMENT_ID", scene);
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(this, scene);
        } else {
            Toast.makeText(this, "广告加载中，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
