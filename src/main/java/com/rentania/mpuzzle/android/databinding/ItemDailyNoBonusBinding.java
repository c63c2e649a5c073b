/*
 * Binds the item_daily_no_bonus layout, giving direct access to its six children under a
 * ConstraintLayout root. Its IDs are a subset of those read by ItemDailyLockedBonusBinding. It
 * lacks extra_image, second_frame and stub_background. inflate builds the tree and calls bind,
 * which checks each ID in order and throws on the first one that is absent. A returned instance
 * therefore has every field set.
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
 * A view binding for the item_daily_no_bonus.xml.
 */
public final class ItemDailyNoBonusBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomRibbon;

    @NonNull
    public final ImageView dailyImage;

    @NonNull
    public final ImageView firstFrame;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView stub;

    @NonNull
    public final ImageView topRibbon;

    /**
     * Reached only from bind, after every lookup succeeded.
     */
    private ItemDailyNoBonusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomRibbon, @NonNull ImageView dailyImage,
            @NonNull ImageView firstFrame, @NonNull TextView firstText, @NonNull ImageView stub,
            @NonNull ImageView topRibbon) {
        this.rootView = rootView;
        this.bottomRibbon = bottomRibbon;
        this.dailyImage = dailyImage;
        this.firstFrame = firstFrame;
        this.firstText = firstText;
        this.stub = stub;
        this.topRibbon = topRibbon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; the caller adds the view where it is needed.
     */
    @NonNull
    public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the item itself, and parent, if given,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.item_daily_no_bonus, parent, false);
        // Needs a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDailyNoBonusBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Breaking out of this label skips the constructor call and lands on the throw, with id
        // left at the failed lookup.
        missingId: {
            id = R.id.bottom_ribbon;
            ImageView bottomRibbon = rootView.findViewById(id);
            if (bottomRibbon == null) {
                break missingId;
            }

            id = R.id.daily_image;
            ImageView dailyImage = rootView.findViewById(id);
            if (dailyImage == null) {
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

            id = R.id.stub;
            ImageView stub = rootView.findViewById(id);
            if (stub == null) {
                break missingId;
            }

            id = R.id.top_ribbon;
            ImageView topRibbon = rootView.findViewById(id);
            if (topRibbon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemDailyNoBonusBinding((ConstraintLayout) rootView, bottomRibbon,
                    dailyImage, firstFrame, firstText, stub, topRibbon);
        }
        // Turns id into a readable resource name such as package:id/stub for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
