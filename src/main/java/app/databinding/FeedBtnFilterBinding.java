/*
 * Wraps a LinearLayout row holding one TextView and gives typed access to both. inflate builds the
 * view tree and passes it to bind, which checks that the required child exists before it builds
 * the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedBtnFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView filterText;

  private FeedBtnFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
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
  public static FeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params and the view is not attached yet. The
    // check below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(Xi.Layouts.item_feed_btn_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBtnFilterBinding bind(@NonNull View rootView) {
    // container is the root itself, not a child, so container and getRoot() return the same
    // LinearLayout. A root of any other type fails this cast with ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    int id = Xi.Ids.feed_btn_filter_text;
    TextView filterText = ViewBindings.findChildViewById(rootView, id);
    if (filterText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FeedBtnFilterBinding((LinearLayout) rootView, container, filterText);
  }
}
