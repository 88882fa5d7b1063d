// Stand-in for the Google Mobile Ads SDK: no network; a load answers on the main thread as if an ad was served.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Loader loader = new Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return loader.loaded;
    }

    public void show() {
    }
}
