/*
 * Binds the dialog_card_reward_1_stars layout: a ConstraintLayout root and one required child, the
 * ConstraintLayout card_stars. inflate creates the root unattached, adds it to a parent when
 * asked, and calls bind. bind either returns both views or throws, naming the missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardReward1StarsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardStars;

    private DialogCardReward1StarsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardStars) {
        this.rootView = rootView;
        this.cardStars = cardStars;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardReward1StarsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // There is only one lookup, so when the block is left early the error always names
        // card_stars.
        missingId: {
            id = R.id.card_stars;
            ConstraintLayout cardStars = rootView.findViewById(id);
            if (cardStars == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root of another type throws
            // ClassCastException here.
            return new DialogCardReward1StarsBinding((ConstraintLayout) rootView, cardStars);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardReward1StarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardReward1StarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, supplies layout params without attaching. The view is added below
        // only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_card_reward_1_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
