/*
 * Turns game and ad events into analytics calls. Most methods build a map of extras and pass it,
 * with an event name, to the event sender. Ad-loaded, revenue and user-property calls go to the
 * AdManagerHolder singleton instead. The collaborators are injected once through the constructor,
 * and a level change fans out to four of them.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import com.rentania.utils.AppContext;

public class AnalyticsTracker2 {
    private Context context;
    private AnalyticsManager preferences;
    private AnalyticsEvents sessionStore;
    private AnalyticsLogger2 progressStore;
    private AnalyticsTracker3 eventSender;

    public AnalyticsTracker2(Context context, AnalyticsManager preferences, AnalyticsEvents sessionStore,
                             AnalyticsLogger2 progressStore, AnalyticsTracker3 eventSender) {
        this.context = context;
        this.preferences = preferences;
        this.sessionStore = sessionStore;
        this.progressStore = progressStore;
        this.eventSender = eventSender;
    }

    /**
     * Omits FromLocation when it is null instead of storing a null value. The session id comes
     * from the AnalyticsManager singleton, not from the injected preferences. After logging, the
     * same network and ad type go to AdManagerHolder.
     */
    public void trackAdWatched(Context ctx, String network, PlaceholderEmpty adType, @Nullable final String fromLocation) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("Network", network);
        extras.put("Ad_Type", adType.getAnalyticsValue());
        if (fromLocation != null) {
            extras.put("FromLocation", fromLocation);
        }
        extras.put("SessionId", AnalyticsManager.getInstance().sessionId);
        eventSender.logEvent(ctx, "Ad_Watched", extras);
        AdManagerHolder.getInstance().onAdLoaded(network, adType);
    }

    public void trackAdRevenue(Double revenue, String network, String placement) {
        AdManagerHolder.getInstance().onRevenueTracked(revenue, network, placement);
    }

    public void trackFacebookLogin(String facebookId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("facebook_user_id", facebookId);
        // Uses the application context from AppContext, because no context is passed in.
        eventSender.logEvent(AppContext.getInstance().getAppContext(), "FBLoginEvent", extras);
    }

    public void trackFirstPuzzleSolved(Context ctx) {
        eventSender.logSimpleEvent(ctx, "first_puzzle_solved");
    }

    /**
     * Passes the same level to the session store, preferences, progress store and sender, in that
     * order. The sender gets the context captured at construction.
     */
    public void onPuzzleCountChanged(int level) {
        sessionStore.onLevelReached(level);
        preferences.trackLevelUp(level);
        progressStore.logLevelUp(level);
        eventSender.logPuzzleCount(context, level);
    }

    public void trackPackDownloaded(String packId, String source) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("PackID", packId);
        extras.put("Source ", source);
        eventSender.logEvent(AppContext.getInstance().getAppContext(), "pack_downloaded", extras);
    }

    public void trackPuzzleComplete(Context ctx, PuzzleType puzzleType, String packId, String puzzleId, boolean rotation, int difficulty) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("TypeOfPuzzle", puzzleType.toString());
        extras.put("PackID", packId);
        extras.put("PuzzleID ", puzzleId);
        extras.put("Rotation", rotation);
        extras.put("Difficulty", difficulty);
        eventSender.logEvent(ctx, "puzzle_complete", extras);
    }

    public void trackPuzzlesAssembled(Context ctx, int ptptCount) {
        // Logs only when the count equals exactly 5, so a count of 4 or 6 sends nothing. The
        // logged value is the string true.
        if (ptptCount == 5) {
            eventSender.logEventWithValue(ctx, "5 puzzles assembled", "true");
        }
    }

    public void setUserProperty(String property, String value) {
        // Nothing reaches the event sender here; the pair only goes to
        // AdManagerHolder.onOrderStarted.
        AdManagerHolder.getInstance().onOrderStarted(property, value);
    }

    public void setUserPropertyNumeric(String property, String value, double amount) {
        // The amount travels with the pair to onPurchaseTracked; no analytics event is logged.
        AdManagerHolder.getInstance().onPurchaseTracked(property, value, amount);
    }
}
