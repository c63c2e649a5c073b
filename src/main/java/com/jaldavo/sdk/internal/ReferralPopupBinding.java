/*
 * Binds a popup layout, ReferralPopupIds.fragment_referral_popup, to typed references for its
 * ConstraintLayout root and eight required children, whose ids come from PopupViewIds. Both
 * inflate overloads end in bind. bind looks up the children one after another and throws on the
 * first absent one, naming its resource. The close control is a ClickableImageView rather than a
 * plain ImageView, so the layout must declare that type for the cast in bind to succeed.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

public final class ReferralPopupBinding implements RootViewHolder {
    /**
     * Exposed only through getRoot; the children are public final fields assigned once.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ClickableImageView closeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout popupBackground;
    @NonNull
    public final TextView rewardCoinsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView titleBackground;

    /**
     * Private, so a holder exists only after bind has found every child.
     */
    private ReferralPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView closeButton, @NonNull Button confirmButton, @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull FrameLayout popupBackground, @NonNull TextView rewardCoinsText, @NonNull TextView titleText, @NonNull ImageView titleBackground) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.image = image;
        this.popupBackground = popupBackground;
        this.rewardCoinsText = rewardCoinsText;
        this.titleText = titleText;
        this.titleBackground = titleBackground;
    }

    @NonNull
    public static ReferralPopupBinding bind(@NonNull View view) {
        // id starts at the close button's id, which covers the case where the very first lookup
        // fails.
        int id = PopupViewIds.close_btn;
        // This cast, and the ones after it, throw ClassCastException if a child with the right id
        // has a different view type.
        ClickableImageView closeButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            int confirmId = PopupViewIds.confirm_btn;
            // Each lookup runs only inside the success branch of the previous one. The fixed order
            // is close, confirm, description, image, background, coins, title, title background.
            Button confirmButton = (Button) ViewBindings.findChildViewById(view, confirmId);
            if (confirmButton != null) {
                int descriptionId = PopupViewIds.description;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, descriptionId);
                if (descriptionText != null) {
                    int imageId = PopupViewIds.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(view, imageId);
                    if (image != null) {
                        int popupBackgroundId = PopupViewIds.popup_bg;
                        FrameLayout popupBackground = (FrameLayout) ViewBindings.findChildViewById(view, popupBackgroundId);
                        if (popupBackground != null) {
                            int rewardCoinsId = PopupViewIds.reward_coins;
                            TextView rewardCoinsText = (TextView) ViewBindings.findChildViewById(view, rewardCoinsId);
                            if (rewardCoinsText != null) {
                                int titleId = PopupViewIds.title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleId);
                                if (titleText != null) {
                                    int titleBackgroundId = PopupViewIds.title_bg;
                                    ImageView titleBackground = (ImageView) ViewBindings.findChildViewById(view, titleBackgroundId);
                                    if (titleBackground != null) {
                                        // The root view itself must be a ConstraintLayout for this
                                        // cast to succeed.
                                        return new ReferralPopupBinding((ConstraintLayout) view, closeButton, confirmButton, descriptionText, image, popupBackground, rewardCoinsText, titleText, titleBackground);
                                    }
                                    // Every else branch stores the id whose lookup failed; for
                                    // example, a missing coins text sets id to
                                    // PopupViewIds.reward_coins and skips the title lookups.
                                    id = titleBackgroundId;
                                } else {
                                    id = titleId;
                                }
                            } else {
                                id = rewardCoinsId;
                            }
                        } else {
                            id = popupBackgroundId;
                        }
                    } else {
                        id = imageId;
                    }
                } else {
                    id = descriptionId;
                }
            } else {
                id = confirmId;
            }
        }
        // Uses getResourceName so the message shows the missing view's resource name instead of a
        // bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ReferralPopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ReferralPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false here, and any attaching happens in the next step, so bind always
        // receives the inflated root itself.
        View view = layoutInflater.inflate(ReferralPopupIds.fragment_referral_popup, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
