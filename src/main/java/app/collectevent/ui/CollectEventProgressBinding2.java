/*
 * Binds dialog_collect_event_progress, whose ConstraintLayout root holds one included layout with
 * id collectEventProgress. bind finds that child and hands it to CollectEventProgressBinding.bind,
 * storing the nested binding rather than a raw view, so the included layout's children are reached
 * through progressContent.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;

public final class CollectEventProgressBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the child found under the id collectEventProgress.
   */
  @NonNull
  public final CollectEventProgressBinding progressContent;

  private CollectEventProgressBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CollectEventProgressBinding progressContent) {
    this.rootView = rootView;
    this.progressContent = progressContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventProgressBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.dialog_collect_event_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventProgressBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewIds.collectEventProgress;
      // Looked up as plain View because the included layout is bound separately in the next step.
      View progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method; only a missing
      // collectEventProgress view is reported by the code below.
      CollectEventProgressBinding binding_progressContent =
          CollectEventProgressBinding.bind(progressContent);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CollectEventProgressBinding2((ConstraintLayout) rootView, binding_progressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
