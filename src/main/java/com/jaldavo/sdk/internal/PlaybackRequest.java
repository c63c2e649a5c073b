/*
 * Captures seventeen values at construction. When prepare is called with a PlaybackSession, it
 * forwards them all, together with that session, to the static GameScreenFragment.relaunchPuzzle.
 * Every field is public and final, so the request is a fixed argument bundle that can be prepared
 * more than once with different sessions.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;
import com.rentania.mpuzzle.android.game.data.CutoutData;
import app.pattern.GroupingConfig;

public final class PlaybackRequest implements com.jaldavo.sdk.internal.Preparable {

    public final GameScreenFragment source;

    public final Uri uri;

    public final String cacheKey;

    public final ShapeType format;

    public final TrayInfo renderers;

    public final BackgroundsData loadControl;

    public final MenuData bandwidth;

    /**
     * enableCache, preferSoftware, allowRetry, keepAlive and muted are all booleans passed by
     * position. Reordering them in the constructor or in prepare still compiles but mixes them up.
     */
    public final boolean enableCache;

    public final CutoutData listener;

    public final boolean preferSoftware;

    public final boolean allowRetry;

    public final GroupingConfig sizeInfo;

    public final boolean keepAlive;

    public final boolean muted;

    public final Callback11 extras;

    public final Timeline timeline;

    public final PlaybackExtras extra;

    /**
     * Stores each argument as given, with no null checks. Objects the fields refer to can still
     * change after construction.
     */
    public PlaybackRequest(GameScreenFragment source,
                           Uri uri,
                           String cacheKey,
                           ShapeType format,
                           TrayInfo renderers,
                           BackgroundsData loadControl,
                           MenuData bandwidth,
                           boolean enableCache,
                           CutoutData listener,
                           boolean preferSoftware,
                           boolean allowRetry,
                           GroupingConfig sizeInfo,
                           boolean keepAlive,
                           boolean muted,
                           Callback11 extras,
                           Timeline timeline, PlaybackExtras extra) {
        this.source = source;
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.format = format;
        this.renderers = renderers;
        this.loadControl = loadControl;
        this.bandwidth = bandwidth;
        this.enableCache = enableCache;
        this.listener = listener;
        this.preferSoftware = preferSoftware;
        this.allowRetry = allowRetry;
        this.sizeInfo = sizeInfo;
        this.keepAlive = keepAlive;
        this.muted = muted;
        this.extras = extras;
        this.timeline = timeline;
        this.extra = extra;
    }

    /**
     * Each call reuses the same stored values, so preparing twice relaunches twice, with only the
     * player differing.
     */
    @Override
    public final void prepare(PlaybackSession player) {
        // Arguments go through in field order. The slot after timeline carries extra, and the
        // player comes last.
        GameScreenFragment.relaunchPuzzle(source, uri, cacheKey, format, renderers, loadControl, bandwidth, enableCache, listener, preferSoftware, allowRetry, sizeInfo, keepAlive, muted, extras, timeline, extra, player);
    }
}
