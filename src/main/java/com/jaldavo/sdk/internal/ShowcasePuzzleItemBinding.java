/*
 * View binding for the showcase puzzle item layout. It exposes the ConstraintLayout root and
 * eleven required children: five image views, two text badges, a progress bar, a labels container,
 * a plain glow view and a nested binding for the corner label. inflate builds the layout and
 * delegates to bind. bind looks the children up in a fixed order, stops at the first missing ID
 * and throws with that ID's resource name.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ShowcasePuzzleItemBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedBgColoredTextLabel badgeCoins;

    @NonNull
    public final RoundedBgColoredTextLabel badgeFree;

    @NonNull
    public final ClickableImageView badgeVip;

    @NonNull
    public final ClickableImageView border;

    @NonNull
    public final ClickableImageView btnDelete;

    @NonNull
    public final ClickableImageView frameSolved;

    /**
     * Kept as a plain View; the only requirement is that it is present.
     */
    @NonNull
    public final View glowMask;

    /**
     * Not a raw view but a nested binding created from the label_corner child, which gives access
     * to that included layout's own views.
     */
    @NonNull
    public final ClipBindingView labelCorner;

    @NonNull
    public final LinearLayout labelsContainer;

    @NonNull
    public final ClickableImageView puzzleImage;

    @NonNull
    public final ProgressBar puzzleProgress;

    private ShowcasePuzzleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedBgColoredTextLabel badgeCoins,
            @NonNull RoundedBgColoredTextLabel badgeFree, @NonNull ClickableImageView badgeVip,
            @NonNull ClickableImageView border, @NonNull ClickableImageView btnDelete,
            @NonNull ClickableImageView frameSolved, @NonNull View glowMask,
            @NonNull ClipBindingView labelCorner, @NonNull LinearLayout labelsContainer,
            @NonNull ClickableImageView puzzleImage, @NonNull ProgressBar puzzleProgress) {
        this.rootView = rootView;
        this.badgeCoins = badgeCoins;
        this.badgeFree = badgeFree;
        this.badgeVip = badgeVip;
        this.border = border;
        this.btnDelete = btnDelete;
        this.frameSolved = frameSolved;
        this.glowMask = glowMask;
        this.labelCorner = labelCorner;
        this.labelsContainer = labelsContainer;
        this.puzzleImage = puzzleImage;
        this.puzzleProgress = puzzleProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcasePuzzleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching happens afterward through addView, so
        // a null parent combined with attachToParent true would throw.
        View root = inflater.inflate(LayoutIds.showcase_puzzle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowcasePuzzleItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that failed. For
        // example, it holds glow_mask if the first six views were found but that one was not.
        int id;
        missingId: {
            id = ViewIds7.badge_coins;
            RoundedBgColoredTextLabel badgeCoins = (RoundedBgColoredTextLabel) ViewBindings.findChildViewById(rootView, id);
            if (badgeCoins == null) {
                break missingId;
            }

            id = ViewIds7.badge_free;
            RoundedBgColoredTextLabel badgeFree = (RoundedBgColoredTextLabel) ViewBindings.findChildViewById(rootView, id);
            if (badgeFree == null) {
                break missingId;
            }

            id = ViewIds7.badge_vip;
            ClickableImageView badgeVip = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeVip == null) {
                break missingId;
            }

            id = ViewIds7.border;
            ClickableImageView border = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = ViewIds7.btn_delete;
            ClickableImageView btnDelete = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = ViewIds7.frameSolved;
            ClickableImageView frameSolved = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (frameSolved == null) {
                break missingId;
            }

            id = ViewIds7.glow_mask;
            // No cast is applied here, so a view of any type with this ID is accepted.
            View glowMask = ViewBindings.findChildViewById(rootView, id);
            if (glowMask == null) {
                break missingId;
            }

            id = ViewIds7.label_corner;
            View labelCorner = ViewBindings.findChildViewById(rootView, id);
            if (labelCorner == null) {
                break missingId;
            }
            // Built right after the null check and before the remaining lookups. It is therefore
            // created even when a later lookup fails and the result is thrown away.
            ClipBindingView binding_labelCorner = ClipBindingView.bind(labelCorner);

            id = ViewIds7.labels_container;
            LinearLayout labelsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelsContainer == null) {
                break missingId;
            }

            id = ViewIds7.puzzle_image;
            ClickableImageView puzzleImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (puzzleImage == null) {
                break missingId;
            }

            id = ViewIds7.puzzle_progress;
            ProgressBar puzzleProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (puzzleProgress == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so the layout must use that type as its root.
            return new ShowcasePuzzleItemBinding((ConstraintLayout) rootView, badgeCoins, badgeFree,
                    badgeVip, border, btnDelete, frameSolved, glowMask, binding_labelCorner,
                    labelsContainer, puzzleImage, puzzleProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message ends with the resource name of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
