package adkit.core.settings;

// Plain stand-in for the ad SDK's settings: the time between two full-screen ads, in milliseconds.
public class AdSettings {
    private static AdSettings instance;

    public int showFullAdInterval = 30000;

    public static AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }
}
