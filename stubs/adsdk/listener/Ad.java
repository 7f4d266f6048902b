package adsdk.listener;

// Plain stand-in for the ad SDK's loaded native ad (none is ever loaded).
public class Ad {
}
