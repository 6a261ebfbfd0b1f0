/*
 * Keeps one static TextToSpeech engine tied to the application context and recreates it only when
 * that context differs. startSlow stores pitch and rate. It then speaks at once if the engine is
 * ready, or parks the text in mPendingText. onInit speaks whatever is parked once initialization
 * succeeds. speak reads the stored pitch and rate at the moment it speaks.
 */
package com.syvolin.poerty.Utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 用系统的 TextToSpeech 朗读中文。引擎初始化完成前的朗读请求会在初始化后补上。
 */
public class TTSUtil {
    private static Context mAppContext;
    private static TextToSpeech mTextToSpeech;
    private static boolean mReady;
    private static String mPendingText;
    private static float mPitch = 1.0f;
    private static float mRate = 1.0f;

    public static void startNormal(Context context, String text) {
        startSlow(context, text, 1.0f, 1.0f);
    }

    public static void startSlow(Context context, String text, float pitch, float rate) {
        mPitch = pitch;
        mRate = rate;
        // Compares application contexts by identity; a different one shuts the old engine down
        // before replacing it.
        if (mTextToSpeech == null || mAppContext != context.getApplicationContext()) {
            if (mTextToSpeech != null) {
                mTextToSpeech.shutdown();
            }
            mAppContext = context.getApplicationContext();
            mReady = false;
            // Only the latest request is kept: a second call before init overwrites the first.
            mPendingText = text;
            mTextToSpeech = new TextToSpeech(mAppContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    mReady = status == TextToSpeech.SUCCESS;
                    if (mReady) {
                        mTextToSpeech.setLanguage(Locale.CHINA);
                        if (mPendingText != null) {
                            // Reads the static field, so the newest parked text is spoken, with
                            // the pitch and rate of the newest call.
                            speak(mPendingText);
                            mPendingText = null;
                        }
                    }
                }
            });
        } else if (mReady) {
            speak(text);
        } else {
            mPendingText = text;
        }
    }

    private static void speak(String text) {
        mTextToSpeech.setPitch(mPitch);
        mTextToSpeech.setSpeechRate(mRate);
        // QUEUE_FLUSH drops anything still being spoken or queued, so each request interrupts the
        // previous one.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public static void stop() {
        // Clearing the parked text stops an engine that finishes initializing later from speaking
        // it.
        mPendingText = null;
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }
}
