/*
 * Holds the views of the item_feed_btn_filter layout: the LinearLayout root, exposed again as
 * feedBtnFilter, and the text view inside it. inflate builds the tree and delegates to bind, which
 * looks up the text view by ID and throws if the layout lacks it.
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

import com.rentania.mpuzzle.gp.R;

public final class ItemFeedBtnFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final LinearLayout feedBtnFilter;

  @NonNull
  public final TextView feedBtnFilterText;

  private ItemFeedBtnFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedBtnFilter, @NonNull TextView feedBtnFilterText) {
    this.rootView = rootView;
    this.feedBtnFilter = feedBtnFilter;
    this.feedBtnFilterText = feedBtnFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_btn_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnFilterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw below,
    // which reports whichever ID was last stored in id.
    missingId: {
      LinearLayout feedBtnFilter = (LinearLayout) rootView;

      // The ID is stored before the lookup, so it is already in place if the view turns out to be
      // missing.
      id = R.id.feed_btn_filter_text;
      // A null rootView fails at this call with NullPointerException rather than with the
      // missing-ID message.
      TextView feedBtnFilterText = rootView.findViewById(id);
      if (feedBtnFilterText == null) {
        break missingId;
      }

      return new ItemFeedBtnFilterBinding((LinearLayout) rootView, feedBtnFilter, feedBtnFilterText);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
