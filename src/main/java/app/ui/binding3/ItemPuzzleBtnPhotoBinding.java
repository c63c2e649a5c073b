/*
 * Binds the puzzle photo button layout, which has a background view, an image and a text label
 * under a ConstraintLayout root. bind resolves the three children by id and throws on the first
 * missing one. The inflate overloads build item_puzzle_btn_photo and delegate to bind.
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

public final class ItemPuzzleBtnPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView text;

  private ItemPuzzleBtnPhotoBinding(@NonNull ConstraintLayout root, @NonNull View background,
      @NonNull ImageView btnImage, @NonNull TextView text) {
    this.root = root;
    this.background = background;
    this.btnImage = btnImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * findChildViewById is generic and returns each local's declared type, so a child whose real
   * class does not match fails with a ClassCastException at the assignment, not with the
   * missing-view message.
   */
  @NonNull
  public static ItemPuzzleBtnPhotoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = AppResourceIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = AppResourceIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemPuzzleBtnPhotoBinding((ConstraintLayout) rootView, background, btnImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent false the caller gets a
    // detached root it may add later.
    View root = inflater.inflate(ViewIdResources.item_puzzle_btn_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
