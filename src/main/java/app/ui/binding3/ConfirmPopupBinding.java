/*
 * Binds the confirm popup layout, which carries a buttons container plus two title and two
 * description text views. inflate creates the tree and always routes it through bind. bind's
 * nested lookups ensure every field of a returned binding is non-null; otherwise it raises an
 * exception carrying the missing view's resource name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class ConfirmPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView description2Text;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView title2Text;

    private ConfirmPopupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonsContainer,
            @NonNull TextView descriptionText,
            @NonNull TextView description2Text,
            @NonNull TextView titleText,
            @NonNull TextView title2Text) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.descriptionText = descriptionText;
        this.description2Text = description2Text;
        this.titleText = titleText;
        this.title2Text = title2Text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.fragment_confirm_popup;

        // The inflater is not told to attach, so it returns the layout root, which bind expects. A
        // true attachToParent adds the root by hand and then requires a non-null parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is buttons container, description, description2, title, title2.
            // When several views are absent, only the first missing one in this order is reported.
            id = AppResourceIds.buttons_container;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer != null) {
                id = AppResourceIds.description;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = AppResourceIds.description2;
                    TextView description2Text = ViewBindings.findChildViewById(rootView, id);
                    if (description2Text != null) {
                        id = AppResourceIds.title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = AppResourceIds.title2;
                            TextView title2Text = ViewBindings.findChildViewById(rootView, id);
                            if (title2Text != null) {
                                // rootView is cast to ConstraintLayout for the root field. With
                                // any other root type this throws ClassCastException even though
                                // every child was found.
                                return new ConfirmPopupBinding((ConstraintLayout) rootView, buttonsContainer, descriptionText, description2Text, titleText, title2Text);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its full resource name, and concat builds the
        // message that the NullPointerException carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
