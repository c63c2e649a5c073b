/*
 * Binds a layout whose one tracked child is itself a layout wrapped in a TopBarCoinsBinding. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds that child by id,
 * builds the nested binding from it and keeps only the nested binding. A missing child makes bind
 * throw a NullPointerException with the child's resource name. Errors raised by the nested bind
 * are not caught here.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class CoinsTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarCoinsBinding coinsLayout;

  private CoinsTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarCoinsBinding coinsLayout) {
    this.rootView = rootView;
    this.coinsLayout = coinsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(ViewIdResources.coins_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResourceIds.coins_layout;
      View coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }
      // The nested binding is built from the found child view, not from the root, so its own
      // lookups stay inside that subtree.
      TopBarCoinsBinding binding_coinsLayout = TopBarCoinsBinding.bind(coinsLayout);

      // The root is cast to ConstraintLayout and the raw child view is not stored, only its
      // binding.
      return new CoinsTopBarBinding((ConstraintLayout) rootView, binding_coinsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
