/*
 * Singleton for the whole process that hands out ad views. It reuses a recycled view when one
 * exists and otherwise creates a video player view, a banner web view or an interstitial web view
 * according to the ad type. Views are tracked in two lists, attached and recycled, and the most
 * recently created view is remembered. Neither getInstance nor any list operation takes a lock.
 */
package com.jaldavo.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.jaldavo.sdk.internal.main.exceptions.AdException;
import com.jaldavo.sdk.internal.rendering.video.ExoPlayerView;
import com.jaldavo.sdk.internal.rendering.views.webview.JaldavoWebViewBanner;
import com.jaldavo.sdk.internal.rendering.views.webview.JaldavoWebViewInterstitial;

import java.util.ArrayList;

public class ViewPool {
    private ArrayList<View> attachedViews = new ArrayList<>();
    private ArrayList<View> recycledViews = new ArrayList<>();

    private View currentView;

    /**
     * The static reference keeps the pool, and every view in its lists, alive until clear()
     * empties them.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewPool instance;

    private ViewPool() {
    }

    public static ViewPool getInstance() {
        if (instance == null) {
            instance = new ViewPool();
        }
        return instance;
    }

    /**
     * Moves a view into the attached list, adding it only if it is absent so it never appears
     * twice, and removes it from the recycled list.
     */
    private void restoreView(View view) {
        if (!this.attachedViews.contains(view)) {
            this.attachedViews.add(view);
        }
        this.recycledViews.remove(view);
    }

    /**
     * Adds the view to the attached list only when it is in neither list; a view already in either
     * list stays where it is.
     */
    public void recycleView(View view) {
        if (!this.attachedViews.contains(view) && !this.recycledViews.contains(view)) {
            this.attachedViews.add(view);
        }
    }

    public void clear() {
        attachedViews.clear();
        recycledViews.clear();

        currentView = null;
    }

    public View obtainView(Context context, AdPlaybackListener listener, AdViewType adType, AdConfiguration properties) throws AdException {
        // A null context is rejected with an AdException before any reuse or creation.
        if (context == null) {
            throw new AdException("SDK internal error", "Context is null");
        }

        // Reuse path: the first recycled view is detached from its parent and moved into the
        // attached list, and the method returns the last entry of the attached list.
        if (this.recycledViews != null && this.recycledViews.size() > 0) {
            View recycledView = this.recycledViews.get(0);
            Views.detach(recycledView);
            restoreView(recycledView);
            return this.attachedViews.get(this.attachedViews.size() - 1);
        }

        // An ad type matching none of the cases leaves currentView unchanged, and that earlier
        // value is what gets registered and returned.
        switch (adType) {
            case VAST:
                currentView = new ExoPlayerView(context, listener);
                break;
            case BANNER:
                currentView = new JaldavoWebViewBanner(context, properties);
                break;
            case INTERSTITIAL:
                currentView = new JaldavoWebViewInterstitial(context, properties);
                break;
        }

        recycleView(currentView);

        return currentView;
    }
}
