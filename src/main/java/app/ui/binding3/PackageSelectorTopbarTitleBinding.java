/*
 * Binds the package_selector_topbar_title layout: inflate creates the tree and passes its root to
 * bind, which looks up the collection_name text view and the decor_left and decor_right images in
 * that order. The first id that resolves to nothing stops bind with a NullPointerException naming
 * it. The container field is not looked up; it is the root view itself, so container and getRoot
 * refer to one object. TopBarBinding calls bind here directly on a view found inside its own tree,
 * so these checks also apply there.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class PackageSelectorTopbarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView collectionName;

  @NonNull
  public final ImageView decorLeft;

  @NonNull
  public final ImageView decorRight;

  /**
   * Same object as rootView; changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  private PackageSelectorTopbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView collectionName, @NonNull ImageView decorLeft,
      @NonNull ImageView decorRight, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.collectionName = collectionName;
    this.decorLeft = decorLeft;
    this.decorRight = decorRight;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(ViewIdResources.package_selector_topbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.collection_name;
      AppCompatTextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = AppResourceIds.decor_left;
      ImageView decorLeft = ViewBindings.findChildViewById(rootView, id);
      if (decorLeft == null) {
        break missingId;
      }

      id = AppResourceIds.decor_right;
      ImageView decorRight = ViewBindings.findChildViewById(rootView, id);
      if (decorRight == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it cannot cause a missing-id failure.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PackageSelectorTopbarTitleBinding((ConstraintLayout) rootView, collectionName,
          decorLeft, decorRight, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
