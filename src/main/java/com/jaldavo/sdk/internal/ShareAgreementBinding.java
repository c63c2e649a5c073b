/*
 * Binds a share-agreement dialog layout with a LinearLayout root: inflate builds the view tree
 * from LayoutResourceIds.dialog_share_agreement and passes it to bind. bind finds the agreement
 * text, the buttons container, and the cancel and continue buttons by ID. The resulting object
 * exposes those four views and the root so callers can fill in text and attach click handlers.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ShareAgreementBinding implements RootViewHolder {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreementContent;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button continueButton;

    private ShareAgreementBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView agreementContent,
            @NonNull LinearLayout buttonsContainer,
            @NonNull Button cancelButton,
            @NonNull Button continueButton) {
        this.rootView = rootView;
        this.agreementContent = agreementContent;
        this.buttonsContainer = buttonsContainer;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareAgreementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand, so parent must be non-null
        // whenever attachToParent is true; bind runs in both cases.
        View root = inflater.inflate(LayoutResourceIds.dialog_share_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareAgreementBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order agreement_content, buttons_container, cancel_btn, continue_btn.
        // The first one that returns null breaks out with id still holding its ID, so the
        // NullPointerException names that view by resource name.
        missingId:
        {
            id = CommonViewIds.agreement_content;
            TextView agreementContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = CommonViewIds.buttons_container;
            LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = CommonViewIds.cancel_btn;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = CommonViewIds.continue_btn;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a root of another type throws
            // ClassCastException after all four children have been found.
            return new ShareAgreementBinding((LinearLayout) rootView, agreementContent,
                    buttonsContainer, cancelButton, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
