/**
 * Stand-in for the YY permission SDK's YYPerUtils: reports whether the app holds the storage
 * permission, read from the application context the Application hands over at start.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class YYPerUtils {
    private static Context appContext;

    private YYPerUtils() {
    }

    /** Called by the Application at start. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Calls the listener with whether WRITE_EXTERNAL_STORAGE is granted, and that permission's name. */
    public static void sd(OnPerListener listener) {
        if (appContext == null) {
            throw new IllegalStateException("YYPerUtils.init(context) has not been called");
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean granted = appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        listener.result(granted, permission);
    }
}
