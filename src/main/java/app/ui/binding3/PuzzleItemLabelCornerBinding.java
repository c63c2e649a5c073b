/*
 * Binds the puzzle item corner label layout, a FrameLayout holding a ribbon image and a text. bind
 * requires both children and throws, naming the first one missing. The inflate overloads build
 * puzzle_item_label_corner and pass its root to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class PuzzleItemLabelCornerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ClickableImageView ribbon;

  @NonNull
  public final ClickableTextView text;

  private PuzzleItemLabelCornerBinding(@NonNull FrameLayout root,
      @NonNull ClickableImageView ribbon, @NonNull ClickableTextView text) {
    this.root = root;
    this.ribbon = ribbon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * ribbon is looked up before text, so a layout missing both reports ribbon. The FrameLayout cast
   * happens only after both lookups succeed.
   */
  @NonNull
  public static PuzzleItemLabelCornerBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.ribbon;
      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = AppResourceIds.text;
      ClickableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PuzzleItemLabelCornerBinding((FrameLayout) rootView, ribbon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The returned root has no parent; the caller must add it to a container.
   */
  @NonNull
  public static PuzzleItemLabelCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleItemLabelCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; the inflater itself never attaches, so
    // bind gets the label's own root.
    View root = inflater.inflate(ViewIdResources.puzzle_item_label_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
