/*
 * Binds a top bar layout whose only required child is an included coins layout, wrapped in its own
 * TopBarCoinsBinding. bind checks that child, binds it, and casts the root to ConstraintLayout.
 * DorvoLioFragmentBinding calls this bind for its included top bar.
 */
package app.magnets;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.magnets.res.ResourceIds;
import app.magnets.res.ResourceLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.TopBarCoinsBinding;

public final class DorvoLioTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included coins view; its contents are reached through this nested binding.
   */
  @NonNull
  public final TopBarCoinsBinding coinsLayout;

  private DorvoLioTopBarBinding(@NonNull ConstraintLayout rootView,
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
  public static DorvoLioTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvoLioTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.magnets_shop_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvoLioTopBarBinding bind(@NonNull View rootView) {
    // With a single required child, a plain null check replaces the labeled block used by the
    // other bindings.
    int id = ResourceIds.coins_layout;
    View coinsLayout = ViewBindings.findChildViewById(rootView, id);
    // Fails at bind time with the resource name of the missing id, as the other bindings do.
    if (coinsLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This nested bind may throw in turn if the coins layout lacks a view it needs.
    TopBarCoinsBinding binding_coinsLayout = TopBarCoinsBinding.bind(coinsLayout);

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DorvoLioTopBarBinding((ConstraintLayout) rootView, binding_coinsLayout);
  }
}
