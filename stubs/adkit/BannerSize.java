package adkit;

// Plain stand-in for the ad SDK's banner sizes.
public enum BannerSize {
    HEIGHT_ADAPTIVE_BANNER
}
