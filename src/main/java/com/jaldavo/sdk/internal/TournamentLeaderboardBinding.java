/*
 * Holds typed references to the views of the tournament leaderboard layout. inflate creates
 * TournamentLayoutIds.tournament_leaderboard and passes it to bind, which looks up children in a
 * fixed order and builds the unchanging binding through the private constructor. Most views are
 * required, and a missing one makes bind throw a NullPointerException naming it. Five views are
 * optional and stored as null when absent: a guideline, the league-up message, two player images
 * and the title background. getRoot returns the bound FrameLayout.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class TournamentLeaderboardBinding implements RootViewHolder {

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Space bodySpace;
    @NonNull
    public final ClickableImageView closeButton;
    @NonNull
    public final View contentDisabler;
    /**
     * May be null when the inflated layout has no view with this ID.
     */
    @Nullable
    public final Guideline contentLeftGuideline;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final RecyclerView leaderboardList;
    @NonNull
    public final FrameLayout leaderboardListContainer;
    @Nullable
    public final TextView leagueUpMessage;
    @NonNull
    public final ImageView leaguesBackground;
    @NonNull
    public final RecyclerView leaguesList;
    @NonNull
    public final FrameLayout leaguesListContainer;
    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final TextView loadingMessage;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @Nullable
    public final ImageView playersBackground;
    @Nullable
    public final ImageView playersFrame;
    @NonNull
    public final Space playersSpace;
    @NonNull
    public final ClockTimer timer;
    @NonNull
    public final TextView title;
    @Nullable
    public final ImageView titleBackground;

    /**
     * Called only from bind, which supplies null for any optional view it did not find.
     */
    private TournamentLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull Space body, @NonNull ClickableImageView closeBtn, @NonNull View contentDisabler, @Nullable Guideline contentLeftGl, @NonNull ImageView infoButton, @NonNull RecyclerView leaderboardList, @NonNull FrameLayout leaderboardListContainer, @Nullable TextView leagueUpMessage, @NonNull ImageView leaguesBg, @NonNull RecyclerView leaguesList, @NonNull FrameLayout leaguesListContainer, @NonNull Group loadingGroup, @NonNull TextView loadingMessage, @NonNull ProgressBar loadingProgressBar, @Nullable ImageView playersBg, @Nullable ImageView playersFrame, @NonNull Space playersSpace, @NonNull ClockTimer timer, @NonNull TextView title, @Nullable ImageView titleBg) {
        this.rootLayout = rootView;
        this.bodySpace = body;
        this.closeButton = closeBtn;
        this.contentDisabler = contentDisabler;
        this.contentLeftGuideline = contentLeftGl;
        this.infoButton = infoButton;
        this.leaderboardList = leaderboardList;
        this.leaderboardListContainer = leaderboardListContainer;
        this.leagueUpMessage = leagueUpMessage;
        this.leaguesBackground = leaguesBg;
        this.leaguesList = leaguesList;
        this.leaguesListContainer = leaguesListContainer;
        this.loadingGroup = loadingGroup;
        this.loadingMessage = loadingMessage;
        this.loadingProgressBar = loadingProgressBar;
        this.playersBackground = playersBg;
        this.playersFrame = playersFrame;
        this.playersSpace = playersSpace;
        this.timer = timer;
        this.title = title;
        this.titleBackground = titleBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Each required lookup first stores its ID in i, so the final throw can name the view that was
     * missing. For example, if leagues_list is absent, i holds IdResources.leagues_list and the
     * message carries that resource name.
     */
    @NonNull
    public static TournamentLeaderboardBinding bind(@NonNull View rootView) {
        int i = IdResources.body;
        Space body = (Space) ViewBindings.findChildViewById(rootView, i);
        if (body != null) {
            i = IdResources.close_btn;
            ClickableImageView closeBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, i);
            if (closeBtn != null) {
                i = IdResources.content_disabler;
                View contentDisabler = ViewBindings.findChildViewById(rootView, i);
                if (contentDisabler != null) {
                    // Optional view: may be absent in some layout variants
                    Guideline contentLeftGl = (Guideline) ViewBindings.findChildViewById(rootView, IdResources.content_left_gl);
                    i = IdResources.info_btn;
                    ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (infoButton != null) {
                        i = IdResources.leaderboard_list;
                        RecyclerView leaderboardList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                        if (leaderboardList != null) {
                            i = IdResources.leaderboard_list_container;
                            FrameLayout leaderboardListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (leaderboardListContainer != null) {
                                // Optional lookups pass their ID directly without touching i, so
                                // they neither stop the chain nor change which ID a later failure
                                // reports.
                                TextView leagueUpMessage = (TextView) ViewBindings.findChildViewById(rootView, IdResources.league_up_message);
                                i = IdResources.leagues_bg;
                                ImageView leaguesBg = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (leaguesBg != null) {
                                    i = IdResources.leagues_list;
                                    RecyclerView leaguesList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (leaguesList != null) {
                                        i = IdResources.leagues_list_container;
                                        FrameLayout leaguesListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (leaguesListContainer != null) {
                                            i = IdResources.loading_group;
                                            Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                                            if (loadingGroup != null) {
                                                i = IdResources.loading_message;
                                                TextView loadingMessage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (loadingMessage != null) {
                                                    i = IdResources.loading_progress_bar;
                                                    ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                                    if (loadingProgressBar != null) {
                                                        // Both player images are optional; a null result is
                                                        // kept and forwarded to the constructor.
                                                        ImageView playersBg = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.players_bg);
                                                        ImageView playersFrame = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.players_frame);
                                                        i = IdResources.players_space;
                                                        Space playersSpace = (Space) ViewBindings.findChildViewById(rootView, i);
                                                        if (playersSpace != null) {
                                                            i = IdResources.timer;
                                                            ClockTimer timer = (ClockTimer) ViewBindings.findChildViewById(rootView, i);
                                                            if (timer != null) {
                                                                i = IdResources.title;
                                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (title != null) {
                                                                    // The last optional lookup; its result may be null
                                                                    // without affecting construction.
                                                                    ImageView titleBg = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.title_bg);
                                                                    // The root is cast, not looked up, so a root that is
                                                                    // not a FrameLayout throws ClassCastException here,
                                                                    // after every required lookup has succeeded.
                                                                    return new TournamentLeaderboardBinding((FrameLayout) rootView, body, closeBtn, contentDisabler, contentLeftGl, infoButton, leaderboardList, leaderboardListContainer, leagueUpMessage, leaguesBg, leaguesList, leaguesListContainer, loadingGroup, loadingMessage, loadingProgressBar, playersBg, playersFrame, playersSpace, timer, title, titleBg);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required lookup returned null, with i still holding that lookup's
        // ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TournamentLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout's own root, which
        // bind needs; the attachment follows separately.
        View root = inflater.inflate(TournamentLayoutIds.tournament_leaderboard, parent, false);
        // A true attachToParent requires a non-null parent, because parent.addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
