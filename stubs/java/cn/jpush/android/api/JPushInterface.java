// Stand-in for the JPush SDK's JPushInterface: with no push host here, the id is made once at random and kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = String.format("%016x", new SecureRandom().nextLong());
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
