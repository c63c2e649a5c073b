/*
 * Holds typed references to the views of the dialog_collect_event layout, so callers reach them
 * without doing their own lookups. Both inflate methods end in bind, and so does a caller that
 * already holds a root view. bind finds each view by id, binds the included buttons layout through
 * DialogCollectEventButtonsBinding, and passes everything to the private constructor. The root
 * must be a ConstraintLayout and every listed view must exist, or bind throws before any object is
 * made. Once built, the fields are final and point at views inside that one root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each instance wraps a single root; the public fields are set once in the constructor and never
 * reassigned, so they stay tied to the view tree that bind was given.
 */
public final class DialogCollectEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomAnchor;

  @NonNull
  public final TextView bottomProgressDescription;

  @NonNull
  public final TextView bottomTimerDescription;

  @NonNull
  public final TextView bottomTimerDescriptionProgress;

  @NonNull
  public final BitmapShimmerFrame buttonShimmer;

  /**
   * Not a view but a child binding over the included buttons layout; accelerate and mainButton are
   * reached through it.
   */
  @NonNull
  public final DialogCollectEventButtonsBinding buttons;

  @NonNull
  public final ClickableImageView close;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View collectEventCheckpointHintAnchor;

  @NonNull
  public final View collectEventHintAnchor;

  @NonNull
  public final RoundedImageView darkFrame;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView frameBackground;

  @NonNull
  public final Space headerAnchor;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final RoundedImageView mainBackground;

  @NonNull
  public final RoundedImageView mainFrame;

  @NonNull
  public final CollectEventProgressView progressBar;

  @NonNull
  public final HorizontalScrollView progressBarFrame;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final ImageView timerBg;

  @NonNull
  public final ImageView timerBgProgress;

  @NonNull
  public final ConstraintLayout timerBlock;

  @NonNull
  public final ConstraintLayout timerBlockProgress;

  @NonNull
  public final ClockView timerClock;

  @NonNull
  public final TimerTextView timerProgress;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected a null for
   * each of these arguments.
   */
  private DialogCollectEventBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomAnchor,
      @NonNull TextView bottomProgressDescription, @NonNull TextView bottomTimerDescription,
      @NonNull TextView bottomTimerDescriptionProgress, @NonNull BitmapShimmerFrame buttonShimmer,
      @NonNull DialogCollectEventButtonsBinding buttons, @NonNull ClickableImageView close,
      @NonNull View collectEventCheckpointHintAnchor, @NonNull View collectEventHintAnchor,
      @NonNull RoundedImageView darkFrame, @NonNull TextView description,
      @NonNull ImageView frameBackground, @NonNull Space headerAnchor,
      @NonNull ImageView headerBackground, @NonNull RoundedImageView mainBackground,
      @NonNull RoundedImageView mainFrame, @NonNull CollectEventProgressView progressBar,
      @NonNull HorizontalScrollView progressBarFrame, @NonNull TimerTextView timer,
      @NonNull ImageView timerBg, @NonNull ImageView timerBgProgress,
      @NonNull ConstraintLayout timerBlock, @NonNull ConstraintLayout timerBlockProgress,
      @NonNull ClockView timerClock, @NonNull TimerTextView timerProgress, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomAnchor = bottomAnchor;
    this.bottomProgressDescription = bottomProgressDescription;
    this.bottomTimerDescription = bottomTimerDescription;
    this.bottomTimerDescriptionProgress = bottomTimerDescriptionProgress;
    this.buttonShimmer = buttonShimmer;
    this.buttons = buttons;
    this.close = close;
    this.collectEventCheckpointHintAnchor = collectEventCheckpointHintAnchor;
    this.collectEventHintAnchor = collectEventHintAnchor;
    this.darkFrame = darkFrame;
    this.description = description;
    this.frameBackground = frameBackground;
    this.headerAnchor = headerAnchor;
    this.headerBackground = headerBackground;
    this.mainBackground = mainBackground;
    this.mainFrame = mainFrame;
    this.progressBar = progressBar;
    this.progressBarFrame = progressBarFrame;
    this.timer = timer;
    this.timerBg = timerBg;
    this.timerBgProgress = timerBgProgress;
    this.timerBlock = timerBlock;
    this.timerBlockProgress = timerBlockProgress;
    this.timerClock = timerClock;
    this.timerProgress = timerProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received and cast, not a copy.
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must place it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while still returning the inflated view itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.dialog_collect_event, parent, false);
    // When attachToParent is true, parent must be non-null; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; id still holds the
    // id that was not found, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.bottom_anchor;
      // findViewById searches the whole tree under rootView, not only direct children; if a view
      // of another type carries this id, the assignment to Space throws ClassCastException rather
      // than taking the missing-id path.
      Space bottomAnchor = rootView.findViewById(id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.bottom_progress_description;
      TextView bottomProgressDescription = rootView.findViewById(id);
      if (bottomProgressDescription == null) {
        break missingId;
      }

      id = R.id.bottom_timer_description;
      TextView bottomTimerDescription = rootView.findViewById(id);
      if (bottomTimerDescription == null) {
        break missingId;
      }

      id = R.id.bottom_timer_description_progress;
      TextView bottomTimerDescriptionProgress = rootView.findViewById(id);
      if (bottomTimerDescriptionProgress == null) {
        break missingId;
      }

      id = R.id.button_shimmer;
      BitmapShimmerFrame buttonShimmer = rootView.findViewById(id);
      if (buttonShimmer == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }
      // The included view is bound by its own class, which throws its own NullPointerException if
      // accelerate or main_button is missing inside it, and a ClassCastException if it is not a
      // LinearLayout.
      DialogCollectEventButtonsBinding binding_buttons = DialogCollectEventButtonsBinding.bind(buttons);

      id = R.id.close;
      ClickableImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpointHint_anchor;
      View collectEventCheckpointHintAnchor = rootView.findViewById(id);
      if (collectEventCheckpointHintAnchor == null) {
        break missingId;
      }

      id = R.id.collect_event_hint_anchor;
      View collectEventHintAnchor = rootView.findViewById(id);
      if (collectEventHintAnchor == null) {
        break missingId;
      }

      id = R.id.dark_frame;
      RoundedImageView darkFrame = rootView.findViewById(id);
      if (darkFrame == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frame_background;
      ImageView frameBackground = rootView.findViewById(id);
      if (frameBackground == null) {
        break missingId;
      }

      id = R.id.header_anchor;
      Space headerAnchor = rootView.findViewById(id);
      if (headerAnchor == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.main_background;
      RoundedImageView mainBackground = rootView.findViewById(id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.main_frame;
      RoundedImageView mainFrame = rootView.findViewById(id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CollectEventProgressView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_frame;
      HorizontalScrollView progressBarFrame = rootView.findViewById(id);
      if (progressBarFrame == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_bg;
      ImageView timerBg = rootView.findViewById(id);
      if (timerBg == null) {
        break missingId;
      }

      id = R.id.timer_bg_progress;
      ImageView timerBgProgress = rootView.findViewById(id);
      if (timerBgProgress == null) {
        break missingId;
      }

      id = R.id.timer_block;
      ConstraintLayout timerBlock = rootView.findViewById(id);
      if (timerBlock == null) {
        break missingId;
      }

      id = R.id.timer_block_progress;
      ConstraintLayout timerBlockProgress = rootView.findViewById(id);
      if (timerBlockProgress == null) {
        break missingId;
      }

      id = R.id.timer_clock;
      ClockView timerClock = rootView.findViewById(id);
      if (timerClock == null) {
        break missingId;
      }

      id = R.id.timer_progress;
      TimerTextView timerProgress = rootView.findViewById(id);
      if (timerProgress == null) {
        break missingId;
      }

      // title is the last lookup; the order of these checks only decides which id gets reported
      // when several views are missing at once.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout, even though all the children were found.
      return new DialogCollectEventBinding((ConstraintLayout) rootView, bottomAnchor,
          bottomProgressDescription, bottomTimerDescription, bottomTimerDescriptionProgress,
          buttonShimmer, binding_buttons, close, collectEventCheckpointHintAnchor,
          collectEventHintAnchor, darkFrame, description, frameBackground, headerAnchor,
          headerBackground, mainBackground, mainFrame, progressBar, progressBarFrame, timer,
          timerBg, timerBgProgress, timerBlock, timerBlockProgress, timerClock, timerProgress,
          title);
    }
    // id is the last value set before the break. For example, if timer_bg is absent, the lookups
    // from bottom_anchor through timer have succeeded, id equals R.id.timer_bg, and
    // getResourceName gives that name with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException and no partial binding is returned, so a caller
    // that wants to handle a broken layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
