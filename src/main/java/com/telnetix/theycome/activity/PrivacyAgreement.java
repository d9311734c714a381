/*
 * Shows the bundled privacy agreement page from app assets in a WebView scaled to fit the screen
 * width.
 */
package com.telnetix.theycome.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetix.theycome.R;

public class PrivacyAgreement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
    	WebView webView = findViewById(R.id.privacyAgreement);
		WebSettings webSettings = webView.getSettings();
		// Wide viewport together with overview mode zooms the page out so its full width fits;
		// JavaScript stays at its default.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.loadUrl("file:///android_asset/PrivacyAgreement/index.html");
    }
}
