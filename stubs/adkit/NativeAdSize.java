package adkit;

// Plain stand-in for the ad SDK's native ad sizes.
public enum NativeAdSize {
    HEIGHT_300DP
}
