/*
 * Binds the plain loading layout, whose FrameLayout root is also exposed as the public layout
 * field. The three-argument inflate hands its root to bind, and bind can also wrap a view inflated
 * elsewhere.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.ViewIdResources;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes one cast view to both constructor slots, so changes
   * through either reference reach one view.
   */
  @NonNull
  public final FrameLayout layout;

  private LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ViewIdResources.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the view for layout, so no child lookup happens and no missing-id error
    // is possible; a root of another type fails this cast with ClassCastException.
    FrameLayout layout = (FrameLayout) rootView;

    return new LoadingLayoutBinding((FrameLayout) rootView, layout);
  }
}
