/*
 * Binds the market_item_toppack layout, whose RelativeLayout root holds ten required children:
 * images, texts and two containers. Callers either inflate the layout here or pass an existing
 * root to bind, and both routes run the same ordered lookups. The binding is produced only when
 * all ten views are found. It holds references only and does not change any view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class MarketItemToppackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout toppackInfoContainer;

  private MarketItemToppackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coin,
      @NonNull TextView count, @NonNull ImageView downloadProgress,
      @NonNull FrameLayout downloadProgressContainer, @NonNull ImageView iconImage,
      @NonNull ImageView image, @NonNull TextView label, @NonNull TextView price,
      @NonNull ImageView topImage, @NonNull RelativeLayout toppackInfoContainer) {
    this.rootView = rootView;
    this.coin = coin;
    this.count = count;
    this.downloadProgress = downloadProgress;
    this.downloadProgressContainer = downloadProgressContainer;
    this.iconImage = iconImage;
    this.image = image;
    this.label = label;
    this.price = price;
    this.topImage = topImage;
    this.toppackInfoContainer = toppackInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemToppackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemToppackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for its layout params. It joins parent
    // through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.market_item_toppack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemToppackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, and id keeps that id. If
    // downloadProgress is absent, the container and later views are never checked, and the
    // exception names download_progress.
    missingId: {
      id = R.id.coin;
      ImageView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      FrameLayout downloadProgressContainer = rootView.findViewById(id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The image, label and price ids come from R classes of other packages. findViewById matches
      // only when the layout's views carry those same integer ids.
      id = com.appsflyer.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.toppack_info_container;
      RelativeLayout toppackInfoContainer = rootView.findViewById(id);
      if (toppackInfoContainer == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned views. The cast assumes the root is a
      // RelativeLayout, separate from the info container child found above.
      return new MarketItemToppackBinding((RelativeLayout) rootView, coin, count, downloadProgress,
          downloadProgressContainer, iconImage, image, label, price, topImage,
          toppackInfoContainer);
    }
    // This is reached only through a break. getResourceName turns the recorded id into its full
    // resource name for the message, so the method throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
