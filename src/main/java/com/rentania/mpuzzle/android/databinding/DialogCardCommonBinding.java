/*
 * Holds direct references to the views of the dialog_card_common layout: one stroked text view and
 * five constraint guidelines, all required. inflate attaches the layout's views straight to a
 * caller-supplied parent and then calls bind on that parent, so the parent itself becomes the
 * binding's root. bind looks up each child by id in a fixed order. It either returns a binding
 * holding all six views or throws, naming the first id it could not find. Instances never change
 * once built, and callers reach the views through the public final fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogCardCommonBinding implements ViewBinding {
    /**
     * This is the view passed to bind; after inflate it is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline bottomImageGuideline;

    @NonNull
    public final StrokedTextView cardText;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final Guideline topGuideline;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is present.
     */
    private DialogCardCommonBinding(
            @NonNull View rootView,
            @NonNull Guideline bottomGuideline,
            @NonNull Guideline bottomImageGuideline,
            @NonNull StrokedTextView cardText,
            @NonNull Guideline leftGuideline,
            @NonNull Guideline rightGuideline,
            @NonNull Guideline topGuideline) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.bottomImageGuideline = bottomImageGuideline;
        this.cardText = cardText;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardCommonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup jumps out of this labelled block straight to the error path below,
        // with id still holding the missing view's id; only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.bottom_guideline;
            Guideline bottomGuideline = rootView.findViewById(id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.bottom_image_guideline;
            Guideline bottomImageGuideline = rootView.findViewById(id);
            if (bottomImageGuideline == null) {
                break missingId;
            }

            id = R.id.card_text;
            StrokedTextView cardText = rootView.findViewById(id);
            if (cardText == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }

            return new DialogCardCommonBinding(rootView, bottomGuideline, bottomImageGuideline,
                    cardText, leftGuideline, rightGuideline, topGuideline);
        }
        // Reached only through a break. The numeric id is turned into its resource name, e.g.
        // "<package>:id/card_text", so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, and bind then searches
        // parent, so a null parent is rejected up front with a message naming it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.dialog_card_common, parent);
        return bind(parent);
    }
}
