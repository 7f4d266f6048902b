package ads.facebook;

// Plain stand-in for the Audience Network native-ad listener type.
public interface FacebookAdListener {
}
