package com.privoza.networklibs.core.network;

// Replacement for the maker's REST client: its service answers from data files, never from the network.
public class RestClient {
    private static RestClient instance;
    private final ApiService service = new ApiService();

    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
