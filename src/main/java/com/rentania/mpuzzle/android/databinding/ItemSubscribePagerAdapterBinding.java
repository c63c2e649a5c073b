/*
 * Binds item_subscribe_pager_adapter: its RelativeLayout root, a RoundedImageView and a shield
 * ImageView. The no-parent inflate delegates to the full one, which inflates unattached,
 * optionally adds the root to parent, and calls bind. bind looks up image_view, then shield, and
 * throws an exception naming whichever is missing first.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSubscribePagerAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView shield;

  private ItemSubscribePagerAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull ImageView shield) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shield = shield;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips addView, so no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_pager_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The label lets a missing view jump straight to the error, with id still holding the failed
    // lookup's id.
    missingId: {
      id = R.id.image_view;
      // The cast assumes the view under this id is a RoundedImageView; another type fails with a
      // ClassCastException rather than the missing-view error.
      RoundedImageView imageView = (RoundedImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = (ImageView) rootView.findViewById(id);
      if (shield == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new ItemSubscribePagerAdapterBinding((RelativeLayout) rootView, imageView, shield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
