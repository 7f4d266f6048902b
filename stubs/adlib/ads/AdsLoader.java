package adlib.ads;

// Plain stand-in for the ad SDK's loader switch.
public class AdsLoader {
    private static AdsLoader instance;

    public boolean isEnabled = true;

    public static AdsLoader getInstance() {
        if (instance == null) {
            instance = new AdsLoader();
        }
        return instance;
    }
}
