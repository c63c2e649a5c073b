/*
 * Wraps the collect-event progress layout, whose root view is itself the progress widget, so
 * getRoot and progressBar return the same object. The inflate overloads create the layout and pass
 * the root to bind, which checks it and casts it without looking up any child views.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.collectevent.res.Layouts;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;

public final class CollectEventProgressBinding implements ViewBinding {
  @NonNull
  private final CollectEventProgressView rootView;

  @NonNull
  public final CollectEventProgressView progressBar;

  private CollectEventProgressBinding(@NonNull CollectEventProgressView rootView,
      @NonNull CollectEventProgressView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CollectEventProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. The root is
    // added afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(Layouts.collectevent_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of any other type fails here with ClassCastException.
    CollectEventProgressView progressBar = (CollectEventProgressView) rootView;

    return new CollectEventProgressBinding((CollectEventProgressView) rootView, progressBar);
  }
}
