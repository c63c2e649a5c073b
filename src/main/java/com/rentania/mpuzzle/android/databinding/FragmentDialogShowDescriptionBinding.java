/*
 * Binds the description dialog's layout to typed fields. inflate builds the tree from
 * R.layout.fragment_dialog_show_description and passes its root to bind. bind looks up ten child
 * views by id in a fixed order, stopping at the first null and throwing with that view's resource
 * name. Only when all ten are found does it call the private constructor. The result holds final
 * references, so it stays tied to the one tree it was bound to.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogShowDescriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts the view it receives to this type, so it must
   * be given the layout's root.
   */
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
  public final ImageView descrButton;

  @NonNull
  public final RelativeLayout descrLayout;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  @NonNull
  public final FrameLayout header;

  /**
   * Fetched last in bind, so it is reported missing only after the nine earlier views have all
   * been found.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentDialogShowDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView closeDescription,
      @NonNull TextView descrBody, @NonNull ImageView descrBottom, @NonNull ImageView descrButton,
      @NonNull RelativeLayout descrLayout, @NonNull TextView descrTitle,
      @NonNull ImageView descrTop, @NonNull FrameLayout header, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.background = background;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrBottom = descrBottom;
    this.descrButton = descrButton;
    this.descrLayout = descrLayout;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.header = header;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate returns the layout root
    // itself, which bind needs; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_dialog_show_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShowDescriptionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it identifies the view that failed.
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_description;
      ImageView closeDescription = rootView.findViewById(id);
      if (closeDescription == null) {
        break missingId;
      }

      id = R.id.descr_body;
      TextView descrBody = rootView.findViewById(id);
      if (descrBody == null) {
        break missingId;
      }

      id = R.id.descr_bottom;
      ImageView descrBottom = rootView.findViewById(id);
      if (descrBottom == null) {
        break missingId;
      }

      id = R.id.descr_button;
      ImageView descrButton = rootView.findViewById(id);
      if (descrButton == null) {
        break missingId;
      }

      id = R.id.descr_layout;
      RelativeLayout descrLayout = rootView.findViewById(id);
      if (descrLayout == null) {
        break missingId;
      }

      id = R.id.descr_title;
      TextView descrTitle = rootView.findViewById(id);
      if (descrTitle == null) {
        break missingId;
      }

      id = R.id.descr_top;
      ImageView descrTop = rootView.findViewById(id);
      if (descrTop == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only if none of the ten lookups broke out of the block.
      return new FragmentDialogShowDescriptionBinding((FrameLayout) rootView, background,
          closeDescription, descrBody, descrBottom, descrButton, descrLayout, descrTitle, descrTop,
          header, scrollView);
    }
    // getResourceName builds the message from the failing id's name; it throws
    // Resources.NotFoundException instead if the resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
