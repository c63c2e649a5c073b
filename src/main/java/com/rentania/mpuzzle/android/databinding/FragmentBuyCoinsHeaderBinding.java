/*
 * Binds the buy-coins header layout, a FrameLayout holding a close icon and a header image, to
 * typed fields. It can be inflated on its own through inflate. It can also be bound with bind to a
 * view that already exists, as FragmentBuyCoinsBinding does for its included header.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentBuyCoinsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView header;

  private FragmentBuyCoinsHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView header) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCoinsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_coins_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCoinsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // closeIcon is checked before header, so when both are missing the exception names closeIcon.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentBuyCoinsHeaderBinding((FrameLayout) rootView, closeIcon, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
