/*
 * Binds the goals_missions_tab_fragment layout to typed fields on its ConstraintLayout root. The
 * fields include a guideline, a LinearLayout and HorizontalScrollView for cards, clouds, an info
 * button and area, a nested loading layout and a set of obsaVex views: clock, timer, keys,
 * progress bar and checkpoint containers. inflate creates the tree and passes it to bind. bind
 * resolves twenty-one ids in a fixed order and returns the binding only when every one is found,
 * otherwise it throws a NullPointerException naming the first missing id. The loading child is
 * stored as its own LoadingLayoutTransparentBinding, built by that class's bind on the found view.
 */
package app.achievement.binding;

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

import app.goals.res.Id;
import app.goals.res.Layout2;
import app.ui.binding3.LoadingLayoutTransparentBinding;

/**
 * Every public field is final and set once by the private constructor. Instances come only from
 * bind, either directly or through inflate.
 */
public final class TabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline cardsGl;

  @NonNull
  public final LinearLayout cardsLayout;

  @NonNull
  public final HorizontalScrollView cardsScroll;

  @NonNull
  public final ImageView clouds;

  /**
   * Typed as plain View, so no cast beyond View is applied when it is found.
   */
  @NonNull
  public final View infoArea;

  @NonNull
  public final ClickableImageView infoBtn;

  /**
   * Holds a nested binding rather than the included view; callers reach that view through this
   * binding's getRoot.
   */
  @NonNull
  public final LoadingLayoutTransparentBinding loading;

  /**
   * The obsaVex fields are filled from ids prefixed super_mission, so the id names in bind differ
   * from these field names.
   */
  @NonNull
  public final FrameLayout obsaVexCheckpointsLayout;

  @NonNull
  public final FrameLayout obsaVexCheckpointsMarksLayout;

  @NonNull
  public final ClockView obsaVexClock;

  @NonNull
  public final TextView obsaVexDescription;

  /**
   * A ConstraintLayout Group changes visibility and elevation of the views it references together,
   * so hiding it affects views outside its own field.
   */
  @NonNull
  public final Group obsaVexGroup;

  @NonNull
  public final ImageView obsaVexKeyIcon;

  @NonNull
  public final TextView obsaVexKeys;

  @NonNull
  public final ImageView obsaVexKeysBg;

  @NonNull
  public final FloatProgressBar obsaVexProgress;

  @NonNull
  public final ImageView obsaVexProgressBg;

  @NonNull
  public final ImageView obsaVexProgressGlow;

  @NonNull
  public final Space obsaVexProgressSpace;

  @NonNull
  public final TimerTextView obsaVexTimer;

  @NonNull
  public final ImageView obsaVexTimerBg;

  /**
   * Private so that instances exist only after bind has confirmed every child.
   */
  private TabFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline cardsGl,
      @NonNull LinearLayout cardsLayout, @NonNull HorizontalScrollView cardsScroll,
      @NonNull ImageView clouds, @NonNull View infoArea, @NonNull ClickableImageView infoBtn,
      @NonNull LoadingLayoutTransparentBinding loading,
      @NonNull FrameLayout obsaVexCheckpointsLayout,
      @NonNull FrameLayout obsaVexCheckpointsMarksLayout,
      @NonNull ClockView obsaVexClock, @NonNull TextView obsaVexDescription,
      @NonNull Group obsaVexGroup, @NonNull ImageView obsaVexKeyIcon,
      @NonNull TextView obsaVexKeys, @NonNull ImageView obsaVexKeysBg,
      @NonNull FloatProgressBar obsaVexProgress, @NonNull ImageView obsaVexProgressBg,
      @NonNull ImageView obsaVexProgressGlow, @NonNull Space obsaVexProgressSpace,
      @NonNull TimerTextView obsaVexTimer, @NonNull ImageView obsaVexTimerBg) {
    this.rootView = rootView;
    this.cardsGl = cardsGl;
    this.cardsLayout = cardsLayout;
    this.cardsScroll = cardsScroll;
    this.clouds = clouds;
    this.infoArea = infoArea;
    this.infoBtn = infoBtn;
    this.loading = loading;
    this.obsaVexCheckpointsLayout = obsaVexCheckpointsLayout;
    this.obsaVexCheckpointsMarksLayout = obsaVexCheckpointsMarksLayout;
    this.obsaVexClock = obsaVexClock;
    this.obsaVexDescription = obsaVexDescription;
    this.obsaVexGroup = obsaVexGroup;
    this.obsaVexKeyIcon = obsaVexKeyIcon;
    this.obsaVexKeys = obsaVexKeys;
    this.obsaVexKeysBg = obsaVexKeysBg;
    this.obsaVexProgress = obsaVexProgress;
    this.obsaVexProgressBg = obsaVexProgressBg;
    this.obsaVexProgressGlow = obsaVexProgressGlow;
    this.obsaVexProgressSpace = obsaVexProgressSpace;
    this.obsaVexTimer = obsaVexTimer;
    this.obsaVexTimerBg = obsaVexTimerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params without attaching. The explicit addView for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(Layout2.goals_missions_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of lookups fixes which id is reported. For example, with info_btn and
    // super_mission_timer both missing, the message names info_btn because the timer is never
    // reached.
    missingId: {
      id = Id.cards_gl;
      Guideline cardsGl = ViewBindings.findChildViewById(rootView, id);
      if (cardsGl == null) {
        break missingId;
      }

      id = Id.cards_layout;
      LinearLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = Id.cards_scroll;
      HorizontalScrollView cardsScroll = ViewBindings.findChildViewById(rootView, id);
      if (cardsScroll == null) {
        break missingId;
      }

      id = Id.clouds;
      ImageView clouds = ViewBindings.findChildViewById(rootView, id);
      if (clouds == null) {
        break missingId;
      }

      id = Id.info_area;
      // findChildViewById searches descendants of rootView, so the root's own id cannot satisfy
      // this or any other lookup.
      View infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = Id.info_btn;
      ClickableImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = Id.loading;
      // Only existence is checked here; its inner views are validated by the nested bind on the
      // next line.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before the super_mission lookups, so any exception it raises is
      // thrown before those ids are checked.
      LoadingLayoutTransparentBinding binding_loading = LoadingLayoutTransparentBinding.bind(loading);

      // The id uses the super_mission prefix while the local and field use obsaVex; the lookup
      // depends only on the id.
      id = Id.super_mission_checkpoints_layout;
      FrameLayout obsaVexCheckpointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexCheckpointsLayout == null) {
        break missingId;
      }

      id = Id.super_mission_checkpoints_marks_layout;
      FrameLayout obsaVexCheckpointsMarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexCheckpointsMarksLayout == null) {
        break missingId;
      }

      id = Id.super_mission_clock;
      ClockView obsaVexClock = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexClock == null) {
        break missingId;
      }

      id = Id.super_mission_description;
      TextView obsaVexDescription = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexDescription == null) {
        break missingId;
      }

      id = Id.super_mission_group;
      Group obsaVexGroup = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexGroup == null) {
        break missingId;
      }

      id = Id.super_mission_key_icon;
      ImageView obsaVexKeyIcon = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexKeyIcon == null) {
        break missingId;
      }

      id = Id.super_mission_keys;
      TextView obsaVexKeys = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexKeys == null) {
        break missingId;
      }

      id = Id.super_mission_keys_bg;
      ImageView obsaVexKeysBg = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexKeysBg == null) {
        break missingId;
      }

      id = Id.super_mission_progress;
      // A view with this id that is not a FloatProgressBar throws ClassCastException at the
      // assignment, not the missing-view exception.
      FloatProgressBar obsaVexProgress = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexProgress == null) {
        break missingId;
      }

      id = Id.super_mission_progress_bg;
      ImageView obsaVexProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexProgressBg == null) {
        break missingId;
      }

      id = Id.super_mission_progress_glow;
      ImageView obsaVexProgressGlow = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexProgressGlow == null) {
        break missingId;
      }

      id = Id.super_mission_progress_space;
      Space obsaVexProgressSpace = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexProgressSpace == null) {
        break missingId;
      }

      id = Id.super_mission_timer;
      TimerTextView obsaVexTimer = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexTimer == null) {
        break missingId;
      }

      id = Id.super_mission_timer_bg;
      ImageView obsaVexTimerBg = ViewBindings.findChildViewById(rootView, id);
      if (obsaVexTimerBg == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all lookups succeed. The arguments
      // must match the constructor's parameter order, which mirrors the field order.
      return new TabFragmentBinding((ConstraintLayout) rootView, cardsGl, cardsLayout, cardsScroll,
          clouds, infoArea, infoBtn, binding_loading, obsaVexCheckpointsLayout,
          obsaVexCheckpointsMarksLayout, obsaVexClock, obsaVexDescription,
          obsaVexGroup, obsaVexKeyIcon, obsaVexKeys, obsaVexKeysBg,
          obsaVexProgress, obsaVexProgressBg, obsaVexProgressGlow,
          obsaVexProgressSpace, obsaVexTimer, obsaVexTimerBg);
    }
    // Reached only by a break, so id holds the first unresolved id. getResourceName throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
