// Stand-in for the Facebook Audience Network SDK: no network; a load answers on the main thread as if an ad was served.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
