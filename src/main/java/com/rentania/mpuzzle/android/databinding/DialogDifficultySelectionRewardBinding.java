/*
 * Gives typed access to the views of the dialog_difficulty_selection_reward layout: a LinearLayout
 * root holding three TextViews and one ImageView. Either inflate overload builds the view tree and
 * passes it to bind, or bind can be called on a tree inflated elsewhere. bind finds each child by
 * id and throws if one is absent, so every field of a constructed instance is non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogDifficultySelectionRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coinsCount;

    @NonNull
    public final ImageView pointIcon;

    @NonNull
    public final TextView pointsCount;

    @NonNull
    public final TextView starsCount;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private DialogDifficultySelectionRewardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView coinsCount, @NonNull ImageView pointIcon,
            @NonNull TextView pointsCount, @NonNull TextView starsCount) {
        this.rootView = rootView;
        this.coinsCount = coinsCount;
        this.pointIcon = pointIcon;
        this.pointsCount = pointsCount;
        this.starsCount = starsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionRewardBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDifficultySelectionRewardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build fitting layout params, and attaching is left to
        // the next step, so passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_difficulty_selection_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDifficultySelectionRewardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id of the latest lookup, so a break leaves it on the missing view
        // for the message below.
        missingId: {
            id = R.id.coinsCount;
            TextView coinsCount = rootView.findViewById(id);
            if (coinsCount == null) {
                break missingId;
            }

            id = R.id.pointIcon;
            ImageView pointIcon = rootView.findViewById(id);
            if (pointIcon == null) {
                break missingId;
            }

            id = R.id.pointsCount;
            TextView pointsCount = rootView.findViewById(id);
            if (pointsCount == null) {
                break missingId;
            }

            id = R.id.starsCount;
            TextView starsCount = rootView.findViewById(id);
            if (starsCount == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new DialogDifficultySelectionRewardBinding((LinearLayout) rootView, coinsCount,
                    pointIcon, pointsCount, starsCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with pointIcon absent, coinsCount passes, id is left at R.id.pointIcon, and its
        // full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
