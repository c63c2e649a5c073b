/*
 * Binds the play button layout used in the difficulty selection dialog, including its nested
 * label. It can be inflated on its own or, as DifficultySelectionBinding does, bound to a view
 * found under an include id. bind checks four ids in order, hands the label include to
 * DifficultySelectionButtonLabelBinding, and throws, naming the first id it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.utils.MovingBitmapShimmerFrame;

public final class DifficultySelectionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonHolder;

  /**
   * Nested binding rooted at the view under the button_label id; its fields reach into the label's
   * own children.
   */
  @NonNull
  public final DifficultySelectionButtonLabelBinding buttonLabel;

  @NonNull
  public final Button playButton;

  @NonNull
  public final MovingBitmapShimmerFrame playShimmer;

  private DifficultySelectionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonHolder, @NonNull DifficultySelectionButtonLabelBinding buttonLabel,
      @NonNull Button playButton, @NonNull MovingBitmapShimmerFrame playShimmer) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.buttonLabel = buttonLabel;
    this.playButton = playButton;
    this.playShimmer = playShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultySelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultySelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_difficulty_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultySelectionButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.button_holder;
      FrameLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = ViewIds.button_label;
      View buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }
      // Called before play_btn and play_shimmer are checked, so a problem inside the label
      // surfaces first: an exception from the label binding naming its inner id, or a
      // ClassCastException if the included root is not a ConstraintLayout.
      DifficultySelectionButtonLabelBinding binding_buttonLabel = DifficultySelectionButtonLabelBinding.bind(buttonLabel);

      id = ViewIds.play_btn;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.play_shimmer;
      MovingBitmapShimmerFrame playShimmer = ViewBindings.findChildViewById(rootView, id);
      if (playShimmer == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout and runs only after all four
      // lookups succeeded.
      return new DifficultySelectionButtonBinding((ConstraintLayout) rootView, buttonHolder,
          binding_buttonLabel, playButton, playShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
