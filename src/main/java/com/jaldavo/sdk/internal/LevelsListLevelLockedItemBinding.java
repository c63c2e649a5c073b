/*
 * Turns an inflated locked level-list item into an object with typed, final references to its
 * child views. inflate creates the layout from LevelsListLayouts.levels_list_level_locked_item,
 * attaches it only if asked, and passes the root to bind. bind finds seven children by their
 * LevelsListIds, in a fixed order, and builds the binding only when all of them exist. The root
 * must be a CardView, and the progress bar must be a FloatProgressBar, because bind casts both.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import levelslist.res.LevelsListIds;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;

public final class LevelsListLevelLockedItemBinding implements RootViewHolder {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView level;
    @NonNull
    public final FloatProgressBar progressBar;
    @NonNull
    public final ImageView progressBarBg;
    @NonNull
    public final ImageView progressTicketImg;
    @NonNull
    public final TextView progressTxt;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final ImageView separator;

    /**
     * Private so that only bind can create instances, and only once every child was found, which
     * keeps every field non-null.
     */
    private LevelsListLevelLockedItemBinding(@NonNull CardView rootView, @NonNull TextView level, @NonNull FloatProgressBar progressBar, @NonNull ImageView progressBarBg, @NonNull ImageView progressTicketImg, @NonNull TextView progressTxt, @NonNull ImageView rewardIcon, @NonNull ImageView separator) {
        this.rootView = rootView;
        this.level = level;
        this.progressBar = progressBar;
        this.progressBarBg = progressBarBg;
        this.progressTicketImg = progressTicketImg;
        this.progressTxt = progressTxt;
        this.rewardIcon = rewardIcon;
        this.separator = separator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LevelsListLevelLockedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is never attached by the inflater itself, so the
        // returned view is the item's root and not the parent.
        View root = inflater.inflate(LevelsListLayouts.levels_list_level_locked_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelsListLevelLockedItemBinding bind(@NonNull View rootView) {
        TextView level = (TextView) ViewBindings.findChildViewById(rootView, LevelsListIds.level);
        // Unlike the lookup-then-assign order elsewhere, each lookup here is followed by storing
        // its ID before the null check. A failing check therefore still leaves id naming the view
        // that was missing; for example, a missing reward_icon leaves id set to reward_icon.
        int id = LevelsListIds.level;
        if (level != null) {
            FloatProgressBar progressBar = (FloatProgressBar) ViewBindings.findChildViewById(rootView, LevelsListIds.progress_bar);
            id = LevelsListIds.progress_bar;
            if (progressBar != null) {
                ImageView progressBarBg = (ImageView) ViewBindings.findChildViewById(rootView, LevelsListIds.progress_bar_bg);
                id = LevelsListIds.progress_bar_bg;
                if (progressBarBg != null) {
                    ImageView progressTicketImg = (ImageView) ViewBindings.findChildViewById(rootView, LevelsListIds.progress_ticket_img);
                    id = LevelsListIds.progress_ticket_img;
                    if (progressTicketImg != null) {
                        TextView progressTxt = (TextView) ViewBindings.findChildViewById(rootView, LevelsListIds.progress_txt);
                        id = LevelsListIds.progress_txt;
                        if (progressTxt != null) {
                            ImageView rewardIcon = (ImageView) ViewBindings.findChildViewById(rootView, LevelsListIds.reward_icon);
                            id = LevelsListIds.reward_icon;
                            if (rewardIcon != null) {
                                ImageView separator = (ImageView) ViewBindings.findChildViewById(rootView, LevelsListIds.separator);
                                id = LevelsListIds.separator;
                                if (separator != null) {
                                    // Reached only with all seven children present; a root that is
                                    // not a CardView fails the cast with ClassCastException.
                                    return new LevelsListLevelLockedItemBinding((CardView) rootView, level, progressBar, progressBarBg, progressTicketImg, progressTxt, rewardIcon, separator);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the resource name makes the missing view readable
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
