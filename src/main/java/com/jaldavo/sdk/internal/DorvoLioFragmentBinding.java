/*
 * Binds a layout whose root is a ConstraintLayout containing a background view, a Space anchor and
 * a nested top bar. inflate builds the view tree and hands its root to bind. bind resolves each
 * child by ID in a fixed order and wraps the top bar in its own TopBarBinding. The first missing
 * child stops the lookup and raises an exception naming that resource.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DorvoLioFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View backgroundView;
    @NonNull
    public final Space cardsAnchor;
    @NonNull
    public final TopBarBinding topBar;

    private DorvoLioFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bg,
                                       @NonNull Space cardsAnchor, @NonNull TopBarBinding topBar) {
        this.rootLayout = rootLayout;
        this.backgroundView = bg;
        this.cardsAnchor = cardsAnchor;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DorvoLioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root itself, which bind needs;
        // attaching is then done by hand.
        View root = inflater.inflate(DorvoLioIds.magnets_shop_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null even though it is marked
            // nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorvoLioFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it holding
        // the first missing ID for the message below.
        missingId:
        {
            id = CommonIds.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = CommonIds.cards_anchor;
            Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
            if (cardsAnchor == null) {
                break missingId;
            }

            id = CommonIds.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            TopBarBinding binding2 = TopBarBinding.bind(topBar);

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DorvoLioFragmentBinding((ConstraintLayout) rootView, bg, cardsAnchor, binding2);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

}
