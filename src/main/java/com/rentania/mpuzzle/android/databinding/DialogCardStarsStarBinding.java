/*
 * Binds one star cell of the dialog card stars layout, a FrameLayout holding a flash ImageView and
 * a star ImageView. Both inflate overloads create the layout detached, add it to a parent if
 * asked, and pass it to bind. bind checks both IDs and throws a NullPointerException naming the
 * first one it does not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardStarsStarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView flash;
    @NonNull
    public final ImageView star;

    private DialogCardStarsStarBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView flash,
            @NonNull ImageView star
    ) {
        this.rootView = rootView;
        this.flash = flash;
        this.star = star;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardStarsStarBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardStarsStarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Detached inflation keeps the returned view as the layout root, which bind casts to
        // FrameLayout; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_card_stars_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardStarsStarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.flash;
            ImageView flash = rootView.findViewById(id);
            if (flash == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = rootView.findViewById(id);
            if (star == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a wrong root type shows up as
            // ClassCastException rather than as a missing-view error.
            return new DialogCardStarsStarBinding((FrameLayout) rootView, flash, star);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
