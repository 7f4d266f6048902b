package ads.admob;

import android.app.Activity;

// Plain stand-in for the AdMob native-ad preloader: nothing is loaded.
public class AdmobNativeLoader {
    private static AdmobNativeLoader instance;

    public static AdmobNativeLoader getInstance() {
        if (instance == null) {
            instance = new AdmobNativeLoader();
        }
        return instance;
    }

    public void preload(Activity activity, String adUnitId, int count) {
    }
}
