/*
 * Tints or hides the status bar of the activity given to the constructor. Both methods only add
 * window flags and never clear them, so nothing in this class undoes hide.
 */
package com.syvolin.poerty.Class;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

public class StatusBar {
    private Activity mActivity;

    public StatusBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置状态栏颜色，colorRes 是颜色资源。
     */
    public void setColor(int colorRes) {
        // The bar-background flag must be set for setStatusBarColor to take effect; colorRes is a
        // resource ID, so it is turned into a color value first.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * 隐藏状态栏。
     */
    public void hide() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
