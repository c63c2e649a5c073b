/*
 * View binding for the packages fragment layout, whose only required child is a RecyclerView.
 * inflate builds the tree and hands its root to bind, which resolves that child or throws.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPackagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  private FragmentPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView packagesRecyclerView) {
    this.rootView = rootView;
    this.packagesRecyclerView = packagesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root reaches bind. A true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(ViewIdResources.fragment_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackagesBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = AppResourceIds.packages_recycler_view;
    // The lookup searches the views under rootView and casts the generic result to RecyclerView,
    // so a view of another type with this id throws ClassCastException.
    RecyclerView packagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (packagesRecyclerView == null) {
      // With a single view to check, the error is raised directly instead of through a labeled
      // block.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPackagesBinding((ConstraintLayout) rootView, packagesRecyclerView);
  }
}
