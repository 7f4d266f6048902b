package ads.callback;

// Plain stand-in for the ad SDK's full-screen ad listener type.
public interface AdsListener {
}
