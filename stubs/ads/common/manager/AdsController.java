package ads.common.manager;

// Plain stand-in for the ad SDK's ad controller (named from two packages): it holds no ads to release.
public class AdsController {
    private static AdsController instance;

    public static AdsController getInstance() {
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public void release() {
    }

    public void removeAd(String placement) {
    }
}
