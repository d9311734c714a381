/*
 * Stand-in for the ad SDK's loaded native ad: ad services are not rebuilt here. Preparing puts a
 * plain view, as high as the loader's key_height extra asks, into the ad view and reports the
 * impression.
 */
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final Map<String, Object> localExtra;
    private ATNativeEventListener listener;

    public NativeAd(ATAdInfo adInfo, Map<String, Object> localExtra) {
        this.adInfo = adInfo;
        this.localExtra = localExtra;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    public void prepare(ATNativeAdView view, View clickView) {
        View adView = new View(view.getContext());
        adView.setBackgroundColor(Color.LTGRAY);
        view.removeAllViews();
        Object height = localExtra == null ? null : localExtra.get("key_height");
        view.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height instanceof Integer ? (Integer) height : ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdImpressed(view, adInfo);
        }
    }

    public void destory() {
        listener = null;
    }
}
