/*
 * Wraps SharedPreferences in static helpers for typed values, JSON caches through JasonParsons and
 * Base64 Java-serialized objects. The first two groups use the app's default preferences.
 * saveObjectData and getObjectData use a separate preferences file named by the key, so entries
 * written one way are not seen by the other.
 */
package com.torvebex.powersale.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.torvebex.powersale.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class DataSharedPreferences {

    private static final String FILE_NAME = "COOKIES";

    /**
     * Looks up the default preferences on each call through the App instance.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences (App.getInstance().getApplicationContext ());
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key
     * @param object
     */
    public static void set(String key, Object object) {
        // Dispatches on the runtime simple class name; values of any other type, such as Double,
        // are silently not stored.
        String type = object.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            getPreferences().edit ().putInt(key, (Integer) object).apply();
        } else if ("Boolean".equals(type)) {
            getPreferences().edit ().putBoolean(key, (Boolean) object).apply();
        } else if ("String".equals(type)) {
            getPreferences().edit ().putString(key, (String) object).apply();
        } else if ("Float".equals(type)) {
            getPreferences().edit ().putFloat(key, (Float) object).apply();
        } else if ("Long".equals(type)) {
            getPreferences().edit ().putLong(key, (Long) object).apply();
        }
    }

    /**
     * 获取保存数据的方法，我们根据默认值得到类型，然后调用相应的获取的方法
     *
     * @param key
     * @param defaultObject
     * @return
     */

    public static Object get(String key, Object defaultObject) {

        // The default's class picks the getter, so it must match the stored type, and any other
        // default type returns null. Callers cast the Object result.
        String type = defaultObject.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return getPreferences().getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return getPreferences().getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return getPreferences().getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return getPreferences().getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return getPreferences().getLong(key, (Long) defaultObject);
        }

        return null;
    }


    /**
     * 缓存保存数据
     *
     * @param userCodeKey
     * @param object
     * @param <T>
     */
    public static <T> void writeCache(String userCodeKey, T object) {

        String jsonStr = JasonParsons.parseToString(object);
        // Stored as a JSON string under the key; apply updates memory at once and writes to disk
        // in the background.
        getPreferences().edit().putString(userCodeKey, jsonStr).apply();
    }


    /**
     * 获取单个数据
     *
     * @param userCodeKey
     * @param cls
     * @return
     */
    public static <T> T readSingleCache(String userCodeKey, Class<T> cls) {

        String jsonStr = getPreferences().getString(userCodeKey, "");
        T userCache = null;
        // An absent or empty entry gives null instead of being parsed.
        if (!TextUtils.isEmpty(jsonStr)) {
            userCache = JasonParsons.parseToObject(jsonStr, cls);
        }
        return userCache;
    }


    /**
     * 获取数据列表
     *
     * @param userCodeKey
     * @param cls
     * @return
     */
    public static <T> List<T> readListCache(String userCodeKey, Class<T[]> cls) {

        String jsonStr = getPreferences().getString(userCodeKey, "");
        List<T> userCacheList = new ArrayList<>();
        // Only text starting with [ is parsed as a list; anything else yields an empty list, never
        // null.
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("[")) {
            List<T> list = JasonParsons.parseToList(jsonStr, cls);
            userCacheList.addAll(list);
        }
        return userCacheList;
    }

    /**
     * 删除保存的单个数据
     *
     * @param key
     */
    public static void remove(String key) {
        getPreferences().edit ().remove(key).apply();
    }

    /**
     * 清空保存的数据
     */
    @SuppressLint("CommitPrefEdits")
    public static void clear() {
        // Clears the default preferences only, not the files used by saveObjectData.
        getPreferences().edit ().clear().apply();
    }




    public static void saveObjectData(Context context,String key, Object object){
        // A preferences file named by the key holds one entry under that same key.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo;
        try {
            oo = new ObjectOutputStream(bo);
            // The object must be Serializable; otherwise writeObject throws an IOException, which
            // is swallowed, and nothing is saved.
            oo.writeObject(object);
            // Base64 turns the serialized bytes into text that putString can hold.
            String base64 = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
            //拿到编辑器
            SharedPreferences.Editor edit = sharedPreferences.edit();
            //保存
            edit.putString(key, base64);
            //提交
            edit.apply();
        } catch (IOException e) {
        }
    }

    public static Object getObjectData(Context context,String key) {
        Object object = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String base64 = sharedPreferences.getString(key, "");
        byte[] bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        //字节数组输入流
        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
        ObjectInputStream oi;
        try {
            //从而得到oi对象
            oi = new ObjectInputStream(bi);
            try {
                // An unknown class also leaves the result null.
                object= oi.readObject();
            } catch (ClassNotFoundException e) {
               e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }
}
