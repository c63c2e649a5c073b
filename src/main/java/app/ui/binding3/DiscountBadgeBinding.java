/*
 * Binds a discount badge layout: a clickable background image, a single text and a pair of texts,
 * and left and right guidelines. inflate creates the view tree and hands it to bind. bind checks
 * all six children in a fixed order, returns a binding only when every one exists, and otherwise
 * throws naming the first id not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class DiscountBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView badgeBackground;

    @NonNull
    public final ClickableTextView singleText;

    @NonNull
    public final ClickableTextView text1;

    @NonNull
    public final ClickableTextView text2;

    @NonNull
    public final Guideline contentLeftGuide;

    @NonNull
    public final Guideline contentRightGuide;

    private DiscountBadgeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClickableImageView badgeBackground,
            @NonNull ClickableTextView singleText,
            @NonNull ClickableTextView text1,
            @NonNull ClickableTextView text2,
            @NonNull Guideline contentLeftGuide,
            @NonNull Guideline contentRightGuide) {
        this.rootView = rootView;
        this.badgeBackground = badgeBackground;
        this.singleText = singleText;
        this.text1 = text1;
        this.text2 = text2;
        this.contentLeftGuide = contentLeftGuide;
        this.contentRightGuide = contentRightGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.discount_badge;

        // Inflating without attaching returns the badge's own root for bind. Attachment happens
        // afterwards through addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountBadgeBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in the order coinsBadgeBg, coinsBadgeSingleText, coinsBadgeText1,
        // coinsBadgeText2, contentLeftGL, contentRightGL. The field names differ from these ids,
        // so search the layout by the id names.
        missingId:
        {
            id = AppResourceIds.coinsBadgeBg;
            ClickableImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
            if (badgeBackground != null) {
                id = AppResourceIds.coinsBadgeSingleText;
                ClickableTextView singleText = ViewBindings.findChildViewById(rootView, id);
                if (singleText != null) {
                    id = AppResourceIds.coinsBadgeText1;
                    ClickableTextView text1 = ViewBindings.findChildViewById(rootView, id);
                    if (text1 != null) {
                        id = AppResourceIds.coinsBadgeText2;
                        ClickableTextView text2 = ViewBindings.findChildViewById(rootView, id);
                        if (text2 != null) {
                            id = AppResourceIds.contentLeftGL;
                            // Guidelines are looked up and required like visible children; a
                            // layout without either one fails binding.
                            Guideline contentLeftGuide = ViewBindings.findChildViewById(rootView, id);
                            if (contentLeftGuide != null) {
                                id = AppResourceIds.contentRightGL;
                                Guideline contentRightGuide = ViewBindings.findChildViewById(rootView, id);
                                if (contentRightGuide != null) {
                                    // Reached only when all six lookups are non-null. The root is
                                    // cast to ConstraintLayout, so another root type throws
                                    // ClassCastException here.
                                    return new DiscountBadgeBinding((ConstraintLayout) rootView, badgeBackground, singleText, text1, text2, contentLeftGuide, contentRightGuide);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break. For example, if only contentRightGL is absent, id still
        // equals AppResourceIds.contentRightGL and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
