/*
 * Gives typed access to the views of the pack_as_gift_pack_with_decoration layout: a
 * ConstraintLayout root holding two ImageView children. Both inflate overloads end in bind. bind
 * can also be called directly on a view inflated elsewhere; it looks up each child by id and
 * builds the binding only when every one is present.
 */
package app.ui.binding2;

import app.resources4.IdResources;
import app.resources4.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackWithDecorationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView packImage;

  @NonNull
  public final ImageView packWithDecorationTemplate;

  private PackWithDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView packImage, @NonNull ImageView packWithDecorationTemplate) {
    this.rootView = rootView;
    this.packImage = packImage;
    this.packWithDecorationTemplate = packWithDecorationTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackWithDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackWithDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's own root rather than the
    // parent. That is the view bind needs, so attaching is done by hand below.
    View root = inflater.inflate(LayoutResources.pack_as_gift_pack_with_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackWithDecorationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the id of the first missing child,
    // which the code after the block turns into a name for the exception message.
    missingId: {
      id = IdResources.pack_image;
      ImageView packImage = ViewBindings.findChildViewById(rootView, id);
      if (packImage == null) {
        break missingId;
      }

      id = IdResources.pack_with_decoration_template;
      ImageView packWithDecorationTemplate = ViewBindings.findChildViewById(rootView, id);
      if (packWithDecorationTemplate == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new PackWithDecorationBinding((ConstraintLayout) rootView, packImage,
          packWithDecorationTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
