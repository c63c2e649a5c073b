/*
 * Binds the six views of the difficulty selection dialog's decoration layout: a close icon, a top
 * spacer, a title and three title panel images. inflate adds the layout into a given parent and
 * binds on that parent, so the parent is the root. bind on its own accepts any view and requires
 * every one of the six.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogDifficultySelectionDecorationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Space frameTopSide;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titlePanel;

  @NonNull
  public final ImageView titlePanelBegin;

  @NonNull
  public final ImageView titlePanelEnd;

  private DialogDifficultySelectionDecorationBinding(@NonNull View rootView,
      @NonNull ImageView closeIcon, @NonNull Space frameTopSide, @NonNull TextView title,
      @NonNull ImageView titlePanel, @NonNull ImageView titlePanelBegin,
      @NonNull ImageView titlePanelEnd) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.frameTopSide = frameTopSide;
    this.title = title;
    this.titlePanel = titlePanel;
    this.titlePanelBegin = titlePanelBegin;
    this.titlePanelEnd = titlePanelEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionDecorationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the views must be added into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_difficulty_selection_decoration, parent);
    // Passing parent makes it the root, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static DialogDifficultySelectionDecorationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error below.
    int id;
    // Each found view lets the block continue; the first missing one breaks out with its id left
    // in id, e.g. a missing titlePanel stops after closeIcon, frameTopSide and title were found.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.frameTopSide;
      Space frameTopSide = rootView.findViewById(id);
      if (frameTopSide == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the app's, so the layout must use
      // that shared id for this lookup to succeed.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      ImageView titlePanel = rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.titlePanelBegin;
      ImageView titlePanelBegin = rootView.findViewById(id);
      if (titlePanelBegin == null) {
        break missingId;
      }

      id = R.id.titlePanelEnd;
      ImageView titlePanelEnd = rootView.findViewById(id);
      if (titlePanelEnd == null) {
        break missingId;
      }

      return new DialogDifficultySelectionDecorationBinding(rootView, closeIcon, frameTopSide,
          title, titlePanel, titlePanelBegin, titlePanelEnd);
    }
    // Only reached after a break; the resource name turns the stored id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
