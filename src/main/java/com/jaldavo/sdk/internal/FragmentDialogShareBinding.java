/*
 * Binds the views of a share dialog layout to typed final fields. bind looks up each required
 * child by ID in a fixed order and, at the first one missing, throws NullPointerException naming
 * that resource. inflate creates the layout and then calls bind. The root must be a
 * ConstraintLayout, since it is cast and stored both as the root and as contentLayout, and once
 * built the object only hands out these references.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class FragmentDialogShareBinding implements RootViewHolder {
    @NonNull
    public final Space bottomPaddingSpace;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ClickableImageView commonShareIcon;
    @NonNull
    public final Barrier contentBottomSide;
    /**
     * Refers to the same object as rootView, since bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ClickableImageView facebookIcon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ClickableImageView instagramIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ClickableImageView saveIcon;
    @NonNull
    public final Space socialNetworkIconTopMargin;
    @NonNull
    public final ImageView whiteBorder;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind. Several arguments share a type (four
     * ClickableImageView, three ImageView, two Space), so swapped arguments would still compile
     * and bind the wrong fields.
     */
    private FragmentDialogShareBinding(@NonNull ConstraintLayout rootView2, @NonNull Space bottomPaddingSpace2, @NonNull ImageView closeIcon2, @NonNull ClickableImageView commonShareIcon2, @NonNull Barrier contentBottomSide2, @NonNull ConstraintLayout contentLayout2, @NonNull ClickableImageView facebookIcon2, @NonNull ImageView image2, @NonNull ClickableImageView instagramIcon2, @NonNull ProgressBar progressBar2, @NonNull ClickableImageView saveIcon2, @NonNull Space socialNetworkIconTopMargin2, @NonNull ImageView whiteBorder2) {
        this.rootView = rootView2;
        this.bottomPaddingSpace = bottomPaddingSpace2;
        this.closeIcon = closeIcon2;
        this.commonShareIcon = commonShareIcon2;
        this.contentBottomSide = contentBottomSide2;
        this.contentLayout = contentLayout2;
        this.facebookIcon = facebookIcon2;
        this.image = image2;
        this.instagramIcon = instagramIcon2;
        this.progressBar = progressBar2;
        this.saveIcon = saveIcon2;
        this.socialNetworkIconTopMargin = socialNetworkIconTopMargin2;
        this.whiteBorder = whiteBorder2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the success branch of the one before, so lookups stop at the
     * first missing view. A view of the wrong type throws ClassCastException from its cast
     * instead.
     */
    @NonNull
    public static FragmentDialogShareBinding bind(@NonNull View rootView2) {
        // The first lookup's ID is kept in id, ready for the exception if this view is missing.
        int id = ShareDialogIds.bottomPadding;
        Space bottomPaddingSpace2 = (Space) ViewBindings.findChildViewById(rootView2, id);
        if (bottomPaddingSpace2 != null) {
            int id2 = ShareDialogIds.closeIcon;
            ImageView closeIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (closeIcon2 != null) {
                int id3 = ShareDialogIds.commonShareIcon;
                ClickableImageView commonShareIcon2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id3);
                if (commonShareIcon2 != null) {
                    int id4 = ShareDialogIds.contentBottomSide;
                    Barrier contentBottomSide2 = (Barrier) ViewBindings.findChildViewById(rootView2, id4);
                    if (contentBottomSide2 != null) {
                        // No lookup here: the content layout is the root itself, so a root that is
                        // not a ConstraintLayout fails with ClassCastException at this point,
                        // after only four lookups have run.
                        ConstraintLayout contentLayout2 = (ConstraintLayout) rootView2;
                        int id5 = ShareDialogIds.facebookIcon;
                        ClickableImageView facebookIcon2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id5);
                        if (facebookIcon2 != null) {
                            int id6 = ShareDialogIds.image;
                            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView2, id6);
                            if (image2 != null) {
                                int id7 = ShareDialogIds.instagramIcon;
                                ClickableImageView instagramIcon2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id7);
                                if (instagramIcon2 != null) {
                                    int id8 = ShareDialogIds.progressBar;
                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, id8);
                                    if (progressBar2 != null) {
                                        int id9 = ShareDialogIds.saveIcon;
                                        ClickableImageView saveIcon2 = (ClickableImageView) ViewBindings.findChildViewById(rootView2, id9);
                                        if (saveIcon2 != null) {
                                            int id10 = ShareDialogIds.socialNetworkIconTopMargin;
                                            Space socialNetworkIconTopMargin2 = (Space) ViewBindings.findChildViewById(rootView2, id10);
                                            if (socialNetworkIconTopMargin2 != null) {
                                                int id11 = ShareDialogIds.white_border;
                                                ImageView whiteBorder2 = (ImageView) ViewBindings.findChildViewById(rootView2, id11);
                                                if (whiteBorder2 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null; contentLayout2 is passed twice, once as
                                                    // the root and once as the content layout.
                                                    return new FragmentDialogShareBinding(contentLayout2, bottomPaddingSpace2, closeIcon2, commonShareIcon2, contentBottomSide2, contentLayout2, facebookIcon2, image2, instagramIcon2, progressBar2, saveIcon2, socialNetworkIconTopMargin2, whiteBorder2);
                                                }
                                                // Each else branch copies its own lookup ID into id,
                                                // so the exception below names the first view that
                                                // was not found.
                                                id = id11;
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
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
        // getResourceName turns the ID into its full resource name for the message; if the ID has
        // no resource name, Resources throws NotFoundException instead.
        String resourceName = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the new root as it is. When attachToParent
        // is true the root is then added to parent by hand, so parent must not be null in that
        // case.
        View root = inflater.inflate(DialogLayoutIds.fragment_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
