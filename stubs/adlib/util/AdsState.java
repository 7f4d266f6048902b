package adlib.util;

// Plain stand-in for the ad SDK's state switch.
public class AdsState {
    private static AdsState instance;

    public boolean isEnabled = true;

    public static AdsState getInstance() {
        if (instance == null) {
            instance = new AdsState();
        }
        return instance;
    }
}
