/*
 * Wraps the inflated ad-category item layout so callers reach its root and two clickable images
 * through typed fields instead of repeated lookups. inflate builds the view tree and hands it to
 * bind, which finds each required child and throws if any is absent, so a returned binding holds
 * only non-null views.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class AdCategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView adsCategoryImage;

    @NonNull
    public final ClickableImageView itemBgImage;

    private AdCategoryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClickableImageView adsCategoryImage,
            @NonNull ClickableImageView itemBgImage) {
        this.rootView = rootView;
        this.adsCategoryImage = adsCategoryImage;
        this.itemBgImage = itemBgImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.package_selector_item_ad_category;

        // Inflating with attach set to false makes the inflater return the layout's own root,
        // which bind needs, while parent still supplies layout params; attaching is done
        // afterwards by addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id looked up, so when a lookup returns null the exception after the
        // block names that view; for example a missing item_bg leaves id equal to
        // AppResourceIds.item_bg. The cast to ConstraintLayout assumes the layout's root is one.
        missingId:
        {
            id = AppResourceIds.ads_category_image;
            ClickableImageView adsCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (adsCategoryImage != null) {
                id = AppResourceIds.item_bg;
                ClickableImageView itemBgImage = ViewBindings.findChildViewById(rootView, id);
                if (itemBgImage != null) {
                    return new AdCategoryItemBinding((ConstraintLayout) rootView, adsCategoryImage, itemBgImage);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
