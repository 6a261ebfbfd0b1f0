/*
 * Draws SNOW_COUNT circles falling through the view's own area. Flake state lives in parallel
 * arrays indexed by flake number. startAnimation seeds the arrays and posts mFrame. mFrame moves
 * each flake, recycles those past the bottom, redraws and reposts itself every FRAME_MS. mRunning
 * gates both the frame loop and onDraw. stopAnimationNow clears it, removes the queued frame and
 * hides the view.
 */
package com.syvolin.poerty.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 飘雪特效：startAnimation 之后雪花从上往下飘落，stopAnimationNow 立即停止并清空。
 */
public class SnowFlyView extends View {
    /**
     * Fixed flake count; each per-flake array below is sized by it.
     */
    private static final int SNOW_COUNT = 40;
    /**
     * About 33 frames per second: a flake moving 2 px per frame falls roughly 67 px per second.
     */
    private static final long FRAME_MS = 30;

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Parallel arrays: index i in each of them describes the same flake.
     */
    private final float[] mX = new float[SNOW_COUNT];
    private final float[] mY = new float[SNOW_COUNT];
    private final float[] mRadius = new float[SNOW_COUNT];
    private final float[] mSpeed = new float[SNOW_COUNT];
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Once mRunning is false the runnable returns without reposting itself, so the loop
            // ends.
            if (!mRunning) {
                return;
            }
            for (int i = 0; i < SNOW_COUNT; i++) {
                mY[i] += mSpeed[i];
                // Height is read every frame, so a resize takes effect at once. A flake past the
                // bottom restarts one radius above the top, fully out of view, at a new random x.
                if (mY[i] > getHeight()) {
                    resetFlake(i, -mRadius[i]);
                }
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public SnowFlyView(Context context) {
        this(context, null);
    }

    public SnowFlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xccffffff);
        // Starts invisible; only startAnimation makes it visible.
        setVisibility(INVISIBLE);
    }

    public void startAnimation() {
        // A second start while running is ignored, so flakes are not reseeded and mFrame is not
        // posted twice.
        if (mRunning) {
            return;
        }
        for (int i = 0; i < SNOW_COUNT; i++) {
            // A random start height spreads flakes over the whole view at once. Before layout,
            // width and height are 0, and max(...,1) keeps positions between 0 and 1 px.
            resetFlake(i, mRandom.nextFloat() * Math.max(getHeight(), 1));
        }
        mRunning = true;
        setVisibility(VISIBLE);
        post(mFrame);
    }

    public void stopAnimationNow() {
        mRunning = false;
        // Removing the queued frame stops the loop now rather than one frame later.
        removeCallbacks(mFrame);
        setVisibility(INVISIBLE);
        // Redraws so that onDraw, now seeing mRunning false, paints nothing.
        invalidate();
    }

    private void resetFlake(int i, float y) {
        // Sizes are in dp scaled by density: radius 1.5 to 4 dp and speed 1 to 4 dp per frame. At
        // density 2 that is 3 to 8 px and 2 to 8 px.
        float density = getResources().getDisplayMetrics().density;
        mX[i] = mRandom.nextFloat() * Math.max(getWidth(), 1);
        mY[i] = y;
        mRadius[i] = (1.5f + mRandom.nextFloat() * 2.5f) * density;
        mSpeed[i] = (1f + mRandom.nextFloat() * 3f) * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        for (int i = 0; i < SNOW_COUNT; i++) {
            canvas.drawCircle(mX[i], mY[i], mRadius[i], mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here drops the pending frame callback when the view leaves its window.
        stopAnimationNow();
        super.onDetachedFromWindow();
    }
}
