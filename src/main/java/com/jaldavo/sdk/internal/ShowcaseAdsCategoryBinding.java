/*
 * View binding for the showcase ads-category layout, holding its ConstraintLayout root and two
 * ClickableImageView children. inflate creates the layout and hands it to bind. bind looks up each
 * required child by ID and fails with the resource name of the first one that is missing.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ShowcaseAdsCategoryBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView adsCategoryImage;

    @NonNull
    public final ClickableImageView itemBg;

    private ShowcaseAdsCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView adsCategoryImage, @NonNull ClickableImageView itemBg) {
        this.rootView = rootView;
        this.adsCategoryImage = adsCategoryImage;
        this.itemBg = itemBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowcaseAdsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind works on the returned root. Attaching is
        // done afterward by addView when requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.showcase_ads_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowcaseAdsCategoryBinding bind(@NonNull View rootView) {
        // Holds the ID of the last lookup, so the error after the labeled block can name whichever
        // view was missing.
        int id;
        missingId: {
            id = ViewIds7.ads_category_image;
            ClickableImageView adsCategoryImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (adsCategoryImage == null) {
                // Breaking out skips the constructor and falls through to the error path below the
                // block.
                break missingId;
            }

            id = ViewIds7.item_bg;
            ClickableImageView itemBg = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ShowcaseAdsCategoryBinding((ConstraintLayout) rootView, adsCategoryImage, itemBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException carrying the resource name. For example, if only the
        // item_bg child is absent, the message names item_bg.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
