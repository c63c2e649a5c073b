/*
 * Holds typed references to the nine required children of the
 * ViewResourceIds.product_reward_dialog layout and its ConstraintLayout root. A caller either
 * inflates the layout through inflate, which then calls bind, or hands an existing view to bind
 * directly. bind checks each child id in turn and fails fast on the first one that is absent. Once
 * built, the holder only exposes the views it found; it does not change them.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ProductRewardDialogBinding implements RootViewHolder {
    /**
     * Reached only through getRoot; the nine child views are public final fields assigned once.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bodyImage;
    @NonNull
    public final ImageView boxImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button getButton;
    @NonNull
    public final ProgressBar getProgress;
    @NonNull
    public final ImageView nameSubstrateImage;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView titleText;

    /**
     * Private; only bind calls it, after all nine lookups returned non-null views.
     */
    private ProductRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bodyImage, @NonNull ImageView boxImage, @NonNull TextView descriptionText, @NonNull Button getButton, @NonNull ProgressBar getProgress, @NonNull ImageView nameSubstrateImage, @NonNull ImageView productImage, @NonNull TextView productNameText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bodyImage = bodyImage;
        this.boxImage = boxImage;
        this.descriptionText = descriptionText;
        this.getButton = getButton;
        this.getProgress = getProgress;
        this.nameSubstrateImage = nameSubstrateImage;
        this.productImage = productImage;
        this.productNameText = productNameText;
        this.titleText = titleText;
    }

    @NonNull
    public static ProductRewardDialogBinding bind(@NonNull View view) {
        // The first id is assigned before its lookup, so a missing first child is reported without
        // any else branch running.
        int id = CardIds.body;
        // Each lookup is nested inside the success branch of the one before it, giving a fixed
        // order: body, box, description, get button, progress, name substrate, product image,
        // product name, title.
        ImageView bodyImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (bodyImage != null) {
            int boxId = CardIds.box;
            ImageView boxImage = (ImageView) ViewBindings.findChildViewById(view, boxId);
            if (boxImage != null) {
                int descriptionId = CardIds.description;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, descriptionId);
                if (descriptionText != null) {
                    int getButtonId = CardIds.get_btn;
                    // Example: if this button is absent, id becomes CardIds.get_btn, and the
                    // progress, substrate, product and title lookups are never attempted.
                    Button getButton = (Button) ViewBindings.findChildViewById(view, getButtonId);
                    if (getButton != null) {
                        int getProgressId = CardIds.get_progress;
                        ProgressBar getProgress = (ProgressBar) ViewBindings.findChildViewById(view, getProgressId);
                        if (getProgress != null) {
                            int nameSubstrateId = CardIds.name_substrate;
                            ImageView nameSubstrateImage = (ImageView) ViewBindings.findChildViewById(view, nameSubstrateId);
                            if (nameSubstrateImage != null) {
                                int productImageId = CardIds.product_img;
                                ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, productImageId);
                                if (productImage != null) {
                                    int productNameId = CardIds.product_name;
                                    TextView productNameText = (TextView) ViewBindings.findChildViewById(view, productNameId);
                                    if (productNameText != null) {
                                        int titleId = CardIds.title;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleId);
                                        if (titleText != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException after all nine children
                                            // were found.
                                            return new ProductRewardDialogBinding((ConstraintLayout) view, bodyImage, boxImage, descriptionText, getButton, getProgress, nameSubstrateImage, productImage, productNameText, titleText);
                                        }
                                        // Each else branch records only the id that failed, and
                                        // control falls through the nested branches to the one
                                        // throw at the end.
                                        id = titleId;
                                    } else {
                                        id = productNameId;
                                    }
                                } else {
                                    id = productImageId;
                                }
                            } else {
                                id = nameSubstrateId;
                            }
                        } else {
                            id = getProgressId;
                        }
                    } else {
                        id = getButtonId;
                    }
                } else {
                    id = descriptionId;
                }
            } else {
                id = boxId;
            }
        }
        // The message carries the resource name of the missing id rather than its number; the type
        // is NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Unlike some other bindings, this class offers no overload without a parent.
     */
    @NonNull
    public static ProductRewardDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attach is false so
        // attaching can be controlled below.
        View view = layoutInflater.inflate(ViewResourceIds.product_reward_dialog, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here.
            viewGroup.addView(view);
        }
        // The inflated view is checked by the same bind path used for views that already exist.
        return bind(view);
    }

    /**
     * Returns the same root instance each time, as required by RootViewHolder.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
