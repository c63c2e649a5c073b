/*
 * Binds the views of the dialog layout inflated from RecipeEventDialogIds.recipe_event_end_dialog,
 * which has a ConstraintLayout root, to typed fields. inflate creates the layout and passes it to
 * bind, which looks up each child by id. Views fetched without a null check are marked @Nullable
 * and may be absent. A missing required view stops binding with an exception that names its id.
 * The included loading layout is wrapped in its own binding object, not kept as a raw view.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class RecipeEventEndDialogBinding implements RootViewHolder {
    @NonNull
    public final ImageView borderImage;

    @Nullable
    public final Space bottomSpace;

    @NonNull
    public final Space boxAnchor;

    @NonNull
    public final Button confirmButton;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final Space contentAnchor;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Barrier iconsBarrier;

    /**
     * Built by LoadingLayoutBinding.bind on the child found under the loading id.
     */
    @NonNull
    public final LoadingLayoutBinding loadingLayout;

    @NonNull
    public final ImageView logoImage;

    @Nullable
    public final Space logoAnchor;

    @NonNull
    public final TextView messageText;

    @Nullable
    public final ImageView monogramImage;

    @NonNull
    public final ImageView recipe0Image;

    @NonNull
    public final ImageView recipe1Image;

    @NonNull
    public final ImageView recipe2Image;

    @Nullable
    public final Guideline recipesGuideline;

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Typed only as View, because bind never casts it, so a view of any class under this id is
     * accepted.
     */
    @NonNull
    public final View titleAnchor;

    @NonNull
    public final ImageView titleBackground;

    @Nullable
    public final ImageView partialBackground;

    /**
     * Only bind calls this. The arguments follow field declaration order, except that the root
     * comes first.
     */
    private RecipeEventEndDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @Nullable Space space, @NonNull Space space2, @NonNull Button button, @Nullable ConstraintLayout constraintLayout2, @Nullable Space space3, @NonNull ImageView imageView2, @NonNull Barrier barrier, @NonNull LoadingLayoutBinding loadingBinding2, @NonNull ImageView imageView3, @Nullable Space space4, @NonNull TextView textView, @Nullable ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @Nullable Guideline guideline, @NonNull TextView textView2, @NonNull View view, @NonNull ImageView imageView8, @Nullable ImageView partialBackground) {
        this.rootView = constraintLayout;
        this.borderImage = imageView;
        this.bottomSpace = space;
        this.boxAnchor = space2;
        this.confirmButton = button;
        this.contentLayout = constraintLayout2;
        this.contentAnchor = space3;
        this.iconImage = imageView2;
        this.iconsBarrier = barrier;
        this.loadingLayout = loadingBinding2;
        this.logoImage = imageView3;
        this.logoAnchor = space4;
        this.messageText = textView;
        this.monogramImage = imageView4;
        this.recipe0Image = imageView5;
        this.recipe1Image = imageView6;
        this.recipe2Image = imageView7;
        this.recipesGuideline = guideline;
        this.titleText = textView2;
        this.titleAnchor = view;
        this.titleBackground = imageView8;
        this.partialBackground = partialBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Views that only some layout variants contain are looked up without a null check.
    @NonNull
    public static RecipeEventEndDialogBinding bind(@NonNull View view) {
        // i always holds the id of the latest required lookup, so when a check fails the exception
        // at the end names exactly that view.
        int i = ViewIdRes.border;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // Optional lookups leave i alone, because their absence never leads to the exception.
            Space space = (Space) ViewBindings.findChildViewById(view, ViewIdRes.bottom);
            i = ViewIdRes.box_anchor;
            Space space2 = (Space) ViewBindings.findChildViewById(view, i);
            if (space2 != null) {
                i = ViewIdRes.confirm_btn;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIdRes.content);
                    Space space3 = (Space) ViewBindings.findChildViewById(view, ViewIdRes.content_anchor);
                    i = ViewIdRes.icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = ViewIdRes.icons_barrier;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                        if (barrier != null) {
                            i = ViewIdRes.loading;
                            // Fetched as a plain View because LoadingLayoutBinding.bind takes the
                            // included layout's root.
                            View loadingView = ViewBindings.findChildViewById(view, i);
                            if (loadingView != null) {
                                LoadingLayoutBinding loadingBinding = LoadingLayoutBinding.bind(loadingView);
                                i = ViewIdRes.logo;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView3 != null) {
                                    Space space4 = (Space) ViewBindings.findChildViewById(view, ViewIdRes.logo_anchor);
                                    i = ViewIdRes.message;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, ViewIdRes.monogram);
                                        i = ViewIdRes.recipe0;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView5 != null) {
                                            i = ViewIdRes.recipe1;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView6 != null) {
                                                i = ViewIdRes.recipe2;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView7 != null) {
                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, ViewIdRes.recipes_guide);
                                                    i = ViewIdRes.title;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        i = ViewIdRes.title_anchor;
                                                        View titleAnchorView = ViewBindings.findChildViewById(view, i);
                                                        if (titleAnchorView != null) {
                                                            i = ViewIdRes.title_bg;
                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView8 != null) {
                                                                // The root is cast to ConstraintLayout, so a root of
                                                                // any other type fails with ClassCastException even
                                                                // when every child is present. The partial
                                                                // background is the last optional lookup; it is done
                                                                // inline and resolved through a different R class
                                                                // from the other ids.
                                                                return new RecipeEventEndDialogBinding((ConstraintLayout) view, imageView, space, space2, button, constraintLayout, space3, imageView2, barrier, loadingBinding, imageView3, space4, textView, imageView4, imageView5, imageView6, imageView7, guideline, textView2, titleAnchorView, imageView8,
                                                                        (ImageView) ViewBindings.findChildViewById(view, com.rentania.mpuzzle.gp.R.id.partial_background));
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
        // Reached only when a required lookup returned null; getResourceName turns i into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecipeEventEndDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while inflating with attach set to false lets the root pick up the
        // parent's layout params. Attaching is then done by hand, so viewGroup must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(RecipeEventDialogIds.recipe_event_end_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
