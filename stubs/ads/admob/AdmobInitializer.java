package ads.admob;

import android.app.Activity;

// Plain stand-in for the AdMob initializer: there is no ad SDK to start.
public class AdmobInitializer {
    public static void init(Activity activity) {
    }
}
