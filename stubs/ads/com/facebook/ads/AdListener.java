// Stand-in for the Facebook Audience Network SDK: no network; a load answers on the main thread as if an ad was served.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
