/*
 * Binds the dialog_feed_filter layout, exposing its arrow image and its RecyclerView alongside the
 * root ConstraintLayout. inflate creates the views and passes the root to bind. bind resolves the
 * arrow first and then the list. If either is missing, it throws a NullPointerException naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import Xi.Ids;
import Xi.Layouts;

/**
 * ViewBinding class for the layout `dialog_feed_filter`.
 */
public final class FeedFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedFilterArrow;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedFilterArrow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.feedFilterArrow = feedFilterArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without
    // attaching. The explicit addView attaches only when asked, and bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(Layouts.dialog_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.feed_filter_arrow;
      ImageView feedFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterArrow == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root is then cast to
      // ConstraintLayout, so a layout with a different root type fails with ClassCastException
      // rather than with the missing-view message.
      return new FeedFilterDialogBinding((ConstraintLayout) rootView, feedFilterArrow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
