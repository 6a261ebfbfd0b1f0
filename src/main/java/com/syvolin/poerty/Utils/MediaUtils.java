/*
 * Keeps at most one static MediaPlayer. stop() stops and releases it, then clears the field, so a
 * second stop does nothing.
 */
package com.syvolin.poerty.Utils;

import android.media.MediaPlayer;

public class MediaUtils {
    private static MediaPlayer mMediaPlayer;

    /**
     * 停止并释放正在播放的音频（如果有）。
     */
    public static void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
