/*
 * Moves a view's content below the status bar by adding the system status bar height to its top
 * padding.
 */
package com.syvolin.poerty.Utils;

import android.app.Activity;
import android.view.View;

public class StateBarUtil {
    /**
     * 给 view 的顶部加上状态栏的高度，内容不会被状态栏盖住。
     */
    public static void setPadding(Activity activity, View view) {
        int height = 0;
        // getIdentifier returns 0 when the platform defines no such dimension; height then stays 0
        // and the padding is unchanged.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // Adds to the existing top padding, so each call grows it again: 10 px plus a 72 px bar
        // gives 82, and a second call gives 154.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
