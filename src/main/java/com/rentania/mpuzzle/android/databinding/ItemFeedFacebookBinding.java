/*
 * Binds the item_feed_facebook layout, a LinearLayout root holding a Button with ID btn_facebook.
 * Both inflate overloads create the tree and end in bind, which finds the button, then casts the
 * root, and throws NullPointerException naming the ID if the button is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemFeedFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFacebook;

  private ItemFeedFacebookBinding(@NonNull LinearLayout rootView, @NonNull Button btnFacebook) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params, but attaching happens only in the step
    // below.
    View root = inflater.inflate(R.layout.item_feed_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFacebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants; a view with this ID that is not a
      // Button throws ClassCastException here instead of reaching the missing-ID path.
      Button btnFacebook = rootView.findViewById(R.id.btn_facebook);
      if (btnFacebook == null) {
        id = R.id.btn_facebook;
        break missingId;
      }

      return new ItemFeedFacebookBinding((LinearLayout) rootView, btnFacebook);
    }
    // Reached only through break, when btnFacebook was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
