/*
 * Binds the package_selector_item_closed layout, whose root is a RelativeLayout, to five typed
 * child views: four ClickableImageView fields and one TextView. inflate creates the layout and
 * hands its root to bind. bind resolves the children in the declared order and throws a
 * NullPointerException naming the first id with no matching view, so every field of a returned
 * binding is non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class PackageSelectorItemClosedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView ribbon;

  @NonNull
  public final ClickableImageView vipView;

  private PackageSelectorItemClosedBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull TextView name, @NonNull ClickableImageView ribbon,
      @NonNull ClickableImageView vipView) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.ribbon = ribbon;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params. The
    // view is attached only through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.package_selector_item_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that on a break it still holds the id that failed. The
    // checks stop at the first null, so later views are not looked up at all.
    int id;
    missingId: {
      // This id comes from a different R class than the others, and findViewById matches whatever
      // integer value it holds.
      id = com.appsflyer.R.id.image;
      ClickableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ClickableImageView itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ClickableImageView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ClickableImageView vipView = rootView.findViewById(id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the root to be a
      // RelativeLayout.
      return new PackageSelectorItemClosedBinding((RelativeLayout) rootView, image, itemBg, name,
          ribbon, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
