package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privoza.networklibs.core.model.Advertisement;

// Stand-in for the ad library's ad-settings parser (named from three packages): the Advertisement
// in a JSON string, or null when the string is empty or not such JSON.
public class AdvertisementParser {
    public static Advertisement parse(String json) {
        try {
            return new Gson().fromJson(json, Advertisement.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
