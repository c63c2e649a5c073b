/*
 * Binds a layout whose only required child is a progress bar, under a FrameLayout root. inflate
 * builds the view from its layout resource, and bind looks the progress bar up below the root
 * once, so later code reads the field without another search.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageSelectorItemLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar progressBar;

  private PackageSelectorItemLoadingBinding(@NonNull FrameLayout root,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PackageSelectorItemLoadingBinding bind(@NonNull View rootView) {
    // With a single required view there is no chain of checks; a missing progress bar throws at
    // once with its resource name.
    int id = AppResourceIds.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast after the lookup, so a root with a progress bar that is not a FrameLayout
    // still fails here.
    return new PackageSelectorItemLoadingBinding((FrameLayout) rootView, progressBar);
  }

  @NonNull
  public static PackageSelectorItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ViewIdResources.package_selector_item_loading_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
