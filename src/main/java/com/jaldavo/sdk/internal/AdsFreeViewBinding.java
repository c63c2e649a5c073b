/*
 * Binds an existing view tree to typed references for its descendants. bind looks up sixteen
 * children of a root by id, checks that each one exists, wraps three of them in their own
 * PriceTagBinding, and hands everything to the private constructor. The resulting object only
 * stores these references and exposes the root through getRoot. Lookups run in a fixed order, and
 * the first one that finds nothing ends the search with a NullPointerException naming that id's
 * resource, so a binding either holds every view or is never created.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.TextViewWithImages;

public final class AdsFreeViewBinding implements ViewBinding {
    /**
     * The view passed to bind; every child below was found beneath it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adsFreeDescription;

    @NonNull
    public final TextView adsFreeDescriptionStar;

    @NonNull
    public final ImageView adsFreeIcon;

    @NonNull
    public final ConstraintLayout adsFreeLayout;

    @NonNull
    public final ConstraintLayout buyForCoins;

    @NonNull
    public final TextViewWithImages buyForCoinsText;

    @NonNull
    public final ConstraintLayout buyForGift;

    @NonNull
    public final TextViewWithImages buyForGiftText;

    @NonNull
    public final ConstraintLayout buyForMoney;

    @NonNull
    public final AppCompatTextView buyForMoneyText;

    /**
     * Not a view but a nested binding built from the child with id AdsIds.coins_tag, so that
     * child's own children are already resolved.
     */
    @NonNull
    public final PriceTagBinding coinsTag;

    @NonNull
    public final TextView discountPrice;

    @NonNull
    public final PriceTagBinding giftTag;

    @NonNull
    public final PriceTagBinding moneyTag;

    @NonNull
    public final ProgressBar priceLoadProgressBar;

    @NonNull
    public final Button subscribe;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private AdsFreeViewBinding(
            @NonNull View rootView,
            @NonNull TextView adsFreeDescription,
            @NonNull TextView adsFreeDescriptionStar,
            @NonNull ImageView adsFreeIcon,
            @NonNull ConstraintLayout adsFreeLayout,
            @NonNull ConstraintLayout buyForCoins,
            @NonNull TextViewWithImages buyForCoinsText,
            @NonNull ConstraintLayout buyForGift,
            @NonNull TextViewWithImages buyForGiftText,
            @NonNull ConstraintLayout buyForMoney,
            @NonNull AppCompatTextView buyForMoneyText,
            @NonNull PriceTagBinding coinsTag,
            @NonNull TextView discountPrice,
            @NonNull PriceTagBinding giftTag,
            @NonNull PriceTagBinding moneyTag,
            @NonNull ProgressBar priceLoadProgressBar,
            @NonNull Button subscribe
    ) {
        this.rootView = rootView;
        this.adsFreeDescription = adsFreeDescription;
        this.adsFreeDescriptionStar = adsFreeDescriptionStar;
        this.adsFreeIcon = adsFreeIcon;
        this.adsFreeLayout = adsFreeLayout;
        this.buyForCoins = buyForCoins;
        this.buyForCoinsText = buyForCoinsText;
        this.buyForGift = buyForGift;
        this.buyForGiftText = buyForGiftText;
        this.buyForMoney = buyForMoney;
        this.buyForMoneyText = buyForMoneyText;
        this.coinsTag = coinsTag;
        this.discountPrice = discountPrice;
        this.giftTag = giftTag;
        this.moneyTag = moneyTag;
        this.priceLoadProgressBar = priceLoadProgressBar;
        this.subscribe = subscribe;
    }

    /**
     * Part of the ViewBinding contract; returns the same view that was passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing: rootView must already contain every required child, and a missing one
     * causes a thrown NullPointerException rather than a null return.
     */
    @NonNull
    public static AdsFreeViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below the block knows
        // which view was absent.
        int id;
        // Each failed lookup jumps out of this labelled block to the error path; reaching the
        // return at its end means all sixteen views were found.
        missingId: {
        id = AdsIds.ads_free_description;
        // The cast assumes the child with this id is a TextView; a view of another type throws
        // ClassCastException here instead of the missing-id error.
        TextView adsFreeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adsFreeDescription == null) {
            break missingId;
        }

        id = AdsIds.ads_free_description_star;
        TextView adsFreeDescriptionStar = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (adsFreeDescriptionStar == null) {
            break missingId;
        }

        id = AdsIds.ads_free_icon;
        ImageView adsFreeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (adsFreeIcon == null) {
            break missingId;
        }

        id = AdsIds.ads_free_layout;
        ConstraintLayout adsFreeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (adsFreeLayout == null) {
            break missingId;
        }

        id = AdsIds.buy_for_coins;
        ConstraintLayout buyForCoins = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (buyForCoins == null) {
            break missingId;
        }

        id = AdsIds.buy_for_coins_text;
        TextViewWithImages buyForCoinsText = (TextViewWithImages) ViewBindings.findChildViewById(rootView, id);
        if (buyForCoinsText == null) {
            break missingId;
        }

        id = AdsIds.buy_for_gift;
        ConstraintLayout buyForGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (buyForGift == null) {
            break missingId;
        }

        id = AdsIds.buy_for_gift_text;
        TextViewWithImages buyForGiftText = (TextViewWithImages) ViewBindings.findChildViewById(rootView, id);
        if (buyForGiftText == null) {
            break missingId;
        }

        id = AdsIds.buy_for_money;
        ConstraintLayout buyForMoney = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (buyForMoney == null) {
            break missingId;
        }

        id = AdsIds.buy_for_money_text;
        AppCompatTextView buyForMoneyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (buyForMoneyText == null) {
            break missingId;
        }

        id = AdsIds.coins_tag;
        // Looked up as a plain View because it goes to PriceTagBinding.bind rather than being
        // stored directly.
        View coinsTag = ViewBindings.findChildViewById(rootView, id);
        if (coinsTag == null) {
            break missingId;
        }
        // The nested bind runs before the remaining lookups, so any exception it raises surfaces
        // before later ids are checked.
        PriceTagBinding binding_coinsTag = PriceTagBinding.bind(coinsTag);

        id = AdsIds.discount_price;
        TextView discountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (discountPrice == null) {
            break missingId;
        }

        id = AdsIds.gift_tag;
        View giftTag = ViewBindings.findChildViewById(rootView, id);
        if (giftTag == null) {
            break missingId;
        }
        PriceTagBinding binding_giftTag = PriceTagBinding.bind(giftTag);

        id = AdsIds.money_tag;
        View moneyTag = ViewBindings.findChildViewById(rootView, id);
        if (moneyTag == null) {
            break missingId;
        }
        PriceTagBinding binding_moneyTag = PriceTagBinding.bind(moneyTag);

        id = AdsIds.price_load_progress_bar;
        ProgressBar priceLoadProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (priceLoadProgressBar == null) {
            break missingId;
        }

        id = AdsIds.subscribe;
        Button subscribe = (Button) ViewBindings.findChildViewById(rootView, id);
        if (subscribe == null) {
            break missingId;
        }

        // Passes the nested bindings, not the raw tag views, in the order the constructor declares
        // its parameters.
        return new AdsFreeViewBinding(
                rootView,
                adsFreeDescription,
                adsFreeDescriptionStar,
                adsFreeIcon,
                adsFreeLayout,
                buyForCoins,
                buyForCoinsText,
                buyForGift,
                buyForGiftText,
                buyForMoney,
                buyForMoneyText,
                binding_coinsTag,
                discountPrice,
                binding_giftTag,
                binding_moneyTag,
                priceLoadProgressBar,
                subscribe
        );
        }
        // Example: if ads_free_icon is absent, id still holds AdsIds.ads_free_icon, its resource
        // name is fetched here, and the message reads "Missing required view with ID: " followed
        // by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
