/*
 * Binds the item_collect_event_boost_face layout, whose ConstraintLayout root holds eight required
 * children. These include a purchase button, its shimmer frame and a shield view. Either inflate
 * overload creates the tree and hands it to bind, which resolves each child by ID in a fixed
 * order. bind stops at the first one it cannot find and throws, naming that ID. A returned
 * instance therefore has all eight fields non-null and fixed to a single inflated tree.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

/**
 * Callers must obtain instances through inflate or bind, because the constructor is private.
 */
public final class ItemCollectEventBoostFaceBinding implements ViewBinding {
    /**
     * The ConstraintLayout the other views were found under; only getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coinIcon;

    /**
     * Typed as plain View, so any view class with the free_item_bg ID satisfies the lookup.
     */
    @NonNull
    public final View freeItemBg;

    @NonNull
    public final TextView itemDescription;

    @NonNull
    public final TextView itemDescriptionTitle;

    @NonNull
    public final ImageView lockedIcon;

    @NonNull
    public final Button purchaseButton;

    @NonNull
    public final MovingBitmapShimmerFrame purchaseButtonShimmer;

    @NonNull
    public final BoostShieldView shield;

    /**
     * Plain field assignment; the non-null guarantees come from the checks in bind.
     */
    private ItemCollectEventBoostFaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coinIcon, @NonNull View freeItemBg,
            @NonNull TextView itemDescription, @NonNull TextView itemDescriptionTitle,
            @NonNull ImageView lockedIcon, @NonNull Button purchaseButton,
            @NonNull MovingBitmapShimmerFrame purchaseButtonShimmer, @NonNull BoostShieldView shield) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.freeItemBg = freeItemBg;
        this.itemDescription = itemDescription;
        this.itemDescriptionTitle = itemDescriptionTitle;
        this.lockedIcon = lockedIcon;
        this.purchaseButton = purchaseButton;
        this.purchaseButtonShimmer = purchaseButtonShimmer;
        this.shield = shield;
    }

    /**
     * Gives back the stored root, already typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the result is detached and has no parent-derived layout
     * params.
     */
    @NonNull
    public static ItemCollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params;
        // attachToRoot stays false so the returned View is the item root.
        View root = inflater.inflate(R.layout.item_collect_event_boost_face, parent, false);
        // Attaching calls addView on parent, so this path needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectEventBoostFaceBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Every null check breaks out of this label to the exception code, leaving id set to the
        // lookup that failed.
        missingId: {
            id = R.id.coin_icon;
            ImageView coinIcon = rootView.findViewById(id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.free_item_bg;
            View freeItemBg = rootView.findViewById(id);
            if (freeItemBg == null) {
                break missingId;
            }

            id = R.id.item_description;
            TextView itemDescription = rootView.findViewById(id);
            if (itemDescription == null) {
                break missingId;
            }

            id = R.id.item_description_title;
            TextView itemDescriptionTitle = rootView.findViewById(id);
            if (itemDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.locked_icon;
            ImageView lockedIcon = rootView.findViewById(id);
            if (lockedIcon == null) {
                break missingId;
            }

            id = R.id.purchase_button;
            Button purchaseButton = rootView.findViewById(id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = R.id.purchase_button_shimmer;
            // The result of the generic findViewById is cast to the declared type on assignment. A
            // view with this ID that is not a MovingBitmapShimmerFrame therefore throws
            // ClassCastException rather than reaching the null check.
            MovingBitmapShimmerFrame purchaseButtonShimmer = rootView.findViewById(id);
            if (purchaseButtonShimmer == null) {
                break missingId;
            }

            id = R.id.shield;
            // The same assignment cast applies to the BoostShieldView lookup.
            BoostShieldView shield = rootView.findViewById(id);
            if (shield == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ItemCollectEventBoostFaceBinding((ConstraintLayout) rootView, coinIcon,
                    freeItemBg, itemDescription, itemDescriptionTitle, lockedIcon, purchaseButton,
                    purchaseButtonShimmer, shield);
        }
        // Resolves the ID to its resource name so the message reads like package:id/shield rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
