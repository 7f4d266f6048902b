package adkit.core.store;

import com.privoza.networklibs.core.model.Advertisement;

// Plain stand-in for the ad SDK's store of the current ad settings.
public class AdStore {
    private static AdStore instance;

    private Advertisement advertisement;

    public static AdStore get() {
        if (instance == null) {
            instance = new AdStore();
        }
        return instance;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }
}
