package com.zd.manageesb.utils;

import com.google.gson.Gson;

/**
 * One shared Gson with default settings: null fields are left out of the JSON.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
