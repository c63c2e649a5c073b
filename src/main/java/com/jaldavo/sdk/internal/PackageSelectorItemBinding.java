/*
 * View binding for a package selector item whose RelativeLayout root holds a progress bar, two
 * background images, a name label and a main image. inflate builds the layout and then relies on
 * bind, which looks up the five children by id in a fixed order and gives up at the first one that
 * is absent. Callers reach the children through the public final fields and the root through
 * getRoot.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView itemBackground;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView nameSubstrate;

    private PackageSelectorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar downloadProgress, @NonNull ImageView image,
            @NonNull ImageView itemBackground, @NonNull TextView name,
            @NonNull ImageView nameSubstrate) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.image = image;
        this.itemBackground = itemBackground;
        this.name = name;
        this.nameSubstrate = nameSubstrate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout parameters, while attaching happens only
        // in the next step and only on request.
        View root = inflater.inflate(ViewResourceIds.package_selector_item_download, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return PackageSelectorItemBinding.bind(root);
    }

    @NonNull
    public static PackageSelectorItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing view is reported by its own id.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below.
        missingId: {
            id = CardIds.download_progress_bar;
            ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = CardIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = CardIds.item_bg;
            ImageView itemBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = CardIds.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = CardIds.name_substrate;
            ImageView nameSubstrate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nameSubstrate == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root is cast to RelativeLayout, so
            // any other root type throws ClassCastException.
            return new PackageSelectorItemBinding((RelativeLayout) rootView, downloadProgress, image,
                    itemBackground, name, nameSubstrate);
        }
        // getResourceName turns the numeric id into its resource name for the message, e.g. an
        // absent name view is reported under the name id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
