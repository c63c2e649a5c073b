/*
 * View binding for the subscription_new_plan_description layout. It gives typed fields for two
 * confirm buttons, the price and old-price texts, the discount badge, button area and description,
 * and the title and description texts. bind checks nine child ids in a set order and stops at the
 * first missing one with a NullPointerException that names it. contentLayout is not looked up but
 * taken from the root itself. inflate builds the layout, attaches it to a parent only when asked,
 * and hands the root to bind.
 */
package ui.binding.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

/**
 * A view binding class for the subscription_new_plan_description layout file.
 */
public final class SubscriptionNewPlanDescriptionBinding implements ViewBinding {

    /**
     * Both confirm buttons must be present, since bind rejects the view if either the brown or the
     * green id is absent.
     */
    @NonNull
    public final ClickableTextView confirmBrownButton;

    @NonNull
    public final ClickableTextView confirmGreenButton;

    /**
     * Same object as rootView, because bind casts the root instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView discountBadge;

    @NonNull
    public final ImageView discountBtnArea;

    @NonNull
    public final TextView discountDescription;

    /**
     * A separate view from price, and bind requires both, so a layout without an old-price view
     * fails to bind.
     */
    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final TextView price;

    /**
     * Private and exposed only through getRoot, which returns the view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind and inflate, which check every view first. Several
     * parameters share the TextView type, so arguments in the wrong order would still compile and
     * bind the wrong views silently.
     */
    private SubscriptionNewPlanDescriptionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClickableTextView confirmBrownButton,
            @NonNull ClickableTextView confirmGreenButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView description,
            @NonNull ImageView discountBadge,
            @NonNull ImageView discountBtnArea,
            @NonNull TextView discountDescription,
            @NonNull TextView oldPrice,
            @NonNull TextView price,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.confirmBrownButton = confirmBrownButton;
        this.confirmGreenButton = confirmGreenButton;
        this.contentLayout = contentLayout;
        this.description = description;
        this.discountBadge = discountBadge;
        this.discountBtnArea = discountBtnArea;
        this.discountDescription = discountDescription;
        this.oldPrice = oldPrice;
        this.price = price;
        this.title = title;
    }

    @NonNull
    public static SubscriptionNewPlanDescriptionBinding bind(@NonNull View rootView) {
        // After a break this holds the failing id. For example, with both buttons present but
        // discount_badge absent, it holds SubscriptionIds.discount_badge.
        int id;
        // Every failed check breaks to the throw after this block. Only when all nine views are
        // found does control reach the return.
        missingId: {
            id = app.subscription.res.SubscriptionIds.confirm_btn_brown;
            ClickableTextView confirmBrownButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmBrownButton == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.confirm_btn_green;
            ClickableTextView confirmGreenButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmGreenButton == null) {
                break missingId;
            }

            // The cast happens between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here, before description is checked, even if later ids are also
            // missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = app.subscription.res.SubscriptionIds.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.discount_badge;
            ImageView discountBadge = ViewBindings.findChildViewById(rootView, id);
            if (discountBadge == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.discount_btn_area;
            ImageView discountBtnArea = ViewBindings.findChildViewById(rootView, id);
            if (discountBtnArea == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.discount_description;
            TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
            if (discountDescription == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.old_price;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, and the root is cast again,
            // matching the contentLayout value taken above.
            return new SubscriptionNewPlanDescriptionBinding((ConstraintLayout) rootView,
                    confirmBrownButton, confirmGreenButton, contentLayout, description,
                    discountBadge, discountBtnArea, discountDescription, oldPrice, price, title);
        }
        // Turns the failing id back into its resource name for the message, so the error shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SubscriptionNewPlanDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionNewPlanDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only supplies layout params, and
        // attaching happens below when asked.
        View root = inflater.inflate(app.subscription.res.SubscriptionLayouts.subscription_new_plan_description, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
