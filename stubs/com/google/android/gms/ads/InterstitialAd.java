// Stand-in for the ad SDK's InterstitialAd, which no registry here serves and which uses no
// network: loadAd marks it loaded, and show() stands for an ad shown and closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK's show() calls onAdClosed later, when the user dismisses the ad.
     */
    public void show() {
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
