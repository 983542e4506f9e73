/*
 * Converts objects to JSON text and back with a shared Gson instance, logging parse errors instead
 * of throwing them.
 */
package com.torvebex.powersale.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 缓存数据的json转换
 */
public class JasonParsons {

    private static final Gson gson = new Gson();

    public static <T> String parseToString(T object) {
        return gson.toJson(object);
    }

    public static <T> T parseToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e("JasonParsons", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static <T> List<T> parseToList(String json, Class<T[]> cls) {
        try {
            // Parsing into an array and then copying gives a list that can be modified. Null,
            // empty or malformed input ends in the catch and yields an empty list.
            return new ArrayList<>(Arrays.asList(gson.fromJson(json, cls)));
        } catch (Exception e) {
            LogUtil.e("JasonParsons", String.valueOf(e.getMessage()));
            return new ArrayList<>();
        }
    }
}
