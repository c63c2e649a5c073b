/*
 * Binds the package_selector_item_download_failed layout, whose root is a RelativeLayout, to six
 * public view fields: the root again as container, two ClickableImageView buttons, two ImageViews
 * and the name TextView. inflate creates the layout and passes its root to bind. bind casts the
 * root, then finds the five children by id in order, and throws a NullPointerException naming the
 * first id with no view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemDownloadFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ClickableImageView deleteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView startDownload;

  private PackageSelectorItemDownloadFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ClickableImageView deleteButton,
      @NonNull ImageView image, @NonNull ImageView itemBg, @NonNull TextView name,
      @NonNull ClickableImageView startDownload) {
    this.rootView = rootView;
    this.container = container;
    this.deleteButton = deleteButton;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.startDownload = startDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.package_selector_item_download_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with a
    // ClassCastException before the missing-view checks run. container and getRoot() then return
    // the same object.
    RelativeLayout container = (RelativeLayout) rootView;
    int id;
    // On a break, id still holds the id just tried. For example, if start_download is the only
    // absent view, the message ends in id/start_download.
    missingId: {
      id = R.id.delete_button;
      ClickableImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.start_download;
      ClickableImageView startDownload = rootView.findViewById(id);
      if (startDownload == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. rootView and container are passed as
      // the same object.
      return new PackageSelectorItemDownloadFailedBinding((RelativeLayout) rootView, container,
          deleteButton, image, itemBg, name, startDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
