/*
 * A linear RecyclerView layout manager whose horizontal scrolling can be switched off and on at
 * run time.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SnappyLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public SnappyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SnappyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * Answers from the flag alone and skips the base class's orientation check, so a vertical list
     * also reports horizontal scrolling while the flag is true.
     */
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled;
    }
}
