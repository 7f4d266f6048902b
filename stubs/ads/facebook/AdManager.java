package ads.facebook;

// Plain stand-in for the Audience Network ad manager: no interstitial is ever loaded.
public class AdManager {
    private static AdManager instance;

    public InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public interface InterstitialAd {
        void destroy();
    }
}
