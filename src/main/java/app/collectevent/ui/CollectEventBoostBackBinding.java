/*
 * Wraps an inflated item_collect_event_boost_back layout, holding its ConstraintLayout root plus
 * the description text and lock icon found beneath it. Both inflate overloads end in bind, so an
 * instance exists only after both children have been located; the private constructor just stores
 * them.
 */
package app.collectevent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.collectevent.res.Layouts;
import app.collectevent.res.ViewIds;

public final class CollectEventBoostBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockDescription;

  @NonNull
  public final ImageView lockedIcon;

  private CollectEventBoostBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockDescription, @NonNull ImageView lockedIcon) {
    this.rootView = rootView;
    this.blockDescription = blockDescription;
    this.lockedIcon = lockedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventBoostBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static CollectEventBoostBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.item_collect_event_boost_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventBoostBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id
    // still holding the id that was not found.
    missingId: {
      id = ViewIds.block_description;
      TextView blockDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockDescription == null) {
        break missingId;
      }

      id = ViewIds.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new CollectEventBoostBackBinding((ConstraintLayout) rootView, blockDescription,
          lockedIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
