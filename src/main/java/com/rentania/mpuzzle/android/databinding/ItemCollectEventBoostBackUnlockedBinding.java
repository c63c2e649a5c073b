/*
 * Holds typed references to the seven child views of the item_collect_event_boost_back_unlocked
 * layout, which sit under a ConstraintLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID and throws if any is absent, so every public
 * field is non-null once an instance exists. The fields are final, so one instance stays tied to
 * the one tree it was bound to.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

/**
 * The constructor is private, so instances can only come from bind, after the root cast and all
 * seven lookups have succeeded.
 */
public final class ItemCollectEventBoostBackUnlockedBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView boostUnlockedValue;

    @NonNull
    public final TextView boostUnlockedValueShadow;

    @NonNull
    public final ImageView gradient;

    @NonNull
    public final ImageView unlockedLargePoint;

    @NonNull
    public final TextView unlockedMultiplier;

    @NonNull
    public final TextView unlockedMultiplierShadow;

    @NonNull
    public final ImageView unlockedSmallPoint;

    /**
     * Only stores the references; every check has already been made in bind before this runs.
     */
    private ItemCollectEventBoostBackUnlockedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView boostUnlockedValue, @NonNull TextView boostUnlockedValueShadow,
            @NonNull ImageView gradient, @NonNull ImageView unlockedLargePoint,
            @NonNull TextView unlockedMultiplier, @NonNull TextView unlockedMultiplierShadow,
            @NonNull ImageView unlockedSmallPoint) {
        this.rootView = rootView;
        this.boostUnlockedValue = boostUnlockedValue;
        this.boostUnlockedValueShadow = boostUnlockedValueShadow;
        this.gradient = gradient;
        this.unlockedLargePoint = unlockedLargePoint;
        this.unlockedMultiplier = unlockedMultiplier;
        this.unlockedMultiplierShadow = unlockedMultiplierShadow;
        this.unlockedSmallPoint = unlockedSmallPoint;
    }

    /**
     * Returns the same ConstraintLayout on every call and narrows the ViewBinding return type, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container,
        // so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself and not the
        // parent. The parent is still used to build the root's layout params, and any attaching is
        // done by hand just below.
        View root = inflater.inflate(R.layout.item_collect_event_boost_back_unlocked, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectEventBoostBackUnlockedBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block lets a failed lookup jump straight to the throw below, with id still
        // holding the ID that failed. A run that finds every view returns from inside the block.
        missingId: {
            id = R.id.boost_unlocked_value;
            // findViewById searches rootView and its descendants, so if an ID appears twice, the
            // first match in the tree is used.
            TextView boostUnlockedValue = rootView.findViewById(id);
            if (boostUnlockedValue == null) {
                break missingId;
            }

            id = R.id.boost_unlocked_value_shadow;
            TextView boostUnlockedValueShadow = rootView.findViewById(id);
            if (boostUnlockedValueShadow == null) {
                break missingId;
            }

            id = R.id.gradient;
            ImageView gradient = rootView.findViewById(id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.unlocked_large_point;
            ImageView unlockedLargePoint = rootView.findViewById(id);
            if (unlockedLargePoint == null) {
                break missingId;
            }

            id = R.id.unlocked_multiplier;
            TextView unlockedMultiplier = rootView.findViewById(id);
            if (unlockedMultiplier == null) {
                break missingId;
            }

            id = R.id.unlocked_multiplier_shadow;
            TextView unlockedMultiplierShadow = rootView.findViewById(id);
            if (unlockedMultiplierShadow == null) {
                break missingId;
            }

            id = R.id.unlocked_small_point;
            ImageView unlockedSmallPoint = rootView.findViewById(id);
            if (unlockedSmallPoint == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the bound root is not a ConstraintLayout,
            // even if every child was found.
            return new ItemCollectEventBoostBackUnlockedBinding((ConstraintLayout) rootView,
                    boostUnlockedValue, boostUnlockedValueShadow, gradient, unlockedLargePoint,
                    unlockedMultiplier, unlockedMultiplierShadow, unlockedSmallPoint);
        }
        // Turns the numeric ID into its resource name for the message, in the form
        // package:id/gradient when the gradient lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
