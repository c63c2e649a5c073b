/*
 * View binding for the goals missions rules screen, holding typed references to its root
 * ConstraintLayout and five required children: a checkpoints layout, a close button, a clouds
 * image, and description and title text views. inflate builds the view tree from
 * GoalsLayouts.goals_missions_rules_fragment and passes the root to bind, which looks up each
 * child by its MissionCardIds id and constructs the binding only when all five are found.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalsMissionsRulesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout checkpointsLayout;

    @NonNull
    public final ClickableImageView closeButton;

    @NonNull
    public final ImageView clouds;

    @NonNull
    public final StrokedTextView description;

    @NonNull
    public final StrokedTextView title;

    private GoalsMissionsRulesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout checkpointsLayout,
            @NonNull ClickableImageView closeButton,
            @NonNull ImageView clouds,
            @NonNull StrokedTextView description,
            @NonNull StrokedTextView title) {
        this.rootView = rootView;
        this.checkpointsLayout = checkpointsLayout;
        this.closeButton = closeButton;
        this.clouds = clouds;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalsMissionsRulesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out while id still holds the id that was
        // missing, so the exception after the block can name it. Lookups run in a fixed order, so
        // if both close_btn and title are absent, the error names close_btn.
        missingId: {
            id = MissionCardIds.checkpoints_layout;
            ConstraintLayout checkpointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkpointsLayout == null) {
                break missingId;
            }

            id = MissionCardIds.close_btn;
            ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = MissionCardIds.clouds;
            ImageView clouds = ViewBindings.findChildViewById(rootView, id);
            if (clouds == null) {
                break missingId;
            }

            id = MissionCardIds.description;
            StrokedTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = MissionCardIds.title;
            StrokedTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root
            // of another type even when every child is present.
            return new GoalsMissionsRulesBinding((ConstraintLayout) rootView, checkpointsLayout,
                    closeButton, clouds, description, title);
        }
        // Reached only after a break; getResourceName turns the missing numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GoalsMissionsRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root is added by hand below, while a non-null
        // parent still supplies its layout params. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(GoalsLayouts.goals_missions_rules_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
