package support.ads;

// Plain stand-in for the ad SDK's loaded native ad (none is ever loaded).
public class AdItem {
}
