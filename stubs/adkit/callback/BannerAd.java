package adkit.callback;

// Plain stand-in for the ad SDK's loaded banner (none is ever loaded).
public class BannerAd {
}
