// Stand-in for the Facebook Audience Network SDK: no network; a load answers on the main thread as if an ad was served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
