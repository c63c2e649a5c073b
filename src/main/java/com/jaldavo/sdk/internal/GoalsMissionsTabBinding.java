/*
 * Binds the views of a ConstraintLayout-rooted tab layout to typed final fields: twenty child
 * views plus a nested LoadingLayoutBinding. inflate creates the layout from
 * GoalsLayouts.goals_missions_tab_fragment and hands the root to bind. bind looks up each child by
 * an id from MissionCardIds in a fixed sequence and calls the private constructor once every
 * lookup has succeeded. The first lookup that returns null ends the sequence and raises a
 * NullPointerException naming that id's resource, so a binding is never created with a missing
 * child.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

/**
 * All fields are final and assigned once in the constructor, so a binding keeps the views found
 * when bind ran and never looks them up again.
 */
public final class GoalsMissionsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline cardsGuideline;

  @NonNull
  public final LinearLayout cardsLayout;

  @NonNull
  public final HorizontalScrollView cardsScroll;

  @NonNull
  public final ImageView clouds;

  /**
   * Typed as plain View because bind keeps the lookup result without a cast, so any view class at
   * that id is accepted.
   */
  @NonNull
  public final View infoArea;

  @NonNull
  public final ClickableImageView infoButton;

  /**
   * Holds a nested binding rather than a view: bind first locates the included view, then binds it
   * with LoadingLayoutBinding.bind.
   */
  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final FrameLayout missionCheckpointsLayout;

  @NonNull
  public final FrameLayout missionCheckpointsMarksLayout;

  @NonNull
  public final ClockView missionClock;

  @NonNull
  public final TextView missionDescription;

  /**
   * Group is a ConstraintLayout helper; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group missionGroup;

  @NonNull
  public final ImageView missionKeyIcon;

  @NonNull
  public final TextView missionKeys;

  @NonNull
  public final ImageView missionKeysBackground;

  @NonNull
  public final FloatProgressBar missionProgress;

  @NonNull
  public final ImageView missionProgressBackground;

  @NonNull
  public final ImageView missionProgressGlow;

  @NonNull
  public final Space missionProgressSpace;

  @NonNull
  public final TimerTextView missionTimer;

  @NonNull
  public final ImageView missionTimerBackground;

  /**
   * Private; its only caller is bind, which passes each view only after confirming it is non-null.
   */
  private GoalsMissionsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cardsGuideline, @NonNull LinearLayout cardsLayout,
      @NonNull HorizontalScrollView cardsScroll, @NonNull ImageView clouds, @NonNull View infoArea,
      @NonNull ClickableImageView infoButton, @NonNull LoadingLayoutBinding loadingView,
      @NonNull FrameLayout missionCheckpointsLayout,
      @NonNull FrameLayout missionCheckpointsMarksLayout, @NonNull ClockView missionClock,
      @NonNull TextView missionDescription, @NonNull Group missionGroup,
      @NonNull ImageView missionKeyIcon, @NonNull TextView missionKeys,
      @NonNull ImageView missionKeysBackground, @NonNull FloatProgressBar missionProgress,
      @NonNull ImageView missionProgressBackground, @NonNull ImageView missionProgressGlow,
      @NonNull Space missionProgressSpace, @NonNull TimerTextView missionTimer,
      @NonNull ImageView missionTimerBackground) {
    // Plain field assignment; the constructor does no checks of its own and relies on bind for
    // them.
    this.rootView = rootView;
    this.cardsGuideline = cardsGuideline;
    this.cardsLayout = cardsLayout;
    this.cardsScroll = cardsScroll;
    this.clouds = clouds;
    this.infoArea = infoArea;
    this.infoButton = infoButton;
    this.loadingView = loadingView;
    this.missionCheckpointsLayout = missionCheckpointsLayout;
    this.missionCheckpointsMarksLayout = missionCheckpointsMarksLayout;
    this.missionClock = missionClock;
    this.missionDescription = missionDescription;
    this.missionGroup = missionGroup;
    this.missionKeyIcon = missionKeyIcon;
    this.missionKeys = missionKeys;
    this.missionKeysBackground = missionKeysBackground;
    this.missionProgress = missionProgress;
    this.missionProgressBackground = missionProgressBackground;
    this.missionProgressGlow = missionProgressGlow;
    this.missionProgressSpace = missionProgressSpace;
    this.missionTimer = missionTimer;
    this.missionTimerBackground = missionTimerBackground;
  }

  /**
   * Returns the same root that was given to bind, cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root's XML layout parameters are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static GoalsMissionsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true;
   * passing true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static GoalsMissionsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout parameters are generated for that container
    // even when the root is not attached.
    View root = inflater.inflate(GoalsLayouts.goals_missions_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout; each child is searched for by id among its
   * descendants.
   */
  @NonNull
  public static GoalsMissionsTabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id being looked
    // up, and the code after the block turns that id into a resource name for the error.
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both cards_gl
      // and clouds absent, the error names cards_gl because it is checked first.
      id = MissionCardIds.cards_gl;
      Guideline cardsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (cardsGuideline == null) {
        break missingId;
      }

      id = MissionCardIds.cards_layout;
      LinearLayout cardsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = MissionCardIds.cards_scroll;
      HorizontalScrollView cardsScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (cardsScroll == null) {
        break missingId;
      }

      id = MissionCardIds.clouds;
      ImageView clouds = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clouds == null) {
        break missingId;
      }

      id = MissionCardIds.info_area;
      // No cast here, matching the View-typed field.
      View infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = MissionCardIds.info_btn;
      ClickableImageView infoButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = MissionCardIds.loading;
      // The included loading layout is fetched as a plain View first, so its presence is checked
      // before it is handed to LoadingLayoutBinding.bind.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The constructor receives binding2 for loadingView; the raw View is not stored.
      LoadingLayoutBinding binding2 = LoadingLayoutBinding.bind(loadingView);

      id = MissionCardIds.super_mission_checkpoints_layout;
      FrameLayout missionCheckpointsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckpointsLayout == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_checkpoints_marks_layout;
      FrameLayout missionCheckpointsMarksLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckpointsMarksLayout == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_clock;
      ClockView missionClock = (ClockView) ViewBindings.findChildViewById(rootView, id);
      if (missionClock == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_description;
      TextView missionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDescription == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_group;
      Group missionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (missionGroup == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_key_icon;
      ImageView missionKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionKeyIcon == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_keys;
      TextView missionKeys = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionKeys == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_keys_bg;
      ImageView missionKeysBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionKeysBackground == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_progress;
      FloatProgressBar missionProgress = (FloatProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (missionProgress == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_progress_bg;
      ImageView missionProgressBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionProgressBackground == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_progress_glow;
      ImageView missionProgressGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionProgressGlow == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_progress_space;
      Space missionProgressSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (missionProgressSpace == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_timer;
      TimerTextView missionTimer = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionTimer == null) {
        break missingId;
      }

      id = MissionCardIds.super_mission_timer_bg;
      ImageView missionTimerBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionTimerBackground == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new GoalsMissionsTabBinding((ConstraintLayout) rootView, cardsGuideline, cardsLayout,
          cardsScroll, clouds, infoArea, infoButton, binding2, missionCheckpointsLayout,
          missionCheckpointsMarksLayout, missionClock, missionDescription, missionGroup,
          missionKeyIcon, missionKeys, missionKeysBackground, missionProgress,
          missionProgressBackground, missionProgressGlow, missionProgressSpace, missionTimer,
          missionTimerBackground);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // the package:type/name form for the message and throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
