/*
 * Wraps the dialog card reward probability info layout and exposes its views as typed fields: a
 * RelativeLayout root holding two TextViews. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by ID and throws if one is absent, so a returned binding never holds a null view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardRewardProbabilityInfoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, since the layout's root carries this ID, so bind makes no lookup
     * for it.
     */
    @NonNull
    public final RelativeLayout probabilityPrizes;
    @NonNull
    public final TextView probabilityPrizesDetails;
    @NonNull
    public final TextView probabilityPrizesText;

    private DialogCardRewardProbabilityInfoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout probabilityPrizes,
            @NonNull TextView probabilityPrizesDetails,
            @NonNull TextView probabilityPrizesText
    ) {
        this.rootView = rootView;
        this.probabilityPrizes = probabilityPrizes;
        this.probabilityPrizesDetails = probabilityPrizesDetails;
        this.probabilityPrizesText = probabilityPrizesText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardRewardProbabilityInfoBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardRewardProbabilityInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflates with attach set to false even when asked to attach, so parent only supplies
        // layout params here and the view is added by hand below; with attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_card_reward_probability_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardRewardProbabilityInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that lookup's ID; for
        // example, if the details view is found but the text view is not, the throw reports
        // R.id.probability_prizes_text.
        missingId:
        {
            // The root view itself is the probability_prizes layout.
            RelativeLayout probabilityPrizes = (RelativeLayout) rootView;

            id = R.id.probability_prizes_details;
            TextView probabilityPrizesDetails = rootView.findViewById(id);
            if (probabilityPrizesDetails == null) {
                break missingId;
            }

            id = R.id.probability_prizes_text;
            TextView probabilityPrizesText = rootView.findViewById(id);
            if (probabilityPrizesText == null) {
                break missingId;
            }

            return new DialogCardRewardProbabilityInfoBinding(
                    (RelativeLayout) rootView,
                    probabilityPrizes,
                    probabilityPrizesDetails,
                    probabilityPrizesText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
