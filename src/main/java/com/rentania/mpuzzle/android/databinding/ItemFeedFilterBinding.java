/*
 * Binds the item_feed_filter layout, a LinearLayout root with a required TextView title. inflate
 * creates the tree and bind looks up the title, throwing NullPointerException with its resource
 * name when it is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import butterknife.R;

public final class ItemFeedFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemFeedFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app R class in full because the bare R in this file is
    // butterknife.R.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.item_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title ID comes from butterknife.R; the view must carry that ID and be a TextView, or
      // bind fails.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root cast runs only after the title is found, so a missing title is reported first.
      return new ItemFeedFilterBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
