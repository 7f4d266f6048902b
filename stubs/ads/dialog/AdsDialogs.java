package ads.dialog;

// Plain stand-in for the ad SDK's ad dialog callbacks.
public class AdsDialogs {
    public interface DismissCallback {
        void onDismiss();
    }
}
