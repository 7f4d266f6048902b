package com.adconfig.core;

// Stands in for the maker's ad constants: the remote config's fetch interval in seconds.
public class AdsConstants {
    public static final long FETCH_CACHE_EXPIRATION = 3600L;
}
