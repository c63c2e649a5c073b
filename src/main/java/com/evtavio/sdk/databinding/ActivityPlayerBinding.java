/*
 * Gives typed access to the player screen's views. inflate turns the activity_player layout into a
 * view tree, and bind finds the required PlayerView inside it. The resulting object holds that
 * view together with the FrameLayout root that getRoot returns.
 */
package com.evtavio.sdk.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.evtavio.sdk.ResourceIds;

public final class ActivityPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView videoView;

    private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards still lets a non-null
        // parent supply layout params; when attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(ResourceIds.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        int id = ResourceIds.ViewIds.video_view;
        PlayerView videoView = ViewBindings.findChildViewById(rootView, id);

        if (videoView == null) {
            // The error text uses the ID's resource name, so the message names the view that is
            // missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root view to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActivityPlayerBinding((FrameLayout) rootView, videoView);
    }
}
