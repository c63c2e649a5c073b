/*
 * Binds the assembled-folder layout, which holds a counter text, a guideline, two clickable images
 * and a shadow view, all required. inflate creates the tree without attaching it, optionally adds
 * it to a parent, then passes it to bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws, naming the first id it could not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class AssembledFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final Guideline horizontalCenterGuide;

    @NonNull
    public final ClickableImageView folderImage;

    @NonNull
    public final ClickableImageView ribbonImage;

    @NonNull
    public final View ribbonShadow;

    private AssembledFolderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView counterText,
            @NonNull Guideline horizontalCenterGuide,
            @NonNull ClickableImageView folderImage,
            @NonNull ClickableImageView ribbonImage,
            @NonNull View ribbonShadow) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.horizontalCenterGuide = horizontalCenterGuide;
        this.folderImage = folderImage;
        this.ribbonImage = ribbonImage;
        this.ribbonShadow = ribbonShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssembledFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssembledFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.package_selector_assembled_folder;

        // Passing false keeps the returned view as the layout root rather than the parent. When
        // attachToParent is true, addView is called on parent directly, so parent must then be
        // non-null.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssembledFolderBinding bind(@NonNull View rootView) {
        int id;
        // The lookups nest, so the first null falls through to the break. id is reassigned before
        // each lookup: if folderImage is missing, id still equals AppResourceIds.folderImage when
        // the exception is built, and ribbon and ribbon_shadow are never searched.
        missingId:
        {
            id = AppResourceIds.counter;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText != null) {
                id = AppResourceIds.counter_horizontal_center;
                // A Guideline is a View subclass, so it is found by id like any other child even
                // though it draws nothing.
                Guideline horizontalCenterGuide = ViewBindings.findChildViewById(rootView, id);
                if (horizontalCenterGuide != null) {
                    id = AppResourceIds.folderImage;
                    ClickableImageView folderImage = ViewBindings.findChildViewById(rootView, id);
                    if (folderImage != null) {
                        id = AppResourceIds.ribbon;
                        ClickableImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
                        if (ribbonImage != null) {
                            id = AppResourceIds.ribbon_shadow;
                            View ribbonShadow = ViewBindings.findChildViewById(rootView, id);
                            if (ribbonShadow != null) {
                                // Reached only when all five lookups succeed. The root itself is
                                // cast, so a layout whose root is not a ConstraintLayout fails
                                // here with ClassCastException rather than with the missing-view
                                // error.
                                return new AssembledFolderBinding((ConstraintLayout) rootView, counterText, horizontalCenterGuide, folderImage, ribbonImage, ribbonShadow);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
