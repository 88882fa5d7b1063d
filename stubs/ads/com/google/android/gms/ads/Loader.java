// Stand-in for the Google Mobile Ads SDK: no network; a load answers on the main thread as if an ad was served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class Loader {
    AdListener listener;
    boolean loaded;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
