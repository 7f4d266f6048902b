package com.privoza.networklibs.core.network;

import com.google.gson.reflect.TypeToken;
import com.privoza.networklibs.core.model.AppUpdate;
import com.privoza.networklibs.core.model.Country;

import retrofit2.Call;

// Replacement for the maker's API service: the update check answers with the update server's content
// (app_update.json on the class path, stubs/); the country look-up fails, as no outside address is called.
public class ApiService {
    static final String UPDATE_SERVER_CONTENT = "/app_update.json";

    public NetCall<NetResponse<AppUpdate>> getCheckUpdate(String packageName, String language) {
        return new NetCall<>(UPDATE_SERVER_CONTENT, new TypeToken<NetResponse<AppUpdate>>() {}.getType());
    }

    public Call<Country> getIpApiLocale(String url) {
        return new FailedCall<>(url);
    }
}
