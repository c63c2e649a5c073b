/*
 * Holds typed references to the views of the tournament announcement layout, so callers use fields
 * instead of repeated lookups. inflate builds the layout without attaching it, adds it to the
 * parent if asked, and hands the root to bind. bind looks up each child by ID in a fixed order and
 * constructs the binding only when every required view exists. imageFrameExternal, internalFrame
 * and messageSpace are looked up but never checked, so they are null when the layout lacks them.
 * Any other missing view raises a NullPointerException naming the first missing ID.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class TournamentAnnouncementBinding implements RootViewHolder {
    /**
     * The layout root, cast in bind and returned by getRoot for adding to a view hierarchy.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from the IdResources.body ID, not from an ID named spacer.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final MovingBitmapShimmerFrame confirmShimmer;

    @NonNull
    public final Guideline contentLeftGuideline;

    @NonNull
    public final ImageView image;

    /**
     * Nullable because bind does not require this view; layouts without it still bind.
     */
    @Nullable
    public final ImageView imageFrameExternal;

    @NonNull
    public final RoundedCornerFrameLayout imageLayout;

    /**
     * Nullable for the same reason: bind skips the null check for this lookup.
     */
    @Nullable
    public final ImageView internalFrame;

    @NonNull
    public final TextView message;

    /**
     * Nullable; a missing message_space view leaves this field null rather than failing the bind.
     */
    @Nullable
    public final Space messageSpace;

    @NonNull
    public final ClockTimer timer;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked every non-null field.
     */
    private TournamentAnnouncementBinding(@NonNull ConstraintLayout root,
                                          @NonNull Space spacer,
                                          @NonNull Button confirmButton,
                                          @NonNull MovingBitmapShimmerFrame confirmShimmer,
                                          @NonNull Guideline contentLeftGuideline,
                                          @NonNull ImageView image,
                                          @Nullable ImageView imageFrameExternal,
                                          @NonNull RoundedCornerFrameLayout imageLayout,
                                          @Nullable ImageView internalFrame,
                                          @NonNull TextView message,
                                          @Nullable Space messageSpace,
                                          @NonNull ClockTimer timer,
                                          @NonNull TextView title) {
        this.root = root;
        this.spacer = spacer;
        this.confirmButton = confirmButton;
        this.confirmShimmer = confirmShimmer;
        this.contentLeftGuideline = contentLeftGuideline;
        this.image = image;
        this.imageFrameExternal = imageFrameExternal;
        this.imageLayout = imageLayout;
        this.internalFrame = internalFrame;
        this.message = message;
        this.messageSpace = messageSpace;
        this.timer = timer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TournamentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater build layout params from it and
        // return the root itself. When attachToParent is true the parent must be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(TournamentLayoutIds.tournament_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TournamentAnnouncementBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up last, so when a required lookup fails, control falls
        // out of the chain with id naming the missing view.
        int id = IdResources.body;
        Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacer != null) {
            id = IdResources.confirm_btn;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = IdResources.confirm_shimmer;
                MovingBitmapShimmerFrame confirmShimmer = (MovingBitmapShimmerFrame) ViewBindings.findChildViewById(rootView, id);
                if (confirmShimmer != null) {
                    id = IdResources.content_left_gl;
                    Guideline contentLeftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (contentLeftGuideline != null) {
                        id = IdResources.image;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = IdResources.image_frame_external;
                            // Optional lookup: there is no null check, and the chain continues
                            // either way.
                            ImageView imageFrameExternal = (ImageView) ViewBindings.findChildViewById(rootView, id);

                            id = IdResources.image_layout;
                            RoundedCornerFrameLayout imageLayout = (RoundedCornerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (imageLayout != null) {
                                id = IdResources.internal_frame;
                                ImageView internalFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                id = IdResources.message;
                                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (message != null) {
                                    id = IdResources.message_space;
                                    Space messageSpace = (Space) ViewBindings.findChildViewById(rootView, id);

                                    id = IdResources.timer;
                                    ClockTimer timer = (ClockTimer) ViewBindings.findChildViewById(rootView, id);
                                    if (timer != null) {
                                        id = IdResources.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // The cast assumes the layout's root is a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            return new TournamentAnnouncementBinding((ConstraintLayout)rootView,
                                                    spacer, confirmButton, confirmShimmer, contentLeftGuideline, image,
                                                    imageFrameExternal, imageLayout, internalFrame, message, messageSpace, timer, title
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was null; getResourceName turns the ID into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
