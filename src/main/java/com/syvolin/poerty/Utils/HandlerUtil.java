/*
 * Posts delayed callbacks on one static main-thread Handler shared by every caller. stop()
 * therefore cancels all pending callbacks, not just those of one caller.
 */
package com.syvolin.poerty.Utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * ms 毫秒后在主线程回调 result(true)。
     */
    public static void start(long ms, final OnTimeResult onTimeResult) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is always given true and always runs on the main thread, whichever
                // thread called start.
                onTimeResult.result(true);
            }
        }, ms);
    }

    /**
     * 取消所有还未执行的回调。
     */
    public static void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface OnTimeResult {
        void result(boolean success);
    }
}
