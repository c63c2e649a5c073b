/*
 * Binds the showcase anniversary block header layout, a ConstraintLayout root with two ImageViews,
 * middle and right, and a TextView, titleText. inflate builds it from
 * Layouts.showcase_anniversary_block_header and passes the root to bind. bind requires all three
 * children before constructing the binding.
 */
package showcase;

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

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

public final class AnniversaryBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView titleText;

  private AnniversaryBlockHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static AnniversaryBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate passes no parent and never attaches, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnniversaryBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.showcase_anniversary_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryBlockHeaderBinding bind(@NonNull View rootView) {
    // The first missing child's ID is reported in the exception.
    int id;
    // Children are checked in the order middle, right, title_text; a layout missing both right and
    // title_text reports right.
    missingId: {
      ImageView middle = ViewBindings.findChildViewById(rootView, Ids.middle);
      if (middle == null) {
        id = Ids.middle;
        break missingId;
      }

      ImageView right = ViewBindings.findChildViewById(rootView, Ids.right);
      if (right == null) {
        id = Ids.right;
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type at assignment; a
      // title_text view that is not a TextView fails with ClassCastException rather than the
      // missing-view error.
      TextView titleText = ViewBindings.findChildViewById(rootView, Ids.title_text);
      if (titleText == null) {
        id = Ids.title_text;
        break missingId;
      }

      return new AnniversaryBlockHeaderBinding((ConstraintLayout) rootView, middle, right,
          titleText);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
