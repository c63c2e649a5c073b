/*
 * Holds references to the collect-event dialog's button row, rooted at a ConstraintLayout, and a
 * nested binding for the boost indicator layout included inside it. The inflate overloads create
 * the layout and call bind, which looks up six children in order and throws a NullPointerException
 * naming the first missing id. DialogCollectEventBinding.bind calls this bind on its buttons view,
 * and this bind in turn calls DialogCollectEventBoostIndicatorBinding.bind, so errors can surface
 * from either nested layout.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;
import com.rentania.utils.BitmapShimmerFrame;

public final class DialogCollectEventButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accelerate;

  @NonNull
  public final BitmapShimmerFrame accelerateShimmer;

  /**
   * A binding, not a view. Its getRoot is the view found under boost_indicator, and its fields
   * expose the indicator's background, value, sign and guideline.
   */
  @NonNull
  public final DialogCollectEventBoostIndicatorBinding boostIndicator;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final ProgressBar mainButtonProgressbar;

  @NonNull
  public final BitmapShimmerFrame mainButtonShimmer;

  private DialogCollectEventButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accelerate, @NonNull BitmapShimmerFrame accelerateShimmer,
      @NonNull DialogCollectEventBoostIndicatorBinding boostIndicator,
      @NonNull Button mainButton, @NonNull ProgressBar mainButtonProgressbar,
      @NonNull BitmapShimmerFrame mainButtonShimmer) {
    this.rootView = rootView;
    this.accelerate = accelerate;
    this.accelerateShimmer = accelerateShimmer;
    this.boostIndicator = boostIndicator;
    this.mainButton = mainButton;
    this.mainButtonProgressbar = mainButtonProgressbar;
    this.mainButtonShimmer = mainButtonShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.dialog_collect_event_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventButtonsBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id set to that view's id.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the missing view. The return
    // inside the block runs only when all six are found.
    missingId: {
      id = ViewIds.accelerate;
      Button accelerate = ViewBindings.findChildViewById(rootView, id);
      if (accelerate == null) {
        break missingId;
      }

      id = ViewIds.accelerate_shimmer;
      BitmapShimmerFrame accelerateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (accelerateShimmer == null) {
        break missingId;
      }

      id = ViewIds.boost_indicator;
      // Fetched as a plain View because it is the root of an included layout; typed access comes
      // from the nested binding below.
      View boostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (boostIndicator == null) {
        break missingId;
      }
      // If a view inside the indicator layout is missing, this nested bind throws with the inner
      // id before main_button and the later views here are checked.
      DialogCollectEventBoostIndicatorBinding binding_boostIndicator = DialogCollectEventBoostIndicatorBinding.bind(boostIndicator);

      id = ViewIds.main_button;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.main_button_progressbar;
      ProgressBar mainButtonProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonProgressbar == null) {
        break missingId;
      }

      id = ViewIds.main_button_shimmer;
      BitmapShimmerFrame mainButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonShimmer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every check has passed.
      return new DialogCollectEventButtonsBinding((ConstraintLayout) rootView, accelerate,
          accelerateShimmer, binding_boostIndicator, mainButton, mainButtonProgressbar,
          mainButtonShimmer);
    }
    // The message carries the full resource name, so a missing accelerate_shimmer is reported by
    // name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
