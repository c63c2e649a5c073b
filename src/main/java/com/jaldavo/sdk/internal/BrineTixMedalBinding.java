/*
 * Holds typed references to the five child views of one layout, whose ids come from CardIds and
 * whose layout id comes from ViewResourceIds. inflate builds the view tree and passes it to bind,
 * which finds each required child under the root and either builds the binding or throws. The
 * constructor is private, so bind is the only way to get an instance, and every child field is
 * non-null once it returns.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrineTixMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView iconView;

    @NonNull
    public final ClickableImageView medalBgView;

    @NonNull
    public final ClickableImageView pointsIconView;

    @NonNull
    public final FloatProgressBar progressBar;

    @NonNull
    public final ClickableImageView progressBgView;

    private BrineTixMedalBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ClickableImageView iconView,
                                   @NonNull ClickableImageView medalBgView,
                                   @NonNull ClickableImageView pointsIconView,
                                   @NonNull FloatProgressBar progressBar,
                                   @NonNull ClickableImageView progressBgView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.medalBgView = medalBgView;
        this.pointsIconView = pointsIconView;
        this.progressBar = progressBar;
        this.progressBgView = progressBgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in a fixed order, and each lookup runs only if the one before it
     * succeeded, so the first missing view ends the chain. The root must be a ConstraintLayout
     * because it is cast when the binding is built; any other root type fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static BrineTixMedalBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, which is the missing one when control falls
        // through to the throw.
        int id;
        id = CardIds.icon;
        ClickableImageView iconView = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);

        if (iconView != null) {
            id = CardIds.medal_bg;
            ClickableImageView medalBgView = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);

            if (medalBgView != null) {
                id = CardIds.pointsIcon;
                ClickableImageView pointsIconView = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);

                if (pointsIconView != null) {
                    id = CardIds.progress;
                    FloatProgressBar progressBar = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);

                    if (progressBar != null) {
                        id = CardIds.progress_bg;
                        ClickableImageView progressBgView = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);

                        if (progressBgView != null) {
                            return new BrineTixMedalBinding((ConstraintLayout) rootView, iconView,
                                    medalBgView, pointsIconView, progressBar, progressBgView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The id is turned into its resource name for
        // the message; a missing progress bar, for example, reports the name of CardIds.progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BrineTixMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies layout parameters, and
        // attaching happens separately. parent must be non-null when attachToParent is true,
        // because addView is called on it directly.
        View root = inflater.inflate(ViewResourceIds.game_reward_medal_season, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
