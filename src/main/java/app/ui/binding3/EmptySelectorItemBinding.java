/*
 * Binds a small selector item layout with a background image and a number text, both required.
 * bind resolves them in that order and returns a binding only when both exist; otherwise it
 * throws, naming the first absent id.
 */
package app.ui.binding3;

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

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class EmptySelectorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView numberText;

    private EmptySelectorItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage,
            @NonNull TextView numberText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptySelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptySelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.empty_selector_item;

        // Inflating with attach set to false returns the item's own root for bind. When
        // attachToParent is true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptySelectorItemBinding bind(@NonNull View rootView) {
        int id;
        // The return exits the method directly, and break jumps to the throw. Because id is
        // updated before each lookup, a missing number text leaves id equal to
        // AppResourceIds.number, so the message names number rather than background.
        missingId:
        {
            id = AppResourceIds.background;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = AppResourceIds.number;
                TextView numberText = ViewBindings.findChildViewById(rootView, id);
                if (numberText != null) {
                    return new EmptySelectorItemBinding((ConstraintLayout) rootView, backgroundImage, numberText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
