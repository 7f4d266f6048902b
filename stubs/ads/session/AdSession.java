package ads.session;

// Plain stand-in for the ad SDK's ad session: it holds no ad state to reset.
public class AdSession {
    private static AdSession instance;

    public static AdSession getInstance() {
        if (instance == null) {
            instance = new AdSession();
        }
        return instance;
    }

    public void reset() {
    }
}
