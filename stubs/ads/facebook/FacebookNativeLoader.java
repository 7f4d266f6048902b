package ads.facebook;

import android.app.Activity;

// Plain stand-in for the Audience Network native-ad preloader: nothing is loaded.
public class FacebookNativeLoader {
    private static FacebookNativeLoader instance;

    public static FacebookNativeLoader getInstance() {
        if (instance == null) {
            instance = new FacebookNativeLoader();
        }
        return instance;
    }

    public void preload(Activity activity, String adUnitId, int count, FacebookAdListener listener) {
    }
}
