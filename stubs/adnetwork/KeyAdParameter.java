package adnetwork;

// Plain stand-in for the ad network's ad ids of both networks (cached as JSON).
public class KeyAdParameter {
    public AdmobKeys admob;
    public FacebookKeys facebook;

    public KeyAdParameter(AdmobKeys admob, FacebookKeys facebook) {
        this.admob = admob;
        this.facebook = facebook;
    }
}
