// Stand-in for the Facebook Audience Network SDK: no network; a load answers on the main thread as if an ad was served.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
    }

    public void loadAd() {
    }
}
