/*
 * Binds the next-state sub-layout, whose background and index are clickable image and text widgets
 * under a ConstraintLayout root. bind looks up bg and then index, and throws naming the first
 * missing id.
 */
package sollavex.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import sollavex.SollaVexIds;
import sollavex.SollaVexLayouts;

public final class SollaVexProgressItemNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClickableImageView here, while the completed and current bindings expose bg as
   * ImageView. A view of an unrelated type under this id throws ClassCastException at lookup.
   */
  @NonNull
  public final ClickableImageView bg;

  @NonNull
  public final ClickableTextView index;

  private SollaVexProgressItemNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView bg, @NonNull ClickableTextView index) {
    this.rootView = rootView;
    this.bg = bg;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexProgressItemNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexProgressItemNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root rather than the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(SollaVexLayouts.decor_event_room_progress_item_next, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexProgressItemNextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If bg is missing, the break happens with id equal to SollaVexIds.bg and index is not looked
    // up. If only index is missing, the message names index.
    missingId: {
      id = SollaVexIds.bg;
      ClickableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = SollaVexIds.index;
      ClickableTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SollaVexProgressItemNextBinding((ConstraintLayout) rootView, bg, index);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
