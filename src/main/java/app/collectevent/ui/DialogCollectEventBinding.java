/*
 * Holds typed references to the views of the collect-event dialog layout, rooted at a
 * ConstraintLayout, plus a nested binding for its included buttons layout. The inflate overloads
 * create the layout and pass it to bind, which looks up twenty-five children in a fixed order. It
 * stops at the first missing one and throws a NullPointerException that names it. The buttons
 * child is handed to DialogCollectEventButtonsBinding.bind, which in turn binds its own boost
 * indicator layout, so one bind call here checks three layouts.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogCollectEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomAnchor;

  @NonNull
  public final TextView bottomProgressDescription;

  @NonNull
  public final TextView bottomTimerDescription;

  /**
   * This field is a binding of the included buttons layout, not a view. Its getRoot is the view
   * found under the buttons id, and its fields give access to the buttons, the shimmers and the
   * boost indicator.
   */
  @NonNull
  public final DialogCollectEventButtonsBinding buttons;

  @NonNull
  public final FrameLayout buttonsHolder;

  @NonNull
  public final ClickableImageView close;

  /**
   * Typed as a plain View, so only View methods are available without a cast. The same holds for
   * collectEventHintAnchor.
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

  /**
   * Found under progress_bar. This is the same widget type that CollectEventProgressBinding wraps
   * as its root.
   */
  @NonNull
  public final CollectEventProgressView progressBar;

  /**
   * A framework HorizontalScrollView, which accepts only one direct child.
   */
  @NonNull
  public final HorizontalScrollView progressBarFrame;

  /**
   * This is one of two TimerTextView fields. timerProgress, found under a separate id, is the
   * other.
   */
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogCollectEventBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomAnchor,
      @NonNull TextView bottomProgressDescription, @NonNull TextView bottomTimerDescription,
      @NonNull DialogCollectEventButtonsBinding buttons, @NonNull FrameLayout buttonsHolder,
      @NonNull ClickableImageView close, @NonNull View collectEventCheckpointHintAnchor,
      @NonNull View collectEventHintAnchor, @NonNull RoundedImageView darkFrame,
      @NonNull TextView description, @NonNull ImageView frameBackground,
      @NonNull Space headerAnchor, @NonNull ImageView headerBackground,
      @NonNull RoundedImageView mainBackground, @NonNull RoundedImageView mainFrame,
      @NonNull CollectEventProgressView progressBar,
      @NonNull HorizontalScrollView progressBarFrame, @NonNull TimerTextView timer,
      @NonNull ImageView timerBg, @NonNull ImageView timerBgProgress,
      @NonNull ConstraintLayout timerBlock, @NonNull ConstraintLayout timerBlockProgress,
      @NonNull ClockView timerClock, @NonNull TimerTextView timerProgress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomAnchor = bottomAnchor;
    this.bottomProgressDescription = bottomProgressDescription;
    this.bottomTimerDescription = bottomTimerDescription;
    this.buttons = buttons;
    this.buttonsHolder = buttonsHolder;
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
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters. A true attachToParent adds
    // the root by hand below and needs a non-null parent.
    View root = inflater.inflate(Layouts.dialog_collect_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id set to that view's id.
    int id;
    // Each step first writes the id it is about to look up, so breaking out leaves id naming the
    // view that was not found. Reaching the return means all twenty-five lookups succeeded.
    missingId: {
      id = ViewIds.bottom_anchor;
      // findChildViewById searches under rootView, not rootView itself, and yields null for an id
      // that is absent from this hierarchy.
      Space bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = ViewIds.bottom_progress_description;
      TextView bottomProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressDescription == null) {
        break missingId;
      }

      id = ViewIds.bottom_timer_description;
      TextView bottomTimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimerDescription == null) {
        break missingId;
      }

      id = ViewIds.buttons;
      // Looked up as a plain View because it is the root of an included layout; the typed views
      // inside it are resolved by the nested bind below.
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the missing inner id. A gap
      // inside the buttons layout is therefore reported before any later lookup here, such as
      // close or title, is tried. It also casts buttons to ConstraintLayout.
      DialogCollectEventButtonsBinding binding_buttons = DialogCollectEventButtonsBinding.bind(buttons);

      id = ViewIds.buttons_holder;
      FrameLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = ViewIds.close;
      ClickableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.collect_event_checkpointHint_anchor;
      View collectEventCheckpointHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointHintAnchor == null) {
        break missingId;
      }

      id = ViewIds.collect_event_hint_anchor;
      View collectEventHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (collectEventHintAnchor == null) {
        break missingId;
      }

      id = ViewIds.dark_frame;
      RoundedImageView darkFrame = ViewBindings.findChildViewById(rootView, id);
      if (darkFrame == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.frame_background;
      ImageView frameBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameBackground == null) {
        break missingId;
      }

      id = ViewIds.header_anchor;
      Space headerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (headerAnchor == null) {
        break missingId;
      }

      id = ViewIds.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = ViewIds.main_background;
      RoundedImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = ViewIds.main_frame;
      RoundedImageView mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to the declared type, so a view of another
      // type under this id fails with ClassCastException.
      id = ViewIds.progress_bar;
      CollectEventProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_frame;
      HorizontalScrollView progressBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFrame == null) {
        break missingId;
      }

      id = ViewIds.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds.timer_bg;
      ImageView timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      id = ViewIds.timer_bg_progress;
      ImageView timerBgProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerBgProgress == null) {
        break missingId;
      }

      id = ViewIds.timer_block;
      ConstraintLayout timerBlock = ViewBindings.findChildViewById(rootView, id);
      if (timerBlock == null) {
        break missingId;
      }

      id = ViewIds.timer_block_progress;
      ConstraintLayout timerBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerBlockProgress == null) {
        break missingId;
      }

      id = ViewIds.timer_clock;
      ClockView timerClock = ViewBindings.findChildViewById(rootView, id);
      if (timerClock == null) {
        break missingId;
      }

      id = ViewIds.timer_progress;
      TimerTextView timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child check has passed.
      return new DialogCollectEventBinding((ConstraintLayout) rootView, bottomAnchor,
          bottomProgressDescription, bottomTimerDescription, binding_buttons, buttonsHolder, close,
          collectEventCheckpointHintAnchor, collectEventHintAnchor, darkFrame, description,
          frameBackground, headerAnchor, headerBackground, mainBackground, mainFrame, progressBar,
          progressBarFrame, timer, timerBg, timerBgProgress, timerBlock, timerBlockProgress,
          timerClock, timerProgress, title);
    }
    // getResourceName gives the full package:type/name of the id left by the break. For example,
    // if only title is absent, the message carries the resource name of title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
