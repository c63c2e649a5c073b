/*
 * Binds one exit-game pager item layout to typed view fields: an install Button and an ImageView
 * under a ConstraintLayout root. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each child by id and builds the binding only when every one is found;
 * otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.exitgame.ExitGameIds;
import app.exitgame.ExitGameLayouts;

public final class ExitGamePagerItemBinding implements ViewBinding {
    private ExitGamePagerItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnInstall, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.btnInstall = btnInstall;
        this.image = image;
    }

    @NonNull
    public static ExitGamePagerItemBinding bind(@NonNull View rootView) {
        // id holds the id of the first view that could not be found
        int id = ExitGameIds.btn_install;
        Button btnInstall = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnInstall != null) {
            id = ExitGameIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type fails here with a ClassCastException.
                return new ExitGamePagerItemBinding((ConstraintLayout) rootView, btnInstall, image);
            }
        }
        // id still holds the lookup that failed: if the button is missing, id is btn_install and
        // the image is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExitGamePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitGamePagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own root for bind;
        // attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(ExitGameLayouts.exit_game_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final Button btnInstall;
    @NonNull
    public final ImageView image;
    @NonNull
    private final ConstraintLayout rootLayout;
}
