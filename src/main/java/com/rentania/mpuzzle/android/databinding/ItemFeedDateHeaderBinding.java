/*
 * Binds the item_feed_date_header layout: a LinearLayout root with a required date_title view,
 * held as a plain View so its concrete type is not checked. inflate creates the tree and passes it
 * to bind, which either returns the holder or throws naming the missing ID.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemFeedDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dateTitle;

  private ItemFeedDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull View dateTitle) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_date_header, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View dateTitle = rootView.findViewById(R.id.date_title);
      if (dateTitle == null) {
        // The ID is recorded only on failure, just before break sends control to the throw after
        // the block.
        id = R.id.date_title;
        break missingId;
      }

      // The root is cast only once date_title is found, so a missing child is reported before a
      // wrong root type.
      return new ItemFeedDateHeaderBinding((LinearLayout) rootView, dateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
