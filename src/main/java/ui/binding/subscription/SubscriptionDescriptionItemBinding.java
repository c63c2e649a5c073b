/*
 * View binding for the subscription_description_item layout. bind resolves four clickable
 * children, button, description, image and title, under the given root and stores them with that
 * root cast to ConstraintLayout. Lookups run in a fixed order, and the first missing id ends bind
 * with a NullPointerException that carries the resource name. The inflate overloads inflate
 * without attaching, add the root to the parent themselves when asked, and pass it to bind.
 */
package ui.binding.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

/**
 * A view binding class for the subscription_description_item layout file.
 */
public final class SubscriptionDescriptionItemBinding implements ViewBinding {

    @NonNull
    public final ClickableTextView button;

    @NonNull
    public final ClickableTextView description;

    @NonNull
    public final ClickableImageView image;

    /**
     * Returned by getRoot. It is the view passed to bind, so the layout's root must be a
     * ConstraintLayout or construction fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableTextView title;

    private SubscriptionDescriptionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClickableTextView button,
            @NonNull ClickableTextView description,
            @NonNull ClickableImageView image,
            @NonNull ClickableTextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static SubscriptionDescriptionItemBinding bind(@NonNull View rootView) {
        // Tracks the last id tried. If button exists but description does not, id holds
        // SubscriptionIds.description when the throw runs.
        int id;
        // Breaking out of this labeled block skips the return, so falling past its end always
        // means a lookup failed.
        missingId: {
            id = app.subscription.res.SubscriptionIds.button;
            ClickableTextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.description;
            ClickableTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.image;
            // A view under this id that is not a ClickableImageView fails at this assignment with
            // ClassCastException.
            ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = app.subscription.res.SubscriptionIds.title;
            ClickableTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SubscriptionDescriptionItemBinding((ConstraintLayout) rootView, button,
                    description, image, title);
        }
        // Resources.getResourceName throws Resources.NotFoundException if the id has no resource
        // entry, so an unknown id does not produce this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SubscriptionDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only shapes layout params and
        // attaching is handled just below.
        View root = inflater.inflate(app.subscription.res.SubscriptionLayouts.subscription_description_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the short overload
            // passes null with false.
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
