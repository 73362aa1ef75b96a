package com.drametro.czcb.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * The value under key as text; an object or array comes back as its JSON.
     */
    public static String getDataJson(String json, String key) throws JSONException {
        return new JSONObject(json).getString(key);
    }

    public static <T> T getJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
