/*
 * App-level helpers built on the package manager and activity start-up. They read the installed
 * version, check whether a named service is running, log the user out to the login screen, and
 * launch the system installer for a downloaded package.
 */
package com.torvebex.powersale.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.torvebex.powersale.activity.LoginActivity;
import com.torvebex.powersale.app.App;

import java.io.File;
import java.util.List;

public class ApkUtils {

    public static String getVersionName(Context context) {
        try {
            // Reads this app's own package. A failed lookup gives an empty string, just as
            // getVersionCode gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 清除登录及所选公司、计量点等全部缓存，回到登录页并关闭其他页面
     */
    public static void forceOffline(Context context) {
        DataSharedPreferences.clear();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK. Together they empty the existing task so
        // Back cannot return to an earlier screen, and they also allow starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. On Android O and later, the system lists only
        // this app's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares against the fully qualified class name, so className must include the
            // package.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void install(File file) {
        // Starts from the application context, which is why the install intent carries NEW_TASK.
        App.getInstance().startActivity(getInstallIntent(file, App.getInstance()));
    }

    public static Intent getInstallIntent(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N, file URIs may not be passed to other apps. A content URI from the
        // FileProvider with this authority is used instead and read access is granted; the file
        // must lie under a path that provider exposes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.torvebex.powersale.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
