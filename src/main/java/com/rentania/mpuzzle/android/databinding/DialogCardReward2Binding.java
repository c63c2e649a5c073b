/*
 * Binds the dialog_card_reward_2 layout: a ConstraintLayout root with two required card
 * containers, coins and stars, and two optional centring views. bind requires the two cards and
 * throws, naming the first missing one. It stores the guideline and the space exactly as found,
 * null included. inflate creates the root unattached, adds it to a parent when asked, and binds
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

public final class DialogCardReward2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardCoins;

    @NonNull
    public final ConstraintLayout cardStars;

    /**
     * bind does not insist on this view, so the field is null when the layout has no
     * center_guideline; callers must check before use.
     */
    @Nullable
    public final Guideline centerGuideline;

    /**
     * This view is also optional; the field is null when center_view is absent.
     */
    @Nullable
    public final Space centerView;

    private DialogCardReward2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardCoins,
            @NonNull ConstraintLayout cardStars,
            @Nullable Guideline centerGuideline,
            @Nullable Space centerView) {
        this.rootView = rootView;
        this.cardCoins = cardCoins;
        this.cardStars = cardStars;
        this.centerGuideline = centerGuideline;
        this.centerView = centerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardReward2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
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

            // From here on id is reassigned without a null check, so a missing optional view never
            // reaches the error path, and the block returns normally.
            id = R.id.center_guideline;
            Guideline centerGuideline = rootView.findViewById(id);

            // This id comes from a separate R class in another package, not from the app's own R
            // used for every other lookup.
            id = com.evrito.mopub.R.id.center_view;
            Space centerView = rootView.findViewById(id);

            return new DialogCardReward2Binding((ConstraintLayout) rootView, cardCoins, cardStars,
                    centerGuideline, centerView);
        }
        // Reached only when card_coins or card_stars is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardReward2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardReward2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_card_reward_2, parent, false);
        // attachToParent true needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
