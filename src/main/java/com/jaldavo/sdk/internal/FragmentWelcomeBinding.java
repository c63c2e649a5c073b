/*
 * View binding for the MainLayoutIds.fragment_welcome layout: inflate creates the view tree, and
 * bind looks up twenty child views by id, casting each to its field type before storing them with
 * the root in one immutable object. bind checks the children in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that id's resource. The
 * root is cast to ConstraintLayout and held twice, as root for getRoot and as rootConstraint.
 * Callers read the public final fields directly once inflate or bind returns.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class FragmentWelcomeBinding implements ViewBinding {

    /**
     * Same object as rootConstraint; it is kept private and exposed only through getRoot, as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Child with id MainViewIds.bg, cast to ImageView; it is the first view bind looks for.
     */
    @NonNull
    public final ImageView backgroundImage;

    /**
     * Child with id MainViewIds.bottomShadow, kept as a plain View so any view class matches.
     */
    @NonNull
    public final View bottomShadow;

    /**
     * Child with id MainViewIds.btn_facebook; bind casts it to ClickableImageView, so a different
     * view class under that id throws ClassCastException.
     */
    @NonNull
    public final ClickableImageView facebookButton;

    /**
     * Child with id MainViewIds.btn_instagram, also a ClickableImageView.
     */
    @NonNull
    public final ClickableImageView instagramButton;

    /**
     * Child with id MainViewIds.btn_play; it must be a Button or a subclass of it.
     */
    @NonNull
    public final Button playButton;

    /**
     * Child with id MainViewIds.btn_save_progress, cast to Button like playButton.
     */
    @NonNull
    public final Button saveProgressButton;

    /**
     * Child with id MainViewIds.btn_spotify, a ClickableImageView.
     */
    @NonNull
    public final ClickableImageView spotifyButton;

    /**
     * Child with id MainViewIds.btn_tiktok, a ClickableImageView.
     */
    @NonNull
    public final ClickableImageView tiktokButton;

    /**
     * Child with id MainViewIds.btn_youtube, the last of the five ClickableImageView fields and
     * checked just before foregroundView.
     */
    @NonNull
    public final ClickableImageView youtubeButton;


    /**
     * Child with id MainViewIds.fg, held as a plain View.
     */
    @NonNull
    public final View foregroundView;

    /**
     * Child with id MainViewIds.guideline_bottom_gradient, cast to the ConstraintLayout Guideline
     * class.
     */
    @NonNull
    public final Guideline bottomGradientGuideline;

    /**
     * Child with id MainViewIds.guideline_top_gradient, also a Guideline.
     */
    @NonNull
    public final Guideline topGradientGuideline;

    /**
     * Child with id MainViewIds.loading_progress, which must be a FloatProgressBar.
     */
    @NonNull
    public final FloatProgressBar loadingProgress;

    /**
     * Child with id MainViewIds.loading_progress_bg, an ImageView.
     */
    @NonNull
    public final ImageView loadingProgressBackground;

    /**
     * Child with id MainViewIds.main_logo, an ImageView.
     */
    @NonNull
    public final ImageView mainLogo;

    /**
     * Child with id MainViewIds.motivation, a TextView.
     */
    @NonNull
    public final TextView motivationText;

    /**
     * Child with id MainViewIds.privacy_policy_txt, a TextView.
     */
    @NonNull
    public final TextView privacyPolicyText;

    /**
     * Child with id MainViewIds.puzzleImage, an ImageView.
     */
    @NonNull
    public final ImageView puzzleImageView;

    /**
     * Child with id MainViewIds.topShadow, a plain View; it is the last lookup before the root
     * cast.
     */
    @NonNull
    public final View topShadow;

    /**
     * Not a looked-up child: bind casts the bound view itself to ConstraintLayout and passes it
     * both here and as root.
     */
    @NonNull
    public final ConstraintLayout rootConstraint;

    /**
     * Child with id MainViewIds.welcome_social, cast to LinearLayout; it is the final lookup in
     * bind.
     */
    @NonNull
    public final LinearLayout welcomeSocialLayout;


    /**
     * Private, so instances come only from bind, which has already tested every child for null;
     * the arguments follow the field order.
     */
    private FragmentWelcomeBinding(@NonNull ConstraintLayout root,
                                   @NonNull ImageView backgroundImage,
                                   @NonNull View bottomShadow,
                                   @NonNull ClickableImageView facebookButton,
                                   @NonNull ClickableImageView instagramButton,
                                   @NonNull Button playButton,
                                   @NonNull Button saveProgressButton,
                                   @NonNull ClickableImageView spotifyButton,
                                   @NonNull ClickableImageView tiktokButton,
                                   @NonNull ClickableImageView youtubeButton,
                                   @NonNull View foregroundView,
                                   @NonNull Guideline bottomGradientGuideline,
                                   @NonNull Guideline topGradientGuideline,
                                   @NonNull FloatProgressBar loadingProgress,
                                   @NonNull ImageView loadingProgressBackground,
                                   @NonNull ImageView mainLogo,
                                   @NonNull TextView motivationText,
                                   @NonNull TextView privacyPolicyText,
                                   @NonNull ImageView puzzleImageView,
                                   @NonNull View topShadow,
                                   @NonNull ConstraintLayout rootConstraint,
                                   @NonNull LinearLayout welcomeSocialLayout) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bottomShadow = bottomShadow;
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.playButton = playButton;
        this.saveProgressButton = saveProgressButton;
        this.spotifyButton = spotifyButton;
        this.tiktokButton = tiktokButton;
        this.youtubeButton = youtubeButton;
        this.foregroundView = foregroundView;
        this.bottomGradientGuideline = bottomGradientGuideline;
        this.topGradientGuideline = topGradientGuideline;
        this.loadingProgress = loadingProgress;
        this.loadingProgressBackground = loadingProgressBackground;
        this.mainLogo = mainLogo;
        this.motivationText = motivationText;
        this.privacyPolicyText = privacyPolicyText;
        this.puzzleImageView = puzzleImageView;
        this.topShadow = topShadow;
        this.rootConstraint = rootConstraint;
        this.welcomeSocialLayout = welcomeSocialLayout;
    }

    /**
     * Returns the view that was given to bind, which is also rootConstraint.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attachToParent false so bind works on the new view tree itself, then
        // attaches by hand; when attachToParent is true, parent must not be null or addView throws
        // a NullPointerException.
        View root = inflater.inflate(MainLayoutIds.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind run the same way for inflated views and for views created elsewhere.
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View view) {
        // Holds the id currently being looked up; on failure it still names the first missing
        // view, which is used to build the exception message.
        int id;

        id = MainViewIds.bg;
        // Each lookup uses ViewBindings.findChildViewById and continues only when the result is
        // non-null; the cast happens before the null test, so a view of the wrong class under the
        // id throws ClassCastException rather than the NullPointerException at the end.
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backgroundImage != null) {
            // The id is set before each lookup, so a failure here leaves it at bottomShadow: if bg
            // is found and bottomShadow is absent, the message names MainViewIds.bottomShadow.
            id = MainViewIds.bottomShadow;
            View bottomShadow = ViewBindings.findChildViewById(view, id);
            if (bottomShadow != null) {
                id = MainViewIds.btn_facebook;
                ClickableImageView facebookButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                if (facebookButton != null) {
                    id = MainViewIds.btn_instagram;
                    ClickableImageView instagramButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                    if (instagramButton != null) {
                        id = MainViewIds.btn_play;
                        // btn_play and btn_save_progress must both be Button instances or
                        // subclasses, or the cast fails.
                        Button playButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (playButton != null) {
                            id = MainViewIds.btn_save_progress;
                            Button saveProgressButton = (Button) ViewBindings.findChildViewById(view, id);
                            if (saveProgressButton != null) {
                                id = MainViewIds.btn_spotify;
                                ClickableImageView spotifyButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                                if (spotifyButton != null) {
                                    id = MainViewIds.btn_tiktok;
                                    ClickableImageView tiktokButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                                    if (tiktokButton != null) {
                                        id = MainViewIds.btn_youtube;
                                        ClickableImageView youtubeButton = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                                        if (youtubeButton != null) {
                                            // fg, the guidelines and the loading views follow the
                                            // same pattern; the order only decides which missing
                                            // id is reported first.
                                            id = MainViewIds.fg;
                                            View foregroundView = ViewBindings.findChildViewById(view, id);
                                            if (foregroundView != null) {
                                                id = MainViewIds.guideline_bottom_gradient;
                                                Guideline bottomGradientGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (bottomGradientGuideline != null) {
                                                    id = MainViewIds.guideline_top_gradient;
                                                    Guideline topGradientGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                    if (topGradientGuideline != null) {
                                                        id = MainViewIds.loading_progress;
                                                        FloatProgressBar loadingProgress = (FloatProgressBar) ViewBindings.findChildViewById(view, id);
                                                        if (loadingProgress != null) {
                                                            id = MainViewIds.loading_progress_bg;
                                                            ImageView loadingProgressBackground = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (loadingProgressBackground != null) {
                                                                id = MainViewIds.main_logo;
                                                                ImageView mainLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (mainLogo != null) {
                                                                    id = MainViewIds.motivation;
                                                                    TextView motivationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (motivationText != null) {
                                                                        id = MainViewIds.privacy_policy_txt;
                                                                        TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (privacyPolicyText != null) {
                                                                            id = MainViewIds.puzzleImage;
                                                                            ImageView puzzleImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (puzzleImageView != null) {
                                                                                id = MainViewIds.topShadow;
                                                                                View topShadow = ViewBindings.findChildViewById(view, id);
                                                                                if (topShadow != null) {
                                                                                    // The bound view itself is cast without a null test;
                                                                                    // a root that is not a ConstraintLayout throws
                                                                                    // ClassCastException here, even though nineteen
                                                                                    // children were already found.
                                                                                    ConstraintLayout rootConstraint = (ConstraintLayout) view;
                                                                                    id = MainViewIds.welcome_social;
                                                                                    // welcome_social is looked up after the root cast,
                                                                                    // so its absence is reported only once the root has
                                                                                    // passed that cast.
                                                                                    LinearLayout welcomeSocialLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (welcomeSocialLayout != null) {
                                                                                        // rootConstraint fills both the root and the
                                                                                        // rootConstraint parameters, so getRoot and the
                                                                                        // public field return the same object.
                                                                                        return new FragmentWelcomeBinding(rootConstraint,
                                                                                                backgroundImage,
                                                                                                bottomShadow,
                                                                                                facebookButton,
                                                                                                instagramButton,
                                                                                                playButton,
                                                                                                saveProgressButton,
                                                                                                spotifyButton,
                                                                                                tiktokButton,
                                                                                                youtubeButton,
                                                                                                foregroundView,
                                                                                                bottomGradientGuideline,
                                                                                                topGradientGuideline,
                                                                                                loadingProgress,
                                                                                                loadingProgressBackground,
                                                                                                mainLogo,
                                                                                                motivationText,
                                                                                                privacyPolicyText,
                                                                                                puzzleImageView,
                                                                                                topShadow,
                                                                                                rootConstraint,
                                                                                                welcomeSocialLayout);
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

        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}
