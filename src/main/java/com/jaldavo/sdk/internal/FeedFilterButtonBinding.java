/*
 * View binding for a layout whose root is a LinearLayout containing a filter text view. bind casts
 * the given root and looks up the text view by id. It then either returns a binding holding the
 * root, container and text view, or throws an exception naming the missing id.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout holding the {@code feed_btn_filter_text} view.
 */
public final class FeedFilterButtonBinding implements RootViewHolder {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView filterText;

  private FeedFilterButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView filterText) {
    this.rootView = rootView;
    this.container = container;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, so rootView and container refer to the same
      // LinearLayout; a root of any other type fails with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = CommonViewIds.feed_btn_filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        // Leaves the labeled block so that the code after it reports the id still held in id.
        break missingId;
      }

      return new FeedFilterButtonBinding((LinearLayout) rootView, container, filterText);
    }
    // getResourceName turns the numeric id into its resource name, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
