/*
 * Binds the shop banner layout. It finds the background image, the content card and the main image
 * under a ConstraintLayout root and keeps them as typed fields. inflate creates the view from
 * LayoutIds.shop_item_banner and hands the root to bind, which fails at once if any of the three
 * child views is absent.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

public final class ShopItemBannerBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView bgImage;

    @NonNull
    public final CardView cardContent;

    @NonNull
    public final ClickableImageView mainImage;

    private ShopItemBannerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ClickableImageView bgImage,
        @NonNull CardView cardContent,
        @NonNull ClickableImageView mainImage
    ) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.cardContent = cardContent;
        this.mainImage = mainImage;
    }

    /**
     * Children are looked up in the order bg, content, image. The first missing one ends the
     * search, so the exception names only that view.
     */
    @NonNull
    public static ShopItemBannerBinding bind(@NonNull View rootView) {
        // id of the view looked up last, reported when it is missing
        int id = ViewIds6.bg;
        ClickableImageView bgImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage != null) {
            id = ViewIds6.content;
            CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardContent != null) {
                id = ViewIds6.image;
                ClickableImageView mainImage = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
                if (mainImage != null) {
                    // The root must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new ShopItemBannerBinding((ConstraintLayout) rootView, bgImage, cardContent, mainImage);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ShopItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets the layout root rather than the parent. It is
        // then added by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.shop_item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
