/*
 * Binds the dialog_share_agreement layout: an agreement TextView, a buttons container, and cancel
 * and continue Buttons under a LinearLayout root. bind finds the four views by ID, in a fixed
 * order, and stores them in final fields. Both inflate overloads delegate to bind. A missing view
 * makes bind throw a NullPointerException that names the ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class ShareAgreementBinding implements ViewBinding {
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

    private ShareAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementContent,
            @NonNull LinearLayout buttonsContainer, @NonNull Button cancelButton,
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
    public static ShareAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. addView below attaches the view and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.dialog_share_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the ID being looked up. After a break it names the
        // first missing view in the order agreement_content, buttons_container, cancel_btn,
        // continue_btn.
        missingId: {
            id = Ids.agreement_content;
            TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
            if (agreementContent == null) {
                break missingId;
            }

            id = Ids.buttons_container;
            // The buttons container is found by ID like the buttons themselves. If it is missing,
            // bind fails even when cancel_btn and continue_btn are present elsewhere under the
            // root.
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            // The ID is cancel_btn, while the field is cancelButton. The same applies to
            // continue_btn and continueButton below.
            id = Ids.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = Ids.continue_btn;
            Button continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, unlike the feed bindings, which use
            // a ConstraintLayout root. Any other type throws ClassCastException.
            return new ShareAgreementBinding((LinearLayout) rootView, agreementContent,
                    buttonsContainer, cancelBtn, continueBtn);
        }
        // For example, if continue_btn is missing, id still holds Ids.continue_btn here, and the
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
