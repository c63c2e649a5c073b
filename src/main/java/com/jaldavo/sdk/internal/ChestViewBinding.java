/*
 * View binding for a FrameLayout holding chest, water and wave image views. inflate creates the
 * layout and hands it to bind, which looks up each child by id. A binding is returned only when
 * all three children exist.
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

public final class ChestViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView chestView;

    @NonNull
    public final ImageView waterView;

    @NonNull
    public final ImageView waveView;

    private ChestViewBinding(@NonNull FrameLayout root, @NonNull ImageView chestView,
                             @NonNull ImageView waterView, @NonNull ImageView waveView) {
        this.root = root;
        this.chestView = chestView;
        this.waterView = waterView;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then attaches by hand. So parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(GoalsLayouts.goals_missions_super_mission_checkpoint_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChestViewBinding bind(@NonNull View rootView) {
        // Checks chest, then water, then wave, and id holds the last id tried. On failure the
        // message names the first missing view, for example water when chest exists but water does
        // not.
        int id = CardIds2.chest;
        ImageView chestView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (chestView != null) {
            id = CardIds2.water;
            ImageView waterView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (waterView != null) {
                id = CardIds2.wave;
                ImageView waveView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (waveView != null) {
                    // Casts the root to FrameLayout, so a root of any other type throws
                    // ClassCastException.
                    return new ChestViewBinding((FrameLayout) rootView, chestView, waterView, waveView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
