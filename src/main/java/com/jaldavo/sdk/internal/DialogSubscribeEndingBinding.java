/*
 * Wraps an inflated dialog layout, ViewResourceIds.fragment_dialog_subscribe_ending, in one object
 * that holds typed references to its six required child views. inflate builds the view tree and
 * passes it to bind. bind finds each child by id in a fixed order and either returns the filled
 * holder or throws, naming the first id it could not find. Callers use the public child fields and
 * reach the root through getRoot, which satisfies RootViewHolder.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogSubscribeEndingBinding implements RootViewHolder {
    /**
     * The root is private and reachable only through getRoot, while each child view is a public
     * final field that is set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button continueSubscribeButton;
    @NonNull
    public final ImageView crownVipImage;
    @NonNull
    public final TextView endingText;
    @NonNull
    public final Button purchaseProductButton;
    @NonNull
    public final TextView subscribeBuyProductText;
    @NonNull
    public final TextView subscribeRenewText;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument was found.
     */
    private DialogSubscribeEndingBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueSubscribeButton, @NonNull ImageView crownVipImage, @NonNull TextView endingText, @NonNull Button purchaseProductButton, @NonNull TextView subscribeBuyProductText, @NonNull TextView subscribeRenewText) {
        this.rootView = rootView;
        this.continueSubscribeButton = continueSubscribeButton;
        this.crownVipImage = crownVipImage;
        this.endingText = endingText;
        this.purchaseProductButton = purchaseProductButton;
        this.subscribeBuyProductText = subscribeBuyProductText;
        this.subscribeRenewText = subscribeRenewText;
    }

    @NonNull
    public static DialogSubscribeEndingBinding bind(@NonNull View view) {
        // id starts as the first child's id, so if this first lookup fails the thrown message
        // names it even though no else branch reassigns id.
        int id = CardIds.continue_subscribe;
        // findChildViewById searches below the given view. Each later lookup runs only after the
        // one before it succeeds, so this order decides which missing id is reported when several
        // are absent.
        Button continueSubscribeButton = (Button) ViewBindings.findChildViewById(view, id);
        if (continueSubscribeButton != null) {
            int crownVipId = CardIds.crown_vip;
            ImageView crownVipImage = (ImageView) ViewBindings.findChildViewById(view, crownVipId);
            if (crownVipImage != null) {
                int endingId = CardIds.ending;
                TextView endingText = (TextView) ViewBindings.findChildViewById(view, endingId);
                if (endingText != null) {
                    int purchaseProductId = CardIds.purchase_product;
                    Button purchaseProductButton = (Button) ViewBindings.findChildViewById(view, purchaseProductId);
                    if (purchaseProductButton != null) {
                        int subscribeBuyProductId = CardIds.subscribe_buy_product;
                        TextView subscribeBuyProductText = (TextView) ViewBindings.findChildViewById(view, subscribeBuyProductId);
                        if (subscribeBuyProductText != null) {
                            int subscribeRenewId = CardIds.subscribe_renew;
                            TextView subscribeRenewText = (TextView) ViewBindings.findChildViewById(view, subscribeRenewId);
                            if (subscribeRenewText != null) {
                                // The cast requires the root to be a ConstraintLayout; any other
                                // root type fails here with ClassCastException even after every
                                // child was found.
                                return new DialogSubscribeEndingBinding((ConstraintLayout) view, continueSubscribeButton, crownVipImage, endingText, purchaseProductButton, subscribeBuyProductText, subscribeRenewText);
                            }
                            // Each branch stores the id whose lookup returned null, so the single
                            // throw below can name it. For example, a missing buy-product text
                            // sets id to CardIds.subscribe_buy_product, and the renew lookup never
                            // runs.
                            id = subscribeRenewId;
                        } else {
                            id = subscribeBuyProductId;
                        }
                    } else {
                        id = purchaseProductId;
                    }
                } else {
                    id = endingId;
                }
            } else {
                id = crownVipId;
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; the
        // exception type is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSubscribeEndingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params for the
        // root without attaching it yet.
        View view = layoutInflater.inflate(ViewResourceIds.fragment_dialog_subscribe_ending, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        // bind runs on the new view whether or not it was attached.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
