/*
 * Binds the package_selector_item_download layout, whose root is a RelativeLayout, to a
 * ProgressBar and two ImageViews. inflate creates the layout and passes its root to bind. bind
 * checks each id in turn and throws a NullPointerException naming the first one with no view, so a
 * returned binding never holds null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  private PackageSelectorItemDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView image,
      @NonNull ImageView itemBg) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.image = image;
    this.itemBg = itemBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done separately by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.package_selector_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // download_progress_bar is checked first, so a layout missing several of these views reports
      // this one before image or item_bg.
      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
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

      // All three lookups succeeded to get here. The cast requires a RelativeLayout root.
      return new PackageSelectorItemDownloadBinding((RelativeLayout) rootView,
          downloadProgressBar, image, itemBg);
    }
    // getResourceName turns the integer id held in id back into a package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
