/*
 * Binds a layout whose only tracked child is an included top bar, exposed as a nested
 * CoinsTopBarBinding. bind finds the include by id and hands it to CoinsTopBarBinding.bind. If the
 * include is absent, bind fails with its id.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;
import app.ui.binding3.CoinsTopBarBinding;

public final class FragmentConversionNewRewardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinsTopBarBinding topBar;

  private FragmentConversionNewRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinsTopBarBinding topBar) {
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversionNewRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversionNewRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attaching is requested, the next step does it
    // and needs a non-null parent.
    View root = inflater.inflate(OfferLayouts.fragment_conversion_new_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversionNewRewardViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Stored before the lookup, so the error below names top_bar when it is missing.
      id = OfferViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding; its own children are resolved by
      // that class, not here.
      CoinsTopBarBinding binding_topBar = CoinsTopBarBinding.bind(topBar);

      // The cast requires the layout's root to be a ConstraintLayout or it throws
      // ClassCastException.
      return new FragmentConversionNewRewardViewBinding((ConstraintLayout) rootView, binding_topBar
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
