package adsdk.core;

import android.content.Context;

// Plain stand-in for the ad SDK's start: there is no ad SDK to start.
public class AdsSdk {
    public static void initialize(Context context) {
    }
}
