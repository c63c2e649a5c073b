/*
 * Binds the moneybox progress layout: a frame that holds the checkpoint, the checkpoint mark image
 * and a standard ProgressBar. inflate builds the tree from its layout resource and passes the
 * inflated root to bind. bind looks up the three children in order and throws with the resource
 * name of the first missing id, so a returned binding has all three set.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moneybox.res.MoneyboxIds;
import app.moneybox.res.MoneyboxLayouts;

public final class MoneyboxProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkpointHolder;

  @NonNull
  public final ImageView moneyboxCheckpointMark;

  /**
   * Typed as android.widget.ProgressBar; a view with this id that is not a ProgressBar throws
   * ClassCastException at lookup.
   */
  @NonNull
  public final ProgressBar progress;

  private MoneyboxProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkpointHolder, @NonNull ImageView moneyboxCheckpointMark,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.checkpointHolder = checkpointHolder;
    this.moneyboxCheckpointMark = moneyboxCheckpointMark;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyboxProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyboxProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. With attachToRoot true,
    // LayoutInflater would return parent instead, and bind would search from the parent.
    View root = inflater.inflate(MoneyboxLayouts.moneybox_progress, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyboxProgressBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = MoneyboxIds.checkpoint_holder;
      FrameLayout checkpointHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkpointHolder == null) {
        break missingId;
      }

      id = MoneyboxIds.moneybox_checkpoint_mark;
      ImageView moneyboxCheckpointMark = ViewBindings.findChildViewById(rootView, id);
      if (moneyboxCheckpointMark == null) {
        break missingId;
      }

      id = MoneyboxIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new MoneyboxProgressBinding((ConstraintLayout) rootView, checkpointHolder,
          moneyboxCheckpointMark, progress);
    }
    // Reached only by a break, with id naming the first missing child of the three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
