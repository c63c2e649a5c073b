/*
 * View binding for the rate-it dialog layout. inflate creates the layout from
 * DialogIds2.fragment_dialog_rate_it, and bind looks up eighteen child views by id, casts each to
 * its expected widget type and stores it in a public final field. Lookups run in a fixed order,
 * and the first one that comes back null stops binding and throws a NullPointerException naming
 * that view's resource. The root view itself must be a ConstraintLayout; it is exposed through
 * getRoot and also as layoutContainer. No view is looked up again after construction.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.SwipeRatingBar;

public final class RateItDialogBinding implements ViewBinding {
    /**
     * Close icon found by the close id; like every field here it is final and set once by the
     * constructor, so it refers to the view present at bind time.
     */
    @NonNull
    public final ImageView close;
    /**
     * The four delimiter image views are looked up in the order 1 bottom, 1 top, 2 bottom, 2 top,
     * which is also their constructor parameter order.
     */
    @NonNull
    public final ImageView delimiter1Bottom;
    @NonNull
    public final ImageView delimiter1Top;
    @NonNull
    public final ImageView delimiter2Bottom;
    @NonNull
    public final ImageView delimiter2Top;
    @NonNull
    public final TextView description;
    /**
     * Six guidelines are bound even though they only anchor other views in the constraint layout;
     * bind still fails if any of them is missing.
     */
    @NonNull
    public final Guideline guidelineBorderLeft;
    @NonNull
    public final Guideline guidelineBorderRight;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final ImageView hand;
    /**
     * Same object as rootView, because bind passes the cast root view for both constructor
     * parameters instead of looking it up by id.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final Button rateItButton;
    /**
     * Custom rating widget; a view of another type under the rating_bar id makes bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SwipeRatingBar ratingBar;
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView smile;
    @NonNull
    public final ImageView smileBg;
    @NonNull
    public final TextView title;

    /**
     * Parameters map to fields strictly by position, for example imageView2 to delimiter1Bottom
     * and imageView3 to delimiter1Top; the two ConstraintLayout parameters become rootView and
     * layoutContainer.
     */
    private RateItDialogBinding(@NonNull ConstraintLayout rateConstraintLayout6, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView textView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull ImageView imageView6, @NonNull Button button, @NonNull SwipeRatingBar goalSwipeRatingBar, @NonNull ConstraintLayout rateConstraintLayout62, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull TextView textView2) {
        this.rootView = rateConstraintLayout6;
        this.close = imageView;
        this.delimiter1Bottom = imageView2;
        this.delimiter1Top = imageView3;
        this.delimiter2Bottom = imageView4;
        this.delimiter2Top = imageView5;
        this.description = textView;
        this.guidelineBorderLeft = guideline;
        this.guidelineBorderRight = guideline2;
        this.guidelineBottom = guideline3;
        this.guidelineLeft = guideline4;
        this.guidelineRight = guideline5;
        this.guidelineTop = guideline6;
        this.hand = imageView6;
        this.rateItButton = button;
        this.ratingBar = goalSwipeRatingBar;
        this.layoutContainer = rateConstraintLayout62;
        this.smile = imageView7;
        this.smileBg = imageView8;
        this.title = textView2;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so views are searched in a fixed
     * order and binding stops at the first absence; findChildViewById searches under rootView and
     * returns null when no child has the id, which leads to the throw at the end.
     */
    @NonNull
    public static RateItDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails the code after the nested block
        // can report it; for instance, if delimiter_1_top is absent, id still equals
        // DialogViewIds.delimiter_1_top when the lookups stop.
        int id = DialogViewIds.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = DialogViewIds.delimiter_1_bottom;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = DialogViewIds.delimiter_1_top;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = DialogViewIds.delimiter_2_bottom;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView4 != null) {
                        id = DialogViewIds.delimiter_2_top;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView5 != null) {
                            id = DialogViewIds.description;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = DialogViewIds.guidelineBorderLeft;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guideline != null) {
                                    id = DialogViewIds.guidelineBorderRight;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline2 != null) {
                                        id = DialogViewIds.guidelineBottom;
                                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (guideline3 != null) {
                                            id = DialogViewIds.guidelineLeft;
                                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                            if (guideline4 != null) {
                                                id = DialogViewIds.guidelineRight;
                                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                if (guideline5 != null) {
                                                    id = DialogViewIds.guidelineTop;
                                                    Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                    if (guideline6 != null) {
                                                        id = DialogViewIds.hand;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView6 != null) {
                                                            id = DialogViewIds.rate_it_button;
                                                            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                                                            if (button != null) {
                                                                id = DialogViewIds.rating_bar;
                                                                SwipeRatingBar swipeRatingBar = (SwipeRatingBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (swipeRatingBar != null) {
                                                                    // The root is cast here, after fifteen lookups have
                                                                    // succeeded, so a root that is not a
                                                                    // ConstraintLayout fails with ClassCastException
                                                                    // only once every view up to the rating bar has been
                                                                    // found.
                                                                    ConstraintLayout rateConstraintLayout6 = (ConstraintLayout) rootView;
                                                                    id = DialogViewIds.smile;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageView7 != null) {
                                                                        id = DialogViewIds.smile_bg;
                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView8 != null) {
                                                                            id = DialogViewIds.title;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView2 != null) {
                                                                                return new RateItDialogBinding(rateConstraintLayout6, imageView, imageView2, imageView3, imageView4, imageView5, textView, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, imageView6, button, swipeRatingBar, rateConstraintLayout6, imageView7, imageView8, textView2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the id into a
        // package:type/entry string for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RateItDialogBinding inflate(@NonNull LayoutInflater layoutInflater2, @Nullable ViewGroup viewGroup2, boolean z) {
        // Inflates without attaching so LayoutInflater returns the new view itself rather than the
        // parent, which lets bind receive the dialog's root; addView below attaches it when
        // requested.
        View view = layoutInflater2.inflate(DialogIds2.fragment_dialog_rate_it, viewGroup2, false);
        // Attaching needs a non-null viewGroup2; with z true and no parent, addView throws.
        if (z) {
            viewGroup2.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, the same object stored in layoutContainer.
        return this.rootView;
    }
}
