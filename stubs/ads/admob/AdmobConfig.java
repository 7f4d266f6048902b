package ads.admob;

// Plain stand-in for the AdMob config.
public class AdmobConfig {
    private static AdmobConfig instance;

    public boolean enabled;

    public static AdmobConfig getInstance() {
        if (instance == null) {
            instance = new AdmobConfig();
        }
        return instance;
    }
}
