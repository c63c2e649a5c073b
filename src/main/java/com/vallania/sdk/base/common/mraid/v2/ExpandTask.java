/*
 * Runnable that defers a call to the layout manager's expandLayout. It keeps the context,
 * fullscreen flag and orientation code given at construction, so the expand runs later with
 * exactly those arguments on whatever thread executes the task.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;

/**
 * Runs the layout manager's expand with the captured arguments.
 */
public final class ExpandTask implements Runnable {

    public final LayoutManager layout;
    public final Context context;
    public final boolean useFullscreen;
    public final int orientationCode;

    public ExpandTask(LayoutManager layout, Context context, boolean useFullscreen, int orientationCode) {
        this.layout = layout;
        this.context = context;
        this.useFullscreen = useFullscreen;
        this.orientationCode = orientationCode;
    }

    @Override
    public final void run() {
        layout.expandLayout(context, useFullscreen, orientationCode);
    }
}
