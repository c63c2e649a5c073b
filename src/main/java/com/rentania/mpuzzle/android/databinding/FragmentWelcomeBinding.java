/*
 * Binds the views of the welcome screen layout to typed fields. inflate loads the layout and
 * passes its root to bind. bind looks up eleven child views by id in a fixed order and throws a
 * NullPointerException naming the first one not found. Every view here is required, so a layout
 * missing any of those ids cannot produce a binding. welcomeRoot is the root itself rather than a
 * looked-up child.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnSaveProgress;

  @NonNull
  public final View fg;

  /**
   * Guideline objects are views in the tree, so they are found by findViewById like the rest and
   * are required too.
   */
  @NonNull
  public final Guideline guidelineBottomGradient;

  @NonNull
  public final Guideline guidelineTopGradient;

  @NonNull
  public final TextView mainLogo;

  @NonNull
  public final TextView privacyPolicyTxt;

  @NonNull
  public final ImageView puzzleImage;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ConstraintLayout welcomeRoot;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull View bottomShadow, @NonNull Button btnPlay, @NonNull Button btnSaveProgress,
      @NonNull View fg, @NonNull Guideline guidelineBottomGradient,
      @NonNull Guideline guidelineTopGradient, @NonNull TextView mainLogo,
      @NonNull TextView privacyPolicyTxt, @NonNull ImageView puzzleImage, @NonNull View topShadow,
      @NonNull ConstraintLayout welcomeRoot) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomShadow = bottomShadow;
    this.btnPlay = btnPlay;
    this.btnSaveProgress = btnSaveProgress;
    this.fg = fg;
    this.guidelineBottomGradient = guidelineBottomGradient;
    this.guidelineTopGradient = guidelineTopGradient;
    this.mainLogo = mainLogo;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.puzzleImage = puzzleImage;
    this.topShadow = topShadow;
    this.welcomeRoot = welcomeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false keeps the
    // returned view the layout root. Attaching then happens here, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing view's id for the error
      // message.
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      View bottomShadow = rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_save_progress;
      Button btnSaveProgress = rootView.findViewById(id);
      if (btnSaveProgress == null) {
        break missingId;
      }

      id = R.id.fg;
      View fg = rootView.findViewById(id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_gradient;
      Guideline guidelineBottomGradient = rootView.findViewById(id);
      if (guidelineBottomGradient == null) {
        break missingId;
      }

      id = R.id.guideline_top_gradient;
      Guideline guidelineTopGradient = rootView.findViewById(id);
      if (guidelineTopGradient == null) {
        break missingId;
      }

      id = R.id.main_logo;
      TextView mainLogo = rootView.findViewById(id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy_txt;
      TextView privacyPolicyTxt = rootView.findViewById(id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.puzzleImage;
      ImageView puzzleImage = rootView.findViewById(id);
      if (puzzleImage == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      // The root itself is the welcome root, so it is cast rather than looked up. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout welcomeRoot = (ConstraintLayout) rootView;

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, bg, bottomShadow, btnPlay,
          btnSaveProgress, fg, guidelineBottomGradient, guidelineTopGradient, mainLogo,
          privacyPolicyTxt, puzzleImage, topShadow, welcomeRoot);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing btn_play yields a name ending in id/btn_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
