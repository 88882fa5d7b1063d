// Stand-in for the Facebook Audience Network SDK: no network; a load answers on the main thread as if an ad was served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
