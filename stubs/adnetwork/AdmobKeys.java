package adnetwork;

// Plain stand-in for the ad network's AdMob ad unit ids (cached as JSON).
public class AdmobKeys {
    public String bannerId;
    public String fullId;
    public String nativeId;
}
