/*
 * Binds the package_selector_item_cross_promo layout, whose root is a RelativeLayout, to five
 * typed child views: three ClickableImageView fields plus the name and timer TextViews. inflate
 * creates the layout and hands its root to bind. bind finds the children by id in a fixed order
 * and throws a NullPointerException naming the first id with no view, so no field of a returned
 * binding is null.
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

public final class PackageSelectorItemLanviTecBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemLanviTecBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg,
      @NonNull TextView name, @NonNull TextView timer, @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.timer = timer;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is package_selector_item_cross_promo. bind checks only ids and the root
    // type, so any RelativeLayout root holding these five ids binds the same way.
    View root = inflater.inflate(R.layout.package_selector_item_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a check breaks out of the block, id names that
    // failing view for the exception message.
    int id;
    missingId: {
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

      // timer is typed as a TextView, so its text can be set through this field.
      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_ribbon;
      ClickableImageView timerRibbon = rootView.findViewById(id);
      if (timerRibbon == null) {
        break missingId;
      }

      // Reached only after all five checks pass. The cast requires a RelativeLayout root.
      return new PackageSelectorItemLanviTecBinding((RelativeLayout) rootView, image, itemBg, name,
          timer, timerRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
