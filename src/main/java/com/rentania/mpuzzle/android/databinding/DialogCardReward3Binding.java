/*
 * Binds the dialog_card_reward_3 layout: a ConstraintLayout root with three card containers for
 * coins, stars and video, plus a center Space and a center guideline, all five required. bind
 * looks them up in a fixed order and throws on the first absent id, so a returned binding never
 * holds null. inflate creates the root unattached, adds it to a parent when asked, and then binds
 * it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardReward3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardCoins;

    @NonNull
    public final ConstraintLayout cardStars;

    @NonNull
    public final ConstraintLayout cardVideo;

    /**
     * Required here, unlike the optional centring views of the two-card binding. A layout without
     * center_card_space or center_guideline makes bind throw.
     */
    @NonNull
    public final Space centerCardSpace;

    @NonNull
    public final Guideline centerGuideline;

    private DialogCardReward3Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardCoins,
            @NonNull ConstraintLayout cardStars,
            @NonNull ConstraintLayout cardVideo,
            @NonNull Space centerCardSpace,
            @NonNull Guideline centerGuideline) {
        this.rootView = rootView;
        this.cardCoins = cardCoins;
        this.cardStars = cardStars;
        this.cardVideo = cardVideo;
        this.centerCardSpace = centerCardSpace;
        this.centerGuideline = centerGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardReward3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run in the order coins, stars, video, space, guideline, and id is left at the
        // failing lookup. A missing card_video, for example, is reported even if the later two are
        // missing too.
        missingId: {
            id = R.id.card_coins;
            ConstraintLayout cardCoins = rootView.findViewById(id);
            if (cardCoins == null) {
                break missingId;
            }

            id = R.id.card_stars;
            ConstraintLayout cardStars = rootView.findViewById(id);
            if (cardStars == null) {
                break missingId;
            }

            id = R.id.card_video;
            ConstraintLayout cardVideo = rootView.findViewById(id);
            if (cardVideo == null) {
                break missingId;
            }

            id = R.id.center_card_space;
            Space centerCardSpace = rootView.findViewById(id);
            if (centerCardSpace == null) {
                break missingId;
            }

            id = R.id.center_guideline;
            Guideline centerGuideline = rootView.findViewById(id);
            if (centerGuideline == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new DialogCardReward3Binding((ConstraintLayout) rootView, cardCoins, cardStars,
                    cardVideo, centerCardSpace, centerGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardReward3Binding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardReward3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Attachment, when asked for, is done below so
        // that bind receives the new root, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_card_reward_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
