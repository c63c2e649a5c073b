/*
 * Holds direct references to every view of the difficulty-selection dialog layout so callers avoid
 * repeated lookups. inflate creates the layout from
 * DifficultyDialogIds2.dialog_difficulty_selection and hands it to bind. bind looks up each child
 * ID in a fixed order, wraps four included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. Every lookup is required: the first one that finds
 * nothing ends the chain, and bind throws a NullPointerException naming that resource. The
 * resulting object never changes, and getRoot returns the top-level ConstraintLayout that was
 * bound.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.rentania.mpuzzle.android.widget.difficulty.TutorialMovableClickHandView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class DifficultySelectionDialogBinding implements RootViewHolder {
    @NonNull
    public final TutorialMovableClickHandView animatedHandClickView;
    @NonNull
    public final AnniversaryPackageBinding anniversaryPackage;
    @NonNull
    public final FrameLayout anniversaryPackageContainer;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final DifficultySelectionButtonBinding button;
    @NonNull
    public final ClickableImageView closeIcon;
    @NonNull
    public final TextView difficultySelectionHint;
    @NonNull
    public final RoundedImageView eventImageLeft;
    @NonNull
    public final RoundedImageView eventImageRight;
    @NonNull
    public final ConstraintLayout flagNoads;
    @NonNull
    public final ClickableImageView flagNoadsBackground;
    @NonNull
    public final ClickableTextView flagNoadsText;
    /**
     * Held as a plain View because bind does not cast the view it finds under this ID.
     */
    @NonNull
    public final View frame;
    @NonNull
    public final ConstraintLayout frameContainer;
    @NonNull
    public final LoadingLayoutBinding loading;
    @NonNull
    public final TextView privacyPolicyText;
    /**
     * The phone and tablet name views are both required lookups, so the layout must contain both
     * even though only one may be shown.
     */
    @NonNull
    public final TextView puzzleNamePhone;
    @NonNull
    public final TextView puzzleNameTablet;
    @NonNull
    public final TalmeTroTimerBinding talmeTroTimer;
    /**
     * bind passes the cast root view both here and to rootLayout, so the two fields reference one
     * and the same object.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * Private, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatCheckBox rotateCheckBox;
    @NonNull
    public final ClickableImageView story;
    @NonNull
    public final TextView warning;

    /**
     * Called only from bind. The root view arrives both as the first argument and again as
     * rootContainer.
     */
    private DifficultySelectionDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TutorialMovableClickHandView tutorialMovableClickHandView, @NonNull AnniversaryPackageBinding anniversaryPackage, @NonNull FrameLayout frameLayout, @NonNull Space space, @NonNull DifficultySelectionButtonBinding button, @NonNull ClickableImageView clickableImageView, @NonNull TextView difficultySelectionHint, @NonNull RoundedImageView eventImageLeft, @NonNull RoundedImageView eventImageRight, @NonNull ConstraintLayout flagNoadsRoot, @NonNull ClickableImageView flagNoadsBg, @NonNull ClickableTextView flagNoadsCl, @NonNull View frameView, @NonNull ConstraintLayout frameCl, @NonNull LoadingLayoutBinding loading, @NonNull TextView privacyPolicyTxt, @NonNull TextView puzzleNamePhone, @NonNull TextView puzzleNameTablet, @NonNull TalmeTroTimerBinding talmeTroTimer, @NonNull ConstraintLayout rootContainer, @NonNull AppCompatCheckBox rotateCheckBox, @NonNull ClickableImageView story, @NonNull TextView warning) {
        this.rootLayout = constraintLayout;
        this.animatedHandClickView = tutorialMovableClickHandView;
        this.anniversaryPackage = anniversaryPackage;
        this.anniversaryPackageContainer = frameLayout;
        this.bottomSpace = space;
        this.button = button;
        this.closeIcon = clickableImageView;
        this.difficultySelectionHint = difficultySelectionHint;
        this.eventImageLeft = eventImageLeft;
        this.eventImageRight = eventImageRight;
        this.flagNoads = flagNoadsRoot;
        this.flagNoadsBackground = flagNoadsBg;
        this.flagNoadsText = flagNoadsCl;
        this.frame = frameView;
        this.frameContainer = frameCl;
        this.loading = loading;
        this.privacyPolicyText = privacyPolicyTxt;
        this.puzzleNamePhone = puzzleNamePhone;
        this.puzzleNameTablet = puzzleNameTablet;
        this.talmeTroTimer = talmeTroTimer;
        this.rootContainer = rootContainer;
        this.rotateCheckBox = rotateCheckBox;
        this.story = story;
        this.warning = warning;
    }

    /**
     * Looks up each required child in a fixed order with ViewBindings.findChildViewById, which
     * searches below rootView, and builds each nested binding as soon as its included view is
     * found. The local i always holds the ID of the most recent lookup, so a null result falls
     * straight through the nesting to the throw with i naming the missing view. For example, if
     * flag_noads_text is absent, i equals DifficultyDialogViewIds.flag_noads_text and the message
     * carries that resource's name.
     */
    @NonNull
    public static DifficultySelectionDialogBinding bind(@NonNull View rootView) {
        int i = DifficultyDialogViewIds.animatedHandClickView;
        TutorialMovableClickHandView tutorialMovableClickHandView = (TutorialMovableClickHandView) ViewBindings.findChildViewById(rootView, i);
        if (tutorialMovableClickHandView != null) {
            i = DifficultyDialogViewIds.anniversary_package;
            View view = ViewBindings.findChildViewById(rootView, i);
            if (view != null) {
                // The nested binding is built before the remaining lookups; if a later view turns
                // out to be missing, this object is discarded along with the thrown exception.
                AnniversaryPackageBinding anniversaryPackage = AnniversaryPackageBinding.bind(view);
                i = DifficultyDialogViewIds.anniversary_package_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    i = DifficultyDialogViewIds.bottom_space;
                    Space space = (Space) ViewBindings.findChildViewById(rootView, i);
                    if (space != null) {
                        i = DifficultyDialogViewIds.button;
                        View view2 = ViewBindings.findChildViewById(rootView, i);
                        if (view2 != null) {
                            DifficultySelectionButtonBinding button = DifficultySelectionButtonBinding.bind(view2);
                            i = DifficultyDialogViewIds.closeIcon;
                            ClickableImageView clickableImageView = (ClickableImageView) ViewBindings.findChildViewById(rootView, i);
                            if (clickableImageView != null) {
                                i = DifficultyDialogViewIds.difficulty_selection_hint;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView != null) {
                                    i = DifficultyDialogViewIds.event_image_left;
                                    RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (roundedImageView != null) {
                                        i = DifficultyDialogViewIds.event_image_right;
                                        RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (roundedImageView2 != null) {
                                            i = DifficultyDialogViewIds.flag_noads;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (constraintLayout != null) {
                                                i = DifficultyDialogViewIds.flag_noads_bg;
                                                ClickableImageView clickableImageView2 = (ClickableImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (clickableImageView2 != null) {
                                                    i = DifficultyDialogViewIds.flag_noads_text;
                                                    ClickableTextView clickableTextView = (ClickableTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (clickableTextView != null) {
                                                        i = DifficultyDialogViewIds.frame;
                                                        View view3 = ViewBindings.findChildViewById(rootView, i);
                                                        if (view3 != null) {
                                                            i = DifficultyDialogViewIds.frame_container;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (constraintLayout2 != null) {
                                                                i = DifficultyDialogViewIds.loading;
                                                                View view4 = ViewBindings.findChildViewById(rootView, i);
                                                                if (view4 != null) {
                                                                    LoadingLayoutBinding loading = LoadingLayoutBinding.bind(view4);
                                                                    i = DifficultyDialogViewIds.privacy_policy_txt;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView4 != null) {
                                                                        i = DifficultyDialogViewIds.puzzle_name_phone;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView2 != null) {
                                                                            i = DifficultyDialogViewIds.puzzle_name_tablet;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView3 != null) {
                                                                                i = DifficultyDialogViewIds.talmeTroTimer;
                                                                                View view5 = ViewBindings.findChildViewById(rootView, i);
                                                                                if (view5 != null) {
                                                                                    TalmeTroTimerBinding talmeTroTimer = TalmeTroTimerBinding.bind(view5);
                                                                                    // The root itself is cast rather than looked up, so
                                                                                    // a root that is not a ConstraintLayout fails here
                                                                                    // with a ClassCastException instead of the
                                                                                    // missing-view exception. This step leaves i
                                                                                    // unchanged.
                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;
                                                                                    i = DifficultyDialogViewIds.rotateCheckBox;
                                                                                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (appCompatCheckBox != null) {
                                                                                        i = DifficultyDialogViewIds.story;
                                                                                        ClickableImageView clickableImageView3 = (ClickableImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (clickableImageView3 != null) {
                                                                                            i = DifficultyDialogViewIds.warning;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView5 != null) {
                                                                                                // constraintLayout3 is passed twice, once as the
                                                                                                // root and once as rootContainer.
                                                                                                return new DifficultySelectionDialogBinding(constraintLayout3, tutorialMovableClickHandView, anniversaryPackage, frameLayout, space, button, clickableImageView, textView, roundedImageView, roundedImageView2, constraintLayout, clickableImageView2, clickableTextView, view3, constraintLayout2, loading, textView4, textView2, textView3, talmeTroTimer, constraintLayout3, appCompatCheckBox, clickableImageView3, textView5);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DifficultySelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false so that the returned view is the inflated layout's own
        // root, which bind needs; with true, LayoutInflater would return the parent instead.
        View view = inflater.inflate(DifficultyDialogIds2.dialog_difficulty_selection, root, false);
        // A true attachToRoot requires a non-null root, because root.addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that is stored in rootContainer.
        return this.rootLayout;
    }
}
