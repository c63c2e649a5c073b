/*
 * Holds typed references to the views of one anniversary package layout. Callers either use an
 * inflate overload, which ends in bind, or pass an already inflated view to bind, as
 * DifficultySelectionBinding does for its included package. bind looks up five required children
 * by id and builds the binding only when all are found; otherwise it throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;

public final class AnniversaryPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final ClickableImageView coverImage;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final ClickableTextView name;

  @NonNull
  public final ImageView nameSubstrate;

  private AnniversaryPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableArea, @NonNull ClickableImageView coverImage,
      @NonNull ClickableImageView itemBg, @NonNull ClickableTextView name,
      @NonNull ImageView nameSubstrate) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.coverImage = coverImage;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnniversaryPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; the addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.anniversary_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryPackageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.clickableArea;
      View clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        // The labeled break skips the remaining lookups and the constructor and lands at the
        // throw, with id still holding the failed lookup's id.
        break missingId;
      }

      id = ViewIds.cover_image;
      ClickableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = ViewIds.name;
      ClickableTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.name_substrate;
      ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (nameSubstrate == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a missing child is reported before a
      // wrong root type could surface as a ClassCastException.
      return new AnniversaryPackageBinding((ConstraintLayout) rootView, clickableArea, coverImage,
          itemBg, name, nameSubstrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
