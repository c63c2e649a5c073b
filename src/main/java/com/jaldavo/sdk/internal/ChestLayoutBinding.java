/*
 * Binds a FrameLayout root to three required ImageViews for chest, water and wave, looked up by ID
 * in that order. bind returns a binding only when all three exist. Otherwise the labeled block
 * exits with id still holding the first ID that was not found, and a NullPointerException names
 * that resource. inflate builds the layout detached, adds it to the parent if asked, then runs
 * bind.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChestLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView chestImage;
    @NonNull
    public final ImageView waterImage;
    @NonNull
    public final ImageView waveImage;

    private ChestLayoutBinding(@NonNull FrameLayout rootLayout,
                               @NonNull ImageView chestImage, @NonNull ImageView waterImage,
                               @NonNull ImageView waveImage) {
        this.rootLayout = rootLayout;
        this.chestImage = chestImage;
        this.waterImage = waterImage;
        this.waveImage = waveImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChestLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check overwrites id before its lookup, so on failure id is the first missing
        // view's ID. For example, if chest and water are found but wave is not, the message names
        // the wave ID.
        missingId:
        {
            id = MissionCardIds.chest;
            ImageView chestImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chestImage != null) {
                id = MissionCardIds.water;
                ImageView waterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (waterImage != null) {
                    id = MissionCardIds.wave;
                    ImageView waveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (waveImage != null) {
                        // The root cast throws ClassCastException if the layout root is not a
                        // FrameLayout.
                        return new ChestLayoutBinding((FrameLayout) rootView, chestImage, waterImage,
                                waveImage);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChestLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the inflater build layout
        // parameters from it, while the explicit addView below decides attachment.
        View root = inflater.inflate(GoalsLayouts.goals_missions_rules_checkpoint, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
