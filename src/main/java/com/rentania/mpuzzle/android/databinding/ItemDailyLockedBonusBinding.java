/*
 * Wraps an inflated item_daily_locked_bonus tree and exposes its nine children, eight ImageViews
 * and the firstText TextView, as final fields. inflate creates the tree from the layout resource
 * and delegates to bind. bind looks up every child by ID, in the order the fields are declared.
 * Any child that is absent aborts binding with an exception naming it, so a returned object never
 * holds a null view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

/**
 * A view binding for the item_daily_locked_bonus.xml.
 */
public final class ItemDailyLockedBonusBinding implements ViewBinding {
    /**
     * Private root, read through getRoot; the children below all live inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomRibbon;

    @NonNull
    public final ImageView dailyImage;

    @NonNull
    public final ImageView extraImage;

    @NonNull
    public final ImageView firstFrame;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView secondFrame;

    @NonNull
    public final ImageView stub;

    @NonNull
    public final ImageView stubBackground;

    @NonNull
    public final ImageView topRibbon;

    /**
     * Stores the already-validated views; reachable only from bind.
     */
    private ItemDailyLockedBonusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomRibbon, @NonNull ImageView dailyImage,
            @NonNull ImageView extraImage, @NonNull ImageView firstFrame,
            @NonNull TextView firstText, @NonNull ImageView secondFrame, @NonNull ImageView stub,
            @NonNull ImageView stubBackground, @NonNull ImageView topRibbon) {
        this.rootView = rootView;
        this.bottomRibbon = bottomRibbon;
        this.dailyImage = dailyImage;
        this.extraImage = extraImage;
        this.firstFrame = firstFrame;
        this.firstText = firstText;
        this.secondFrame = secondFrame;
        this.stub = stub;
        this.stubBackground = stubBackground;
        this.topRibbon = topRibbon;
    }

    /**
     * Returns the same root instance that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving placement to the caller.
     */
    @NonNull
    public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the item root, while a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_daily_locked_bonus, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDailyLockedBonusBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of the block, skipping the return; id then names the failing
        // view for the throw after the block.
        missingId: {
            id = R.id.bottom_ribbon;
            // findViewById matches rootView itself or any descendant, taking the first match in
            // the tree.
            ImageView bottomRibbon = rootView.findViewById(id);
            if (bottomRibbon == null) {
                break missingId;
            }

            id = R.id.daily_image;
            ImageView dailyImage = rootView.findViewById(id);
            if (dailyImage == null) {
                break missingId;
            }

            id = R.id.extra_image;
            ImageView extraImage = rootView.findViewById(id);
            if (extraImage == null) {
                break missingId;
            }

            id = R.id.first_frame;
            ImageView firstFrame = rootView.findViewById(id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_frame;
            ImageView secondFrame = rootView.findViewById(id);
            if (secondFrame == null) {
                break missingId;
            }

            // stub and stub_background are separate IDs, and both must be present for binding to
            // succeed.
            id = R.id.stub;
            ImageView stub = rootView.findViewById(id);
            if (stub == null) {
                break missingId;
            }

            id = R.id.stub_background;
            ImageView stubBackground = rootView.findViewById(id);
            if (stubBackground == null) {
                break missingId;
            }

            id = R.id.top_ribbon;
            ImageView topRibbon = rootView.findViewById(id);
            if (topRibbon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all nine lookups passed.
            return new ItemDailyLockedBonusBinding((ConstraintLayout) rootView, bottomRibbon,
                    dailyImage, extraImage, firstFrame, firstText, secondFrame, stub, stubBackground,
                    topRibbon);
        }
        // Resource name of the failed ID, for example package:id/top_ribbon when only the last
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
