/*
 * Keeps a vertical linear list's smooth scrolls at a fixed speed per inch and lets vertical
 * scrolling be switched off. Each smoothScrollToPosition call puts its target on the one shared
 * scroller and starts it. getSpeedScroller hands out that same instance.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithCustomScrollSpeed extends LinearLayoutManager {
    /**
     * Created once and reused, so each smooth scroll overwrites the previous target position.
     */
    private SpeedSmoothScroller speedScroller;
    private boolean scrollEnabled = true;

    LinearLayoutManagerWithCustomScrollSpeed(Context context) {
        super(context);
        speedScroller = new SpeedSmoothScroller(context);
    }

    SpeedSmoothScroller getSpeedScroller() {
        return speedScroller;
    }

    void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, RecyclerView treats the list as not vertically scrollable, so vertical drags
        // and flings do nothing.
        return scrollEnabled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        speedScroller.setTargetPosition(position);
        startSmoothScroll(speedScroller);
    }

    static class SpeedSmoothScroller extends LinearSmoothScroller {

        private SpeedSmoothScroller(Context ctx) {
            super(ctx);
        }

        // One inch of scrolling takes 100 ms regardless of screen density.
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 420 dpi this gives 100 / 420 ≈ 0.24 ms per pixel.
            return 100f / displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForDeceleration(int dx) {
            return super.calculateTimeForDeceleration(dx);
        }
    }
}
