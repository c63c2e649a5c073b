/*
 * Holds typed references for the levels_list_level_locked_hint layout: four Guidelines, two
 * monogram images, a message text, and the ConstraintLayout root held twice, as root and as
 * layout. bind fills them by id in a fixed order and throws on the first absent child, and both
 * inflate overloads end in bind. Unlike every other field, layout is not looked up but taken
 * straight from rootView.
 */
package app.levels.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import levelslist.res.LevelsListIds;
import levelslist.res.LevelsListLayouts;

public final class LevelsListLevelLockedHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageView leftMonogram;

    @NonNull
    public final TextView message;

    // The root view itself, exposed by its layout id.
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageView rightMonogram;

    @NonNull
    public final Guideline topGuideline;

    /**
     * Receives rootView twice, as root and as layout, because bind passes the same cast object to
     * both parameters.
     */
    private LevelsListLevelLockedHintBinding(@NonNull ConstraintLayout root,
            @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline,
            @NonNull ImageView leftMonogram, @NonNull TextView message,
            @NonNull ConstraintLayout layout, @NonNull Guideline rightGuideline,
            @NonNull ImageView rightMonogram, @NonNull Guideline topGuideline) {
        this.root = root;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.leftMonogram = leftMonogram;
        this.message = message;
        this.layout = layout;
        this.rightGuideline = rightGuideline;
        this.rightMonogram = rightMonogram;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LevelsListLevelLockedHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the result is an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelsListLevelLockedHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the hint
        // root itself and the addView below attaches it.
        View root = inflater.inflate(LevelsListLayouts.levels_list_level_locked_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelsListLevelLockedHintBinding bind(@NonNull View rootView) {
        // Checks start with the guidelines and monograms; a failing lookup leaves id on that
        // child, e.g. id equals LevelsListIds.left_monogram if that image is absent.
        int id = LevelsListIds.bottom_gl;
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline != null) {
            id = LevelsListIds.left_gl;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline != null) {
                id = LevelsListIds.left_monogram;
                ImageView leftMonogram = ViewBindings.findChildViewById(rootView, id);
                if (leftMonogram != null) {
                    id = LevelsListIds.message;
                    TextView message = ViewBindings.findChildViewById(rootView, id);
                    if (message != null) {
                        // Taken from rootView rather than looked up, so there is no null check and
                        // id is left unchanged; the cast throws ClassCastException here if the
                        // root is not a ConstraintLayout, before right_gl, right_monogram and
                        // top_gl are checked.
                        ConstraintLayout layout = (ConstraintLayout) rootView;

                        id = LevelsListIds.right_gl;
                        Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
                        if (rightGuideline != null) {
                            id = LevelsListIds.right_monogram;
                            ImageView rightMonogram = ViewBindings.findChildViewById(rootView, id);
                            if (rightMonogram != null) {
                                id = LevelsListIds.top_gl;
                                Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
                                if (topGuideline != null) {
                                    // rootView is cast again for the root parameter, giving the
                                    // same object as layout.
                                    return new LevelsListLevelLockedHintBinding((ConstraintLayout) rootView, bottomGuideline, leftGuideline, leftMonogram, message, layout, rightGuideline, rightMonogram, topGuideline);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the seven null checks; e.g. a missing top_gl leaves id at
        // LevelsListIds.top_gl, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
