// Stand-in for the Google Mobile Ads SDK: no network; a load answers on the main thread as if an ad was served.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
