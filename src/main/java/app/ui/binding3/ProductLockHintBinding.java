/*
 * Binds the lock hint layout's FrameLayout root and its one required TextView, message. The
 * container field holds the root again rather than a looked-up child. bind therefore checks only
 * message before building the binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class ProductLockHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Refers to the same object as rootView, set in bind by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout container;

  private ProductLockHintBinding(@NonNull FrameLayout rootView, @NonNull TextView message,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.message = message;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductLockHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLockHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(ViewIdResources.product_lock_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLockHintBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No id lookup, so this step cannot report a missing view; a root that is not a FrameLayout
      // throws ClassCastException here instead.
      FrameLayout container = (FrameLayout) rootView;

      return new ProductLockHintBinding((FrameLayout) rootView, message, container);
    }
    // message is the only id checked, so only it can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
