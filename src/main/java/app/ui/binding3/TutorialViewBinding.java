/*
 * Binds a tutorial overlay layout with a FrameLayout root to two typed views. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds the animated hand view and
 * then the focus view, throwing a NullPointerException with the first missing view's resource
 * name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.focus.FocusView;
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;

public final class TutorialViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  @NonNull
  public final FocusView focusView;

  private TutorialViewBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView, @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that fit that
    // parent.
    View root = inflater.inflate(ViewIdResources.tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search the root's descendants; the hand view is checked first, so it is the one
      // reported when both are missing.
      id = AppResourceIds.animatedHandClickView;
      AnimatedHandClickView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      id = AppResourceIds.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; only the two found
      // views and the root are kept.
      return new TutorialViewBinding((FrameLayout) rootView, animatedHandClickView, focusView);
    }
    // id names whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
