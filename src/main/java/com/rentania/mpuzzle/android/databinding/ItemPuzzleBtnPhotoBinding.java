/*
 * Binds the item_puzzle_btn_photo layout, a ConstraintLayout root holding a background view, a
 * button image and a text label. inflate creates the tree and passes its root to bind, which looks
 * up the three children by id in order and throws, naming the first one missing, so a constructed
 * binding has every field non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class ItemPuzzleBtnPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView text;

  private ItemPuzzleBtnPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView btnImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.btnImage = btnImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_puzzle_btn_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      // This id is taken from the R class of a different package instead of the app's R, so the
      // label is found only if the layout uses that same id.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast here, after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemPuzzleBtnPhotoBinding((ConstraintLayout) rootView, background, btnImage,
          text);
    }
    // This is reached only by a break. id then holds background, btn_image or text, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
