/*
 * Gives typed access to the views of the pack_as_gift_pack_content layout under a ConstraintLayout
 * root: a confirm MaterialButton, a background view, two description texts, a progress bar, and a
 * title with its background image. It uses the same inflate-then-bind path as
 * PackWithDecorationBinding. VelvoDorSendBinding also calls bind, handing it the root of this
 * layout found inside its own view tree.
 */
package app.ui.binding2;

import app.resources4.IdResources;
import app.resources4.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VelvoDorPackContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Typed as plain View, so only View methods are reachable without a cast, whatever subclass the
   * content_bg element is.
   */
  @NonNull
  public final View contentBackground;

  @NonNull
  public final TextView descriptionBottom;

  @NonNull
  public final TextView descriptionTop;

  /**
   * Bound from the get_progress id, so the field name and the id name differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  private VelvoDorPackContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull View contentBackground,
      @NonNull TextView descriptionBottom, @NonNull TextView descriptionTop,
      @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull ImageView titleBackground) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentBackground = contentBackground;
    this.descriptionBottom = descriptionBottom;
    this.descriptionTop = descriptionTop;
    this.progressBar = progressBar;
    this.title = title;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelvoDorPackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelvoDorPackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.pack_as_gift_pack_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelvoDorPackContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirm_btn, content_bg, description_bottom, description_top,
    // get_progress, title, title_bg; when several are missing, only the first in this order is
    // named in the exception.
    missingId: {
      id = IdResources.confirm_btn;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = IdResources.content_bg;
      View contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = IdResources.description_bottom;
      TextView descriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = IdResources.description_top;
      TextView descriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = IdResources.get_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.title_bg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root is then cast, and a layout whose
      // root is not a ConstraintLayout throws ClassCastException here.
      return new VelvoDorPackContentBinding((ConstraintLayout) rootView, confirmButton,
          contentBackground, descriptionBottom, descriptionTop, progressBar, title,
          titleBackground);
    }
    // getResourceName maps the int id back to its full resource name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
