/**
 * Stand-in for Bugly's upgrade module Beta. The real check needs Tencent's upgrade server and the
 * SDK's native libraries, neither of which runs here, so checkUpgrade only says so in a toast.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {
    private static Context appContext;

    private Beta() {
    }

    /** Called by the Application at start. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void checkUpgrade() {
        if (appContext == null) {
            throw new IllegalStateException("Beta.init(context) has not been called");
        }
        Toast.makeText(appContext, "升级服务不可用：当前已是本地版本", Toast.LENGTH_SHORT).show();
    }
}
