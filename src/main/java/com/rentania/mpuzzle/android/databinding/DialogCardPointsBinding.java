/*
 * Keeps references to the views of the dialog_card_points layout: back and front images, a round
 * light image, a BoostShieldView and a Space. inflate attaches the layout's views to the given
 * parent and binds against that parent, which becomes the root. bind checks the five ids in a
 * fixed order and throws on the first one that is absent, so a returned binding always has every
 * field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogCardPointsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView front;

    @NonNull
    public final ImageView roundLight;

    @NonNull
    public final BoostShieldView shield;

    @NonNull
    public final Space shieldAnchor;

    private DialogCardPointsBinding(
            @NonNull View rootView,
            @NonNull ImageView back,
            @NonNull ImageView front,
            @NonNull ImageView roundLight,
            @NonNull BoostShieldView shield,
            @NonNull Space shieldAnchor) {
        this.rootView = rootView;
        this.back = back;
        this.front = front;
        this.roundLight = roundLight;
        this.shield = shield;
        this.shieldAnchor = shieldAnchor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardPointsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block. Because the ids are checked in order, the error
        // names the first absent one; e.g. shield is reported even when shield_anchor is also
        // missing.
        missingId: {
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

            id = R.id.shield;
            BoostShieldView shield = rootView.findViewById(id);
            if (shield == null) {
                break missingId;
            }

            id = R.id.shield_anchor;
            Space shieldAnchor = rootView.findViewById(id);
            if (shieldAnchor == null) {
                break missingId;
            }

            return new DialogCardPointsBinding(rootView, back, front, roundLight, shield,
                    shieldAnchor);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardPointsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflation because the views are attached to it and bind
        // needs it as the search root.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.dialog_card_points, parent);
        return bind(parent);
    }
}
