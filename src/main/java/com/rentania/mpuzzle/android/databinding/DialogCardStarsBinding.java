/*
 * Binds the dialog card stars layout straight into an existing container. inflate adds the
 * layout's views to parent and then binds against parent itself, so getRoot returns that container
 * rather than a view of the layout. The three ImageViews are found by ID, and a missing one ends
 * binding with a NullPointerException naming it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogCardStarsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView front;
    @NonNull
    public final ImageView roundLight;

    private DialogCardStarsBinding(
            @NonNull View rootView,
            @NonNull ImageView back,
            @NonNull ImageView front,
            @NonNull ImageView roundLight
    ) {
        this.rootView = rootView;
        this.back = back;
        this.front = front;
        this.roundLight = roundLight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardStarsBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent
    ) {
        // A null parent fails here with the message "parent", before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent when parent is non-null, so the layout's
        // views become children of parent.
        inflater.inflate(R.layout.dialog_card_stars, parent);
        // Lookups run over the whole parent tree, so the first match for each ID anywhere in
        // parent is what gets bound.
        return DialogCardStarsBinding.bind(parent);
    }

    @NonNull
    public static DialogCardStarsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.front;
            ImageView front = rootView.findViewById(id);
            if (front == null) {
                break missingId;
            }

            id = R.id.round_light;
            ImageView roundLight = rootView.findViewById(id);
            if (roundLight == null) {
                break missingId;
            }

            return new DialogCardStarsBinding(rootView, back, front, roundLight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
