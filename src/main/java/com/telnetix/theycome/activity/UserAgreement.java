/*
 * Shows the bundled user agreement page, kept beside the privacy agreement in app assets, in a
 * WebView fitted to the screen width.
 */
package com.telnetix.theycome.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetix.theycome.R;

public class UserAgreement extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
    	WebView webView = findViewById(R.id.userAgreement);
		WebSettings webSettings = webView.getSettings();
		// The same scaling as the privacy page, so wide content fits without horizontal scrolling.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.loadUrl("file:///android_asset/PrivacyAgreement/user.html");
	}
}
