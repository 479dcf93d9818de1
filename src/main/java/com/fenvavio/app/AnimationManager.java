/*
 * Shows and hides a row of three bouncing loading dots, each starting 150 ms after the one before
 * so they move in a wave. startDots and stopDots share one main-thread handler: a stop is posted
 * with a delay, and a start cancels any stop still waiting.
 */
package com.fenvavio.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class AnimationManager {

    private final Context       context;
    private final LinearLayout  loadingDots;
    private final View          dot1, dot2, dot3;
    private final Handler       mainHandler = new Handler(Looper.getMainLooper());

    public AnimationManager(Context context, LinearLayout loadingDots, View dot1, View dot2, View dot3) {
        this.context     = context;
        this.loadingDots = loadingDots;
        this.dot1        = dot1;
        this.dot2        = dot2;
        this.dot3        = dot3;
    }

    /**
     * Drops any pending delayed stop, so a new load keeps the dots. Does nothing more while the
     * dots are already visible, so repeated calls do not restart the bounce.
     */
    public void startDots() {
        mainHandler.removeCallbacksAndMessages(null);
        if (loadingDots == null || loadingDots.getVisibility() == View.VISIBLE) return;

        loadingDots.setVisibility(View.VISIBLE);

        Animation b1 = AnimationUtils.loadAnimation(context, R.anim.bounce);
        Animation b2 = AnimationUtils.loadAnimation(context, R.anim.bounce);
        Animation b3 = AnimationUtils.loadAnimation(context, R.anim.bounce);

        b1.setStartOffset(0);
        b2.setStartOffset(150);
        b3.setStartOffset(300);

        dot1.startAnimation(b1);
        dot2.startAnimation(b2);
        dot3.startAnimation(b3);
    }

    /**
     * Hides only if still visible when the delay ends; a startDots call within the delay cancels
     * it, so brief gaps between loads do not flicker.
     */
    public void stopDots(int delayMs) {
        mainHandler.postDelayed(() -> {
            if (loadingDots != null && loadingDots.getVisibility() == View.VISIBLE) {
                dot1.clearAnimation();
                dot2.clearAnimation();
                dot3.clearAnimation();
                loadingDots.setVisibility(View.GONE);
            }
        }, delayMs);
    }
}
