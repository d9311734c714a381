/*
 * Stand-in for the ad SDK's native ad loader: ad services are not rebuilt here. A request fills at
 * once (or answers no fill, see ATSDK) and caches one ad until it is taken.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private ATAdInfo cached;
    private Map<String, Object> localExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        if (!ATSDK.fills()) {
            listener.onNativeAdLoadFail(new AdError("no fill"));
            return;
        }
        cached = ATSDK.serve("Native", null);
        listener.onNativeAdLoaded();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> caches = new ArrayList<>();
        if (cached != null) {
            caches.add(cached);
        }
        return caches;
    }

    public NativeAd getNativeAd() {
        if (cached == null) {
            return null;
        }
        NativeAd ad = new NativeAd(cached, localExtra);
        cached = null;
        return ad;
    }
}
