/*
 * Stand-in for the ad SDK's splash ad: ad services are not rebuilt here. A load fills at once
 * (or answers no fill, see ATSDK); showing puts a plain view into the container, reports the
 * show, then the dismiss.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashExListener listener;
    private ATAdInfo ad;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void loadAd() {
        if (!ATSDK.fills()) {
            listener.onNoAdError(new AdError("no fill"));
            return;
        }
        ad = ATSDK.serve("Splash", null);
        listener.onAdLoaded(false);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo shown = ad;
        ad = null;
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(shown);
        listener.onAdDismiss(shown, new ATSplashAdExtraInfo());
    }
}
