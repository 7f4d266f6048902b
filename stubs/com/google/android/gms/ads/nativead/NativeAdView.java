/*
 * Unlike the SDK's view, it has no setNativeAd.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Plain stand-in for Google Mobile Ads' native ad view: a plain frame (no ad is ever put in it).
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
