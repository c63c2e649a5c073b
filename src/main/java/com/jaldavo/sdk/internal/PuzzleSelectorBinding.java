/*
 * Holds typed references to the views of the puzzle selector layout. inflate inflates that layout
 * without attaching it, adds it to the parent if asked, and then calls bind. bind looks up each
 * required child by id, and the first one it cannot find stops it with a NullPointerException that
 * names the resource. The root is cast to ConstraintLayout and serves as both getRoot() and
 * contentLayout.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;

public final class PuzzleSelectorBinding implements ViewBinding {
    @NonNull
    public final ScrollableBitmapView backgroundView;

    @NonNull
    public final LinearGradientView gradientView;

    @NonNull
    public final ScrollableBitmapView patternView;

    @NonNull
    public final Guideline topEdgeGuideline;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView cornerDecorView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView puzzlesList;

    private PuzzleSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollableBitmapView backgroundView,
            @NonNull LinearGradientView gradientView, @NonNull ScrollableBitmapView patternView,
            @NonNull Guideline topEdgeGuideline, @NonNull ImageView cornerDecorView, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView puzzlesList) {
        this.rootLayout = rootView;
        this.backgroundView = backgroundView;
        this.gradientView = gradientView;
        this.patternView = patternView;
        this.topEdgeGuideline = topEdgeGuideline;
        this.cornerDecorView = cornerDecorView;
        this.contentLayout = contentLayout;
        this.puzzlesList = puzzlesList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PuzzleSelectorBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id in id before searching. When a break leaves this labeled
        // block, id still holds the first missing view's id for the error message.
        missingId: {
            id = CardIds.bg;
            ScrollableBitmapView backgroundView = (ScrollableBitmapView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = CardIds.bgGradient;
            LinearGradientView gradientView = (LinearGradientView) ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = CardIds.bgPattern;
            ScrollableBitmapView patternView = (ScrollableBitmapView) ViewBindings.findChildViewById(rootView, id);
            if (patternView == null) {
                break missingId;
            }

            id = CardIds.buttons_top_edge;
            Guideline topEdgeGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (topEdgeGuideline == null) {
                break missingId;
            }

            id = CardIds.corner_decor_center;
            ImageView cornerDecorView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cornerDecorView == null) {
                break missingId;
            }

            // Not a child lookup: the root itself is reused, so contentLayout and getRoot() are
            // the same instance. This cast, like the one on the return, throws ClassCastException
            // if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = CardIds.puzzles_list;
            RecyclerView puzzlesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (puzzlesList == null) {
                break missingId;
            }

            return new PuzzleSelectorBinding((ConstraintLayout) rootView, backgroundView, gradientView,
                    patternView, topEdgeGuideline, cornerDecorView, contentLayout, puzzlesList);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated root instead of the parent, while a non-null parent
        // still supplies the layout parameters.
        View root = inflater.inflate(ViewResourceIds.fragment_puzzle_selector, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
