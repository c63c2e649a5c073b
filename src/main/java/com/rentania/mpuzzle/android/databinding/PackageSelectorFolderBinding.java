/*
 * Holds the views of package_selector_folder: a LinearLayout root with a clickable folder image
 * and a folder name text. inflate builds the layout detached, adds it to parent when asked, and
 * passes it to bind. bind looks up both ids and throws naming the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableImageView folderImage;

  @NonNull
  public final TextView folderName;

  private PackageSelectorFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ClickableImageView folderImage, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.folderImage = folderImage;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.package_selector_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorFolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.folderImage;
      ClickableImageView folderImage = rootView.findViewById(id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException.
      return new PackageSelectorFolderBinding((LinearLayout) rootView, folderImage, folderName);
    }
    // For example, if folderImage is found but folderName is missing, the message names the
    // folderName id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
