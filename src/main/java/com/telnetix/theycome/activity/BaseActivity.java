/*
 * A shared base for the app's activities. It starts the ad SDK on create and offers helpers for
 * the version label, the Android ID and immersive full screen. It also keeps per-ad-type counters
 * and timers in the "user" preferences file. recordShowAdvTimes and getAdvTimesNowDay share a
 * "date_count" string stored under the ad type. setAdTime and timeToShow share a millisecond
 * timestamp stored under "TIME_" plus the ad type. requestIp returns the cached public IP and
 * refreshes it in the background at most once every five minutes.
 */
package com.telnetix.theycome.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.china.api.ATApk;
import com.anythink.china.api.ATApkManager;
import com.anythink.core.api.ATSDK;
import com.telnetix.theycome.common.AESUtil;
import com.telnetix.theycome.common.JsonFileReader;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.common.RSAEncryptionUtil;
import com.telnetix.theycome.common.ViewUtil;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Date;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    protected ATApkManager mApkManager;
    private ATApk mApk;
    protected TextView mTVShowLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ATSDK.init(this.getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_KEY");
        ATSDK.start();
    }

    public String getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The result is prefixed with "v", so versionName 1.2 becomes "v1.2". If the package
            // lookup fails, a fixed text is returned instead.
            return "v" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "未知版本";
        }
    }

    /**
     * 解析AES
     */
    public void decodeData() {
        JsonFileReader jsonFileReader = new JsonFileReader();
        try {
            // Reads the same {encryptKey, encryptData} layout that DataLogActivity.onShareClick
            // writes. The RSA step recovers the AES key, and the AES step then recovers the JSON
            // text. Any failure is rethrown unchecked.
            JSONObject jsonData = jsonFileReader.readJsonFromAssets(this, "1.json");
            String key = RSAEncryptionUtil.decryptWithPrivateKey("", jsonData.getString("encryptKey"));
            String data = AESUtil.decryptAES(key, jsonData.getString("encryptData"));
            System.out.println(key);
            System.out.println(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void initGDT(GDTAdSdk.OnStartListener listener) {
        // The SDK is initialised first without starting; start(listener) then begins it and
        // reports back through the caller's listener.
        GDTAdSdk.initWithoutStart(getApplicationContext(), "YOUR_GDT_APP_ID");
        // 开始加载并展示开屏广告
        GDTAdSdk.start(listener);
    }

    /**
     * 隐藏状态栏 & 导航栏
     */
    protected void hideStatusNavigationBar() {
        // On API 28 and above, short-edges cutout mode lets content extend into the notch area
        // beside it.
        if (Build.VERSION.SDK_INT >= 28) {  // 适配异形屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION       // 隐藏虚拟导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN       // 隐藏状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public String getAndroidID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    protected void printLogOnUI(String logText) {
        // Does nothing until a subclass assigns mTVShowLog, and ignores null or empty text.
        if (mTVShowLog != null && !TextUtils.isEmpty(logText)) {
            ViewUtil.printLog(mTVShowLog, logText);
        }
    }

    /*****************************************
     * 收益统计
     *****************************************/
    /**
     * 获取用户ip
     */
    public String requestIp() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String ip = preferences.getString("publicIp", "0.0.0.0");
        long getIpTime = preferences.getLong("getPublicIPTime", 0);
        Date date = new Date();
        // The refresh window is 1000 * 60 * 5 = 300000 ms. A stored time of 0 always passes this
        // check, so the first call starts a fetch.
        if (date.getTime() > getIpTime + 1000 * 60 * 5) {
            // The network fetch runs off the calling thread. Its result lands in preferences only
            // for later calls.
            new Thread() {
                @Override
                public void run() {
                    String publicIp = MiniUtil.getPublicIp();
                    System.out.println("存储ip：" + MiniUtil.getPublicIp());
                    SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("publicIp", publicIp);
                    editor.putLong("getPublicIPTime", new Date().getTime());
                    editor.commit();
                }
            }.start();
        } else {
            System.out.println("没有超过5分钟，不更新");
        }

        return ip;
    }

    public void recordShowAdvTimes(String advType) {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int advTimes = getAdvTimesNowDay(advType);
        // Stores formatDate(today) + "_" + (count + 1). A count of 2 for today becomes 3, and a
        // stale date starts again at 1.
        editor.putString(advType, MiniUtil.formatDate(new Date()) + "_" + (advTimes + 1));
        editor.commit();
    }

    public String generateAdvTimeKey(String advType) {
        return "TIME_" + advType;
    }

    public int getAdvTimesNowDay(String advType) {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // The count stands under advType itself, where recordShowAdvTimes writes it;
        // generateAdvTimeKey(advType) holds setAdTime's long.
        String advTimes = preferences.getString(advType, "");
        if (advTimes.length() == 0) {
            return 0;
        }
        // tmpData[0] is the date part and tmpData[1] the count, as recordShowAdvTimes writes them.
        String[] tmpData = advTimes.split("_");
        String moment = tmpData[0];
        int times = Integer.parseInt(tmpData[1]);
        // 判断日期是否一致
        if (!MiniUtil.formatDate(new Date()).equals(moment)) {
            return 0;
        }
        return times;
    }

    /**
     * 广告展示间隔
     */
    public long timeToShow(String advType) {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A positive result is the milliseconds left before the ad may show again. Zero or below
        // means the time has passed. An unset key reads as 0, which gives a large negative value.
        return preferences.getLong(generateAdvTimeKey(advType), 0) - new Date().getTime();
    }

    public void setAdTime(String advType, long intervalMillis) {
        // Stores now + intervalMillis. For example, intervalMillis 30000 makes timeToShow return
        // about 30000 right afterwards.
        long timeToShow = new Date().getTime() + intervalMillis;
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(generateAdvTimeKey(advType), timeToShow);
        editor.commit();
    }

}
