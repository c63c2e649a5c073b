/*
 * Binds the package_selector_item_package layout to thirteen public view fields: nine required
 * children, the root itself as container, and three that may be null. inflate creates the layout
 * and passes its root to bind. bind looks the children up in a fixed order, leaves its labeled
 * block at the first missing required view, and throws a NullPointerException naming that id.
 * Callers must null-check cover, progressBar and progressCount, because their lookups are stored
 * as found; every other field is non-null once bind returns.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View clickableArea;

  @NonNull
  public final RelativeLayout container;

  /**
   * Null when the inflated layout has no cover view, since bind stores this lookup unchecked.
   */
  @Nullable
  public final FrameLayout cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar coverProgressBar;

  @NonNull
  public final ClickableImageView deleteButton;

  @NonNull
  public final ClickableImageView editButton;

  @NonNull
  public final View itemBg;

  /**
   * An EditText rather than the TextView used in the sibling bindings, so its text is editable in
   * place.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView packMark;

  /**
   * Like progressCount below, this may be null and needs a check before use.
   */
  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final TextView progressCount;

  @NonNull
  public final ClickableImageView vipView;

  private PackageSelectorItemPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickableArea, @NonNull RelativeLayout container, @Nullable FrameLayout cover,
      @NonNull ImageView coverImage, @NonNull ProgressBar coverProgressBar,
      @NonNull ClickableImageView deleteButton, @NonNull ClickableImageView editButton,
      @NonNull View itemBg, @NonNull EditText name, @NonNull ImageView packMark,
      @Nullable ProgressBar progressBar, @Nullable TextView progressCount,
      @NonNull ClickableImageView vipView) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.container = container;
    this.cover = cover;
    this.coverImage = coverImage;
    this.coverProgressBar = coverProgressBar;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.itemBg = itemBg;
    this.name = name;
    this.packMark = packMark;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.package_selector_item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickableArea;
      View clickableArea = rootView.findViewById(id);
      if (clickableArea == null) {
        break missingId;
      }

      // container is taken only after clickableArea is found, so a missing clickableArea is
      // reported before a wrong root type could raise a ClassCastException. container and rootView
      // hold the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      // cover, progress_bar and progress_count are optional and may be absent
      id = R.id.cover;
      FrameLayout cover = rootView.findViewById(id);

      // The id from the optional cover lookup is overwritten here, so a missing cover can never
      // reach the exception message.
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_progress_bar;
      ProgressBar coverProgressBar = rootView.findViewById(id);
      if (coverProgressBar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ClickableImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ClickableImageView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pack_mark;
      ImageView packMark = rootView.findViewById(id);
      if (packMark == null) {
        break missingId;
      }

      // The id comes from com.evrito.mopub.R; like progress_count below, a missing view becomes
      // null and is never named in the exception.
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);

      id = R.id.progress_count;
      TextView progressCount = rootView.findViewById(id);

      // vip_view is the last required check. If it is missing alongside any optional view, the
      // message still names vip_view, since the optional ids never stop the search.
      id = R.id.vip_view;
      ClickableImageView vipView = rootView.findViewById(id);
      if (vipView == null) {
        break missingId;
      }

      return new PackageSelectorItemPackageBinding((RelativeLayout) rootView, clickableArea,
          container, cover, coverImage, coverProgressBar, deleteButton, editButton, itemBg, name,
          packMark, progressBar, progressCount, vipView);
    }
    // getResourceName turns the failing integer id into a package:type/entry string. For example,
    // if packMark is the first missing view, the message ends in id/pack_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
