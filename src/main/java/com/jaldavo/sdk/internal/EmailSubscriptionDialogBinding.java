/*
 * View binding for the email subscription dialog layout: inflate inflates that layout and hands
 * the root to bind, which looks up every child by id and wraps them in one object exposing them as
 * fields. bind checks required views one after another in a fixed order and stops at the first one
 * absent, reporting its resource name; six views are optional and their fields may be null. The
 * root must be a ConstraintLayout, and that same root also serves as emailSubscriptionDescription.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.rentania.mpuzzle.android.widget.ChamomileIndicator;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 */
public final class EmailSubscriptionDialogBinding implements ViewBinding {
    @NonNull
    public final ChamomileIndicator chamomileIndicator;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ClickableImageView closeBtn;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final Button denyBtn;
    /**
     * Nullable because bind looks it up without a check; callers must test for null before use.
     */
    @Nullable
    public final TextView description;
    @NonNull
    public final TextView emailSubscriptionBonus1;
    @NonNull
    public final TextView emailSubscriptionBonus2;
    @NonNull
    public final TextView emailSubscriptionBonusesTitle;
    /**
     * Not a child lookup: bind casts the root itself to ConstraintLayout and stores it here.
     */
    @NonNull
    public final ConstraintLayout emailSubscriptionDescription;
    /**
     * Like description, these three promocode texts and the promocode views further down are
     * optional lookups and may be null.
     */
    @Nullable
    public final TextView emailSubscriptionDescriptionPromocode;
    @Nullable
    public final TextView emailSubscriptionDescriptionPromocode1;
    @Nullable
    public final TextView emailSubscriptionDescriptionPromocode2;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final ImageView inputEmailErrorStroke;
    @NonNull
    public final View popupBg;
    @Nullable
    public final TextView promocode;
    @Nullable
    public final ImageView promocodeBg;
    @NonNull
    public final TextView title;

    /**
     * Only stores references; all lookups and checks happen in bind before this runs.
     */
    private EmailSubscriptionDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ChamomileIndicator chamomileIndicator,
            @NonNull ClickableImageView closeBtn,
            @NonNull Button confirmBtn,
            @NonNull Button denyBtn,
            @Nullable TextView description,
            @NonNull TextView emailSubscriptionBonus1,
            @NonNull TextView emailSubscriptionBonus2,
            @NonNull TextView emailSubscriptionBonusesTitle,
            @NonNull ConstraintLayout emailSubscriptionDescription,
            @Nullable TextView emailSubscriptionDescriptionPromocode,
            @Nullable TextView emailSubscriptionDescriptionPromocode1,
            @Nullable TextView emailSubscriptionDescriptionPromocode2,
            @NonNull ImageView giftIcon,
            @NonNull EditText inputEmail,
            @NonNull ImageView inputEmailErrorStroke,
            @NonNull View popupBg,
            @Nullable TextView promocode,
            @Nullable ImageView promocodeBg,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.chamomileIndicator = chamomileIndicator;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.denyBtn = denyBtn;
        this.description = description;
        this.emailSubscriptionBonus1 = emailSubscriptionBonus1;
        this.emailSubscriptionBonus2 = emailSubscriptionBonus2;
        this.emailSubscriptionBonusesTitle = emailSubscriptionBonusesTitle;
        this.emailSubscriptionDescription = emailSubscriptionDescription;
        this.emailSubscriptionDescriptionPromocode = emailSubscriptionDescriptionPromocode;
        this.emailSubscriptionDescriptionPromocode1 = emailSubscriptionDescriptionPromocode1;
        this.emailSubscriptionDescriptionPromocode2 = emailSubscriptionDescriptionPromocode2;
        this.giftIcon = giftIcon;
        this.inputEmail = inputEmail;
        this.inputEmailErrorStroke = inputEmailErrorStroke;
        this.popupBg = popupBg;
        this.promocode = promocode;
        this.promocodeBg = promocodeBg;
        this.title = title;
    }

    /**
     * Returns the same view that inflate created or that the caller passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailSubscriptionDialogBinding bind(@NonNull View rootView) {
        // Optional views may be null; a missing required view ends in the exception below.
        int id;
        // id always holds the id of the required view being checked, so after a failed check it
        // names the missing one. The label lets every failed check leave the nested ifs and reach
        // the single throw below.
        missingId: {
            // Required checks run in this order: chamomile_indicator, close_btn, confirm_btn,
            // deny_btn, the two bonus texts, the bonuses title, gift_icon, input_email,
            // input_email_error_stroke, popup_bg, title. If two are missing, only the earlier one
            // is reported.
            id = ViewIds.chamomile_indicator;
            ChamomileIndicator chamomileIndicator = ViewBindings.findChildViewById(rootView, id);
            if (chamomileIndicator != null) {
                id = ViewIds.close_btn;
                ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = ViewIds.confirm_btn;
                    Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
                    if (confirmBtn != null) {
                        id = ViewIds.deny_btn;
                        Button denyBtn = ViewBindings.findChildViewById(rootView, id);
                        if (denyBtn != null) {
                            // Optional lookup: it does not touch id, so a missing description
                            // never shows up in the error message.
                            TextView description = ViewBindings.findChildViewById(rootView, ViewIds.description);
                            id = ViewIds.email_subscription_bonus_1;
                            TextView emailSubscriptionBonus1 = ViewBindings.findChildViewById(rootView, id);
                            if (emailSubscriptionBonus1 != null) {
                                id = ViewIds.email_subscription_bonus_2;
                                TextView emailSubscriptionBonus2 = ViewBindings.findChildViewById(rootView, id);
                                if (emailSubscriptionBonus2 != null) {
                                    id = ViewIds.email_subscription_bonuses_title;
                                    TextView emailSubscriptionBonusesTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (emailSubscriptionBonusesTitle != null) {
                                        // A cast of the root, not a lookup; a root that is not a
                                        // ConstraintLayout throws ClassCastException here, after
                                        // the first seven required views were found.
                                        ConstraintLayout emailSubscriptionDescription = (ConstraintLayout) rootView;
                                        TextView emailSubscriptionDescriptionPromocode = ViewBindings.findChildViewById(rootView, ViewIds.email_subscription_description_promocode);
                                        TextView emailSubscriptionDescriptionPromocode1 = ViewBindings.findChildViewById(rootView, ViewIds.email_subscription_description_promocode_1);
                                        TextView emailSubscriptionDescriptionPromocode2 = ViewBindings.findChildViewById(rootView, ViewIds.email_subscription_description_promocode_2);
                                        id = ViewIds.gift_icon;
                                        ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (giftIcon != null) {
                                            id = ViewIds.input_email;
                                            EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
                                            if (inputEmail != null) {
                                                id = ViewIds.input_email_error_stroke;
                                                ImageView inputEmailErrorStroke = ViewBindings.findChildViewById(rootView, id);
                                                if (inputEmailErrorStroke != null) {
                                                    id = ViewIds.popup_bg;
                                                    View popupBg = ViewBindings.findChildViewById(rootView, id);
                                                    if (popupBg != null) {
                                                        // Both promocode views are optional and stay null
                                                        // when absent.
                                                        TextView promocode = ViewBindings.findChildViewById(rootView, ViewIds.promocode);
                                                        ImageView promocodeBg = ViewBindings.findChildViewById(rootView, ViewIds.promocode_bg);
                                                        id = ViewIds.title;
                                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            // Reached only when every required view is non-null;
                                                            // the root is cast again for the rootView field.
                                                            return new EmailSubscriptionDialogBinding((ConstraintLayout) rootView, chamomileIndicator, closeBtn, confirmBtn, denyBtn, description, emailSubscriptionBonus1, emailSubscriptionBonus2, emailSubscriptionBonusesTitle, emailSubscriptionDescription, emailSubscriptionDescriptionPromocode, emailSubscriptionDescriptionPromocode1, emailSubscriptionDescriptionPromocode2, giftIcon, inputEmail, inputEmailErrorStroke, popupBg, promocode, promocodeBg, title);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed required check, since success returns above; control
            // falls through to the throw.
            break missingId;
        }
        // Turns the numeric id into its resource name for the message; the local String shares the
        // label's name, which Java allows because labels and variables live in separate
        // namespaces. Example: if confirm_btn is absent, id is ViewIds.confirm_btn and the message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no parent-generated layout params and the caller
     * attaches it itself.
     */
    @NonNull
    public static EmailSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the view itself only when asked; passing true
     * with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static EmailSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params for the root even though
        // it is not attached here.
        View root = inflater.inflate(LayoutIds.fragment_dialog_email_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing required view throws with the view already
        // added to parent.
        return bind(root);
    }
}
