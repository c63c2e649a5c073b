/*
 * Binds a view tree whose root is a MovingBitmapShimmerFrame holding the icon and lock images.
 * bind looks up the two children by id, stops at the first missing one and names it in a
 * NullPointerException. The root is cast and stored twice, as root and as shimmerFrame, so both
 * fields refer to the same view.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.MovingBitmapShimmerFrame;

public final class ShimmerFrameBinding implements RootViewHolder {
    @NonNull
    private final MovingBitmapShimmerFrame root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final MovingBitmapShimmerFrame shimmerFrame;

    private ShimmerFrameBinding(@NonNull MovingBitmapShimmerFrame root, @NonNull ImageView icon,
                                @NonNull ImageView lock, @NonNull MovingBitmapShimmerFrame shimmerFrame) {
        this.root = root;
        this.icon = icon;
        this.lock = lock;
        this.shimmerFrame = shimmerFrame;
    }

    @Override
    @NonNull
    public MovingBitmapShimmerFrame getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerFrameBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = IdResources.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdResources.lock;
            ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            // The frame needs no lookup because rootView is the frame; a root of another type
            // makes this cast throw ClassCastException.
            MovingBitmapShimmerFrame shimmerFrame = (MovingBitmapShimmerFrame) rootView;
            return new ShimmerFrameBinding((MovingBitmapShimmerFrame) rootView, icon, lock,
                    shimmerFrame);
        }
        // id holds the failed lookup, icon or lock, and is turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
