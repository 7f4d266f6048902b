package ads.facebook;

// Plain stand-in for the Audience Network config.
public class FacebookConfig {
    private static FacebookConfig instance;

    public boolean enabled;

    public static FacebookConfig getInstance() {
        if (instance == null) {
            instance = new FacebookConfig();
        }
        return instance;
    }
}
