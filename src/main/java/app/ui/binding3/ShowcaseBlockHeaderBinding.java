/*
 * Binds the showcase block header, a ConstraintLayout root with two image views and a title text.
 * bind fetches middle, right and titleText in that order and either returns a binding holding all
 * three or throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding3;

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

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class ShowcaseBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView titleText;

  private ShowcaseBlockHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView middle, @NonNull ImageView right, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.middle = middle;
    this.right = right;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root from the parent's layout params without adding it
    // twice when attachToParent is true.
    View root = inflater.inflate(ViewIdResources.showcase_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBlockHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, with only the title absent, both image lookups succeed, id ends as
    // AppResourceIds.title_text, and the message names that resource.
    missingId: {
      id = AppResourceIds.middle;
      ImageView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = AppResourceIds.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = AppResourceIds.title_text;
      // TextView is the declared type, so any TextView subclass with this id is accepted.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ShowcaseBlockHeaderBinding((ConstraintLayout) rootView, middle, right, titleText);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
