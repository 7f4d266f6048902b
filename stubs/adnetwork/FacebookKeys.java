package adnetwork;

// Plain stand-in for the ad network's Audience Network placement ids (cached as JSON).
public class FacebookKeys {
    public String bannerId;
    public String fullId;
    public String nativeId;
    public String nativeBannerId;
}
