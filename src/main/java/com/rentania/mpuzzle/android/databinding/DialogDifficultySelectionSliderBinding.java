/*
 * Gives typed access to the views of the dialog_difficulty_selection_slider layout: a
 * ConstraintLayout root with two LinearLayout containers, an AppCompatSeekBar and a plain View
 * behind it. inflate builds the tree and hands it to bind. bind looks up the four children by id
 * in a fixed order and throws on the first that is missing, so a constructed instance never holds
 * a null field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogDifficultySelectionSliderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout difficultyDotContainer;

    @NonNull
    public final LinearLayout difficultyPointContainer;

    @NonNull
    public final AppCompatSeekBar difficultySeekBar;

    /**
     * Typed as plain View, so the lookup succeeds whatever widget class carries this id in the
     * layout.
     */
    @NonNull
    public final View difficultySeekBarBackground;

    private DialogDifficultySelectionSliderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout difficultyDotContainer,
            @NonNull LinearLayout difficultyPointContainer,
            @NonNull AppCompatSeekBar difficultySeekBar,
            @NonNull View difficultySeekBarBackground) {
        this.rootView = rootView;
        this.difficultyDotContainer = difficultyDotContainer;
        this.difficultyPointContainer = difficultyPointContainer;
        this.difficultySeekBar = difficultySeekBar;
        this.difficultySeekBarBackground = difficultySeekBarBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDifficultySelectionSliderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The result is detached until the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDifficultySelectionSliderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent supplies layout params
        // and the explicit addView below attaches the view, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_difficulty_selection_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDifficultySelectionSliderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its id before the lookup, and breaking out jumps past the return to
        // the code that turns that id into a name.
        missingId: {
            id = R.id.difficultyDotContainer;
            LinearLayout difficultyDotContainer = rootView.findViewById(id);
            if (difficultyDotContainer == null) {
                break missingId;
            }

            id = R.id.difficultyPointContainer;
            LinearLayout difficultyPointContainer = rootView.findViewById(id);
            if (difficultyPointContainer == null) {
                break missingId;
            }

            id = R.id.difficultySeekBar;
            // findViewById returns its generic type unchecked, so a view of another class with
            // this id fails with ClassCastException at this assignment rather than with the
            // missing-view error.
            AppCompatSeekBar difficultySeekBar = rootView.findViewById(id);
            if (difficultySeekBar == null) {
                break missingId;
            }

            id = R.id.difficultySeekBarBackground;
            View difficultySeekBarBackground = rootView.findViewById(id);
            if (difficultySeekBarBackground == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new DialogDifficultySelectionSliderBinding((ConstraintLayout) rootView,
                    difficultyDotContainer, difficultyPointContainer, difficultySeekBar,
                    difficultySeekBarBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the integer id into its package:type/name form for the exception
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
