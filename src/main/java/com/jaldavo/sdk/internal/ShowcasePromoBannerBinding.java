/*
 * Binds the views of a promo banner layout to typed final fields. bind looks up eight required
 * children by ID in a fixed order and throws NullPointerException naming the first one missing.
 * inflate creates the layout, optionally attaches it, and then calls bind. The root is cast to
 * ConstraintLayout only after every lookup succeeds.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ChamomileIndicator;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class ShowcasePromoBannerBinding implements RootViewHolder {
    @NonNull
    public final ChamomileIndicator chamomileIndicator;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ClickableImageView packageImage;
    @NonNull
    public final ClickableImageView packageItemBg;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView packagePuzzlesCount;
    @NonNull
    public final ClickableImageView packageRibbon;
    @NonNull
    public final Group productInfoGroup;
    /**
     * Returned by getRoot; unlike the children, which are public fields, the root is reachable
     * only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind. Several arguments share a type (three
     * ClickableImageView, two TextView), so swapped arguments would still compile.
     */
    private ShowcasePromoBannerBinding(@NonNull ConstraintLayout rootView2, @NonNull ChamomileIndicator chamomileIndicator2, @NonNull ImageView image2, @NonNull ClickableImageView packageImage2, @NonNull ClickableImageView packageItemBg2, @NonNull TextView packageName2, @NonNull TextView packagePuzzlesCount2, @NonNull ClickableImageView packageRibbon2, @NonNull Group productInfoGroup2) {
        this.rootView = rootView2;
        this.chamomileIndicator = chamomileIndicator2;
        this.image = image2;
        this.packageImage = packageImage2;
        this.packageItemBg = packageItemBg2;
        this.packageName = packageName2;
        this.packagePuzzlesCount = packagePuzzlesCount2;
        this.packageRibbon = packageRibbon2;
        this.productInfoGroup = productInfoGroup2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups are nested so that each runs only after the previous one succeeded. A view of the
     * wrong type throws ClassCastException from its cast instead.
     */
    @NonNull
    public static ShowcasePromoBannerBinding bind(@NonNull View rootView2) {
        // The first ID is stored in id up front, so a miss here is reported without going through
        // the else chain.
        int id = ViewIds7.chamomile_indicator;
        ChamomileIndicator chamomileIndicator2 = (ChamomileIndicator) ViewBindings.findChildViewById(rootView2, id);
        if (chamomileIndicator2 != null) {
            int id2 = ViewIds7.image;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (image2 != null) {
                int id3 = ViewIds7.package_image;
                ClickableImageView packageImage2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id3);
                if (packageImage2 != null) {
                    int id4 = ViewIds7.package_item_bg;
                    ClickableImageView packageItemBg2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id4);
                    if (packageItemBg2 != null) {
                        int id5 = ViewIds7.package_name;
                        TextView packageName2 = (TextView) ViewBindings.findChildViewById(rootView2, id5);
                        if (packageName2 != null) {
                            int id6 = ViewIds7.package_puzzles_count;
                            TextView packagePuzzlesCount2 = (TextView) ViewBindings.findChildViewById(rootView2, id6);
                            if (packagePuzzlesCount2 != null) {
                                int id7 = ViewIds7.package_ribbon;
                                ClickableImageView packageRibbon2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id7);
                                if (packageRibbon2 != null) {
                                    int id8 = ViewIds7.product_info_group;
                                    Group productInfoGroup2 = (Group) ViewBindings.findChildViewById(rootView2, id8);
                                    if (productInfoGroup2 != null) {
                                        // Reached only when all eight lookups returned non-null; a
                                        // root that is not a ConstraintLayout fails here with
                                        // ClassCastException.
                                        return new ShowcasePromoBannerBinding((ConstraintLayout) rootView2, chamomileIndicator2, image2, packageImage2, packageItemBg2, packageName2, packagePuzzlesCount2, packageRibbon2, productInfoGroup2);
                                    }
                                    // Each else branch stores its own lookup's ID in id, so the
                                    // message below names the first missing view. For example, a
                                    // missing package_name with the four views before it present
                                    // reports package_name's ID.
                                    id = id8;
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName expands the ID into its full resource name for the message.
        String resourceName = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ShowcasePromoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards if asked; parent must
        // then be non-null, since addView is called on it.
        View root = inflater.inflate(ShowcaseLayoutIds.showcase_promo_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
