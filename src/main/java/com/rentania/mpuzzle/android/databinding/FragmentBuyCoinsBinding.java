/*
 * Binds the buy-coins layout, an included header plus a RecyclerView, and nests a
 * FragmentBuyCoinsHeaderBinding for the header's own views. bind first finds the header view and
 * binds it, then finds the list. The root is kept as a plain View, so bind accepts any root type
 * without a cast.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Built by FragmentBuyCoinsHeaderBinding.bind on the view with id header, so its fields reach
   * into the included layout.
   */
  @NonNull
  public final FragmentBuyCoinsHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBuyCoinsBinding(@NonNull View rootView,
      @NonNull FragmentBuyCoinsHeaderBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is checked. If the header lacks its close icon or
      // image, that call throws its own NullPointerException naming the header's missing id.
      FragmentBuyCoinsHeaderBinding binding_header = FragmentBuyCoinsHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBuyCoinsBinding(rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
