/*
 * View binding for the personal_rewards_media_content layout, which BraneVexBinding also builds as
 * its nested media binding. bind finds the image, package_bg and package_image children under the
 * root and stops at the first one missing with a NullPointerException that names it. inflate
 * builds the layout, adds it to a parent when asked, and then calls bind.
 */
package ui.binding.branevex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

/**
 * A view binding class for the personal_rewards_media_content layout file.
 */
public final class BraneVexMediaBinding implements ViewBinding {

    /**
     * Not looked up as a child: bind takes it from the root itself, so it and rootView are always
     * the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView image;

    /**
     * Assigning the generic lookup result to ClickableImageView makes a view of another class
     * under package_bg fail with ClassCastException, not NullPointerException.
     */
    @NonNull
    public final ClickableImageView packageBg;

    @NonNull
    public final ClickableImageView packageImage;

    @NonNull
    private final ConstraintLayout rootView;

    private BraneVexMediaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull ClickableImageView packageBg,
            @NonNull ClickableImageView packageImage,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.image = image;
        this.packageBg = packageBg;
        this.packageImage = packageImage;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static BraneVexMediaBinding bind(@NonNull View rootView) {
        // After a break this holds the id that failed. For example, with image found but
        // package_bg absent, it holds BraneVexIds.package_bg.
        int id;
        // Each null check breaks to the throw below, so the constructor runs only once all three
        // children exist.
        missingId: {
            id = app.branevex.res.BraneVexIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.package_bg;
            ClickableImageView packageBg = ViewBindings.findChildViewById(rootView, id);
            if (packageBg == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.package_image;
            ClickableImageView packageImage = ViewBindings.findChildViewById(rootView, id);
            if (packageImage == null) {
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new BraneVexMediaBinding((ConstraintLayout) rootView, image, packageBg,
                    packageImage, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BraneVexMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BraneVexMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater does not attach the view; parent is used only for layout
        // params.
        View root = inflater.inflate(app.branevex.res.BraneVexLayouts.personal_rewards_media_content, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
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
