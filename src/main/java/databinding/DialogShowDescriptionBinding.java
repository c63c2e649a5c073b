/*
 * Binds the show-description dialog layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the views, and bind looks up each required child by id in a fixed order. The first
 * missing child stops binding and throws an exception naming it; otherwise all views go to the
 * private constructor. Unlike the others, dim is held as a plain View.
 */
package databinding;

import resources.Ids;
import resources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;

public final class DialogShowDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView closeDescription;

  @NonNull
  public final TextView descrBody;

  @NonNull
  public final ImageView descrBottom;

  @NonNull
  public final RelativeLayout descrLayout;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dim;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Called only after every lookup in bind has found its view.
   */
  private DialogShowDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView closeDescription,
      @NonNull TextView descrBody, @NonNull ImageView descrBottom,
      @NonNull RelativeLayout descrLayout, @NonNull TextView descrTitle,
      @NonNull ImageView descrTop, @NonNull View dim, @NonNull FrameLayout header,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.background = background;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrBottom = descrBottom;
    this.descrLayout = descrLayout;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.dim = dim;
    this.header = header;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand when attachToParent is true, which then needs a
    // non-null parent. bind runs after that add.
    View root = inflater.inflate(Layouts.fragment_dialog_show_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block with id holding the id just tried. Only full
    // success reaches the return inside it.
    missingId: {
      id = Ids.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Taken from AppResourceIds, as in the puzzle selector binding, while the rest come from
      // Ids.
      id = AppResourceIds.close_description;
      ImageView closeDescription = ViewBindings.findChildViewById(rootView, id);
      if (closeDescription == null) {
        break missingId;
      }

      id = Ids.descr_body;
      TextView descrBody = ViewBindings.findChildViewById(rootView, id);
      if (descrBody == null) {
        break missingId;
      }

      id = Ids.descr_bottom;
      ImageView descrBottom = ViewBindings.findChildViewById(rootView, id);
      if (descrBottom == null) {
        break missingId;
      }

      id = Ids.descr_layout;
      RelativeLayout descrLayout = ViewBindings.findChildViewById(rootView, id);
      if (descrLayout == null) {
        break missingId;
      }

      id = Ids.descr_title;
      TextView descrTitle = ViewBindings.findChildViewById(rootView, id);
      if (descrTitle == null) {
        break missingId;
      }

      id = Ids.descr_top;
      ImageView descrTop = ViewBindings.findChildViewById(rootView, id);
      if (descrTop == null) {
        break missingId;
      }

      id = Ids.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = Ids.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Last lookup. A layout lacking several ids reports only the first in this order, e.g.
      // background before scroll_view.
      id = Ids.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type surfaces
      // only when no id is missing.
      return new DialogShowDescriptionBinding((FrameLayout) rootView, background,
          closeDescription, descrBody, descrBottom, descrLayout, descrTitle, descrTop, dim, header,
          scrollView);
    }
    // getResourceName turns the numeric id into package:type/name for the message. An id the
    // resources do not know makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
