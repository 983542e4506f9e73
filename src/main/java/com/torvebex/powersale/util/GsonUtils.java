/*
 * Converts between JSON and objects with one shared Gson instance; parse errors are logged and
 * returned as null.
 */
package com.torvebex.powersale.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 解析失败时返回null
     */
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        try {
            // Callers must check for null, since malformed or empty input gives null.
            return gson.fromJson(jsonData, type);
        } catch (Exception e) {
            LogUtil.e("GsonUtils", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
