package com.syvolin.poerty.AD;

import android.content.Context;

/**
 * Stand-in for the app's ad wrapper: the ad network is not rebuilt here. No ad is shown; every
 * request ends at once with result(false), so the caller goes on. mIsGDT and isCheck stay false,
 * so every path the screens have stays reachable.
 */
public class ADSDK {
    public static boolean mIsGDT = false;
    public static boolean isCheck = false;
    /**
     * 隐私政策网址里本应用的目录名。
     */
    public static String appFlag = "poerty";

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void showAD(Context context, boolean isCheck, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean success);
    }
}
