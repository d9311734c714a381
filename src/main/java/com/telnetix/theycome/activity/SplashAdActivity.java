/*
 * Shows a full-screen splash ad at startup, then moves to MainActivity when the ad is dismissed,
 * when no ad is returned, or when loading times out. onCreate opens the ad-record database, sizes
 * the ad to the screen orientation, and then either shows a cached ad or starts a load. The inner
 * listener reacts to load results and records each shown ad. The needJump flag, toggled by
 * onResume and onPause, holds the move to MainActivity until the activity is in the foreground, so
 * a jump requested while paused happens on return.
 */
package com.telnetix.theycome.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.telnetix.theycome.R;
import com.telnetix.theycome.model.AdvRecordDBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAdActivity extends BaseActivity {
    private static final String TAG = "SplashAdActivity";
    ATSplashAd mSplashAd;
    FrameLayout container;
    /**
     * False until the first onResume and after each onPause. True while in the foreground, or once
     * a jump has been deferred.
     */
    boolean needJump;
    public AdvRecordDBHelper advRecordDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        // Opened before loading so that onAdShow can insert a record; it is closed in onDestroy.
        advRecordDBHelper = AdvRecordDBHelper.getInstance(this, 1);
        advRecordDBHelper.openWriteLink();

        Configuration configuration =getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //按横竖屏来显示
        int w = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE?(int)(dm.widthPixels * 0.85):dm.widthPixels;
        // Landscape keeps the full height and 85% of the width; portrait keeps the full width and
        // 85% of the height. A 1080 x 2400 portrait screen gives w = 1080 and h = (int)(2400 *
        // 0.85) = 2040.
        int h = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE?dm.heightPixels:(int)(dm.heightPixels * 0.85);

        // 15000 ms is the load timeout; past it, the listener gets onAdLoadTimeout, or onAdLoaded
        // with isTimeout true.
        mSplashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", new ATSplashExListenerImpl(), 15000);
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", w);
        localMap.put("key_height", h);

        mSplashAd.setLocalExtra(localMap);

        container = findViewById(R.id.splash_ad_container);
        // A cached ready ad is shown at once. Otherwise the result arrives in onAdLoaded or in one
        // of the failure callbacks.
        if (mSplashAd.isAdReady()) {
            mSplashAd.show(this, container);
        } else {
            mSplashAd.loadAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A jump requested while paused is carried out here. The first resume finds needJump false
        // and only arms the flag.
        if (needJump) {
            jumpToMainActivity();
        }
        needJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any jump requested before the next resume is deferred.
        needJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        advRecordDBHelper.closeLink();
    }

    /**
     * Starts MainActivity and finishes this screen when the activity is in the foreground;
     * otherwise it sets needJump so that onResume performs the jump. For example, if a dismissal
     * arrives while paused, needJump goes from false to true and the method returns; the next
     * onResume sees true and jumps.
     */
    public void jumpToMainActivity() {
        if (!needJump) {
            needJump = true;
            return;
        }
        Intent intent = new Intent(SplashAdActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests READ_PHONE_STATE and ACCESS_COARSE_LOCATION when they are not granted. Below API 31
     * it also requests read and write storage when they are not granted and are declared in the
     * manifest. Nothing is requested when every check passes; otherwise all missing permissions go
     * in one request with code 1024.
     */
    public void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();

        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        List<String> permissionList = getPermissionsInManifest();
        if (Build.VERSION.SDK_INT < 31) {
            if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                if (permissionList != null && permissionList.size() > 0 && permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }
            }
            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                if (permissionList != null && permissionList.size() > 0 && permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            System.out.println("有权限");
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns the permissions this package declares, read from its PackageInfo with
     * GET_PERMISSIONS.
     */
    private List<String> getPermissionsInManifest() {
        String[] permissionArray = null;
        try {
            permissionArray = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Arrays.asList(permissionArray);
    }

    /**
     * Routes splash load results: a timely load shows the ad, while a timeout, a no-ad error or a
     * dismissal each lead to jumpToMainActivity.
     */
    private class ATSplashExListenerImpl implements ATSplashExListener {

        @Override
        public void onAdLoaded(boolean isTimeout) {
            Log.i(TAG, "onAdLoaded---------isTimeout:" + isTimeout);
            printLogOnUI("onAdLoaded---------isTimeout:" + isTimeout);
            // An ad that arrives after the timeout is not shown; the activity moves on instead.
            if (!isTimeout) {
                mSplashAd.show(SplashAdActivity.this, container);
            } else {
                jumpToMainActivity();
            }
        }

        @Override
        public void onAdLoadTimeout() {
            Log.i(TAG, "onAdLoadTimeout---------");
            printLogOnUI("onAdLoadTimeout---------");
            jumpToMainActivity();
        }

        @Override
        public void onNoAdError(AdError adError) {
            Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
            printLogOnUI("onNoAdError---------:" + adError.getFullErrorInfo());
            jumpToMainActivity();
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdShow---------:" + atAdInfo.toString());
            printLogOnUI("onAdShow---------" + atAdInfo.toString());
            // Each shown splash ad stores one record and passes the ad format and 60000 ms (one
            // minute) to setAdTime.
            advRecordDBHelper.insert(atAdInfo, getAndroidID(), requestIp(), getVersion());
            setAdTime(atAdInfo.getTopOnAdFormat(), 60000L);

        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            Log.i(TAG, "onAdClick---------:" + atAdInfo.toString());
            printLogOnUI("onAdClick---------");
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            Log.i(TAG, "onAdDismiss---------:" + atAdInfo.toString());
            printLogOnUI("onAdDismiss---------");
            jumpToMainActivity();
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            Log.i(TAG, "onDeeplinkCallback---------：" + atAdInfo.toString() + " isSuccess = " + isSuccess);
            printLogOnUI("onDeeplinkCallback---------");
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            Log.i(TAG, "onDownloadConfirm--------- entity = " + atAdInfo.toString());
            printLogOnUI("onDownloadConfirm---------");
        }
    }
}
