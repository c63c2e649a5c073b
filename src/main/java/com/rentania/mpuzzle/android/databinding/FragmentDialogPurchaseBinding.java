/*
 * Binds the purchase dialog layout, fragment_dialog_purchase. It exposes a FrameLayout root, a
 * required LinearLayout and RelativeLayout, and an optional nested binding for the purchase
 * options block. bind resolves the required views by id. When the options subtree exists, bind
 * wraps it by delegating to PurchaseOptionsBinding.bind, so the options' child views are reached
 * through that nested object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout purchaseLayout;

  /**
   * Null when the layout has no view with the purchase options id; callers must check before use.
   */
  @Nullable
  public final PurchaseOptionsBinding purchaseOptions;

  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentDialogPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout purchaseLayout, @Nullable PurchaseOptionsBinding purchaseOptions,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.purchaseLayout = purchaseLayout;
    this.purchaseOptions = purchaseOptions;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the FrameLayout root. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPurchaseBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the purchase options block is optional.
    int id;
    missingId: {
      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchase_options;
      PurchaseOptionsBinding purchaseOptions;
      // Looked up as a plain View because the nested binding, not this class, knows its type and
      // children.
      View purchaseOptions_ = rootView.findViewById(id);
      if (purchaseOptions_ != null) {
        // Any exception thrown inside the nested bind leaves this method directly and never
        // reaches the missing-id message below.
        purchaseOptions = PurchaseOptionsBinding.bind(purchaseOptions_);
      } else {
        purchaseOptions = null;
      }

      // Reassigning id here keeps the error message correct after the optional lookup.
      id = R.id.root_layout;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentDialogPurchaseBinding((FrameLayout) rootView, purchaseLayout,
          purchaseOptions, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
