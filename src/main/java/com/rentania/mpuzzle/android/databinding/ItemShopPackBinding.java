/*
 * Binds item_shop_pack, a RelativeLayout row of pack icon, name, price, tags, ribbons, download
 * progress and sale timer views, to typed final fields. inflate creates the view tree and passes
 * its root to bind, which looks up thirteen ids in a fixed order. It returns the binding only if
 * all of them resolve; the first absent one ends the block and is reported by resource name in a
 * NullPointerException. container is the root itself cast to RelativeLayout, so it and getRoot()
 * return the same object.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.shop.views.ShopPackClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class ItemShopPackBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object also fills container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShopPackClickableImageView box;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through it affect the
   * whole item.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ClickableImageView descriptionTag;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressContainer;

  @NonNull
  public final ClickableImageView newRibbon;

  @NonNull
  public final ShopPackClickableImageView packIcon;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView packPrice;

  @NonNull
  public final TextView packTag;

  @NonNull
  public final ClickableImageView playIcon;

  @NonNull
  public final ClickableImageView saleTag;

  @NonNull
  public final TextView saleText;

  @NonNull
  public final FrameLayout saleTimerContainer;

  /**
   * Private, so every instance comes from bind with all fifteen references non-null and taken from
   * one tree.
   */
  private ItemShopPackBinding(@NonNull RelativeLayout rootView,
      @NonNull ShopPackClickableImageView box, @NonNull RelativeLayout container,
      @NonNull ClickableImageView descriptionTag, @NonNull ImageView downloadProgress,
      @NonNull FrameLayout downloadProgressContainer, @NonNull ClickableImageView newRibbon,
      @NonNull ShopPackClickableImageView packIcon, @NonNull TextView packName,
      @NonNull TextView packPrice, @NonNull TextView packTag, @NonNull ClickableImageView playIcon,
      @NonNull ClickableImageView saleTag, @NonNull TextView saleText,
      @NonNull FrameLayout saleTimerContainer) {
    this.rootView = rootView;
    this.box = box;
    this.container = container;
    this.descriptionTag = descriptionTag;
    this.downloadProgress = downloadProgress;
    this.downloadProgressContainer = downloadProgressContainer;
    this.newRibbon = newRibbon;
    this.packIcon = packIcon;
    this.packName = packName;
    this.packPrice = packPrice;
    this.packTag = packTag;
    this.playIcon = playIcon;
    this.saleTag = saleTag;
    this.saleText = saleText;
    this.saleTimerContainer = saleTimerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopPackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root so bind can cast it; attaching
    // is done below.
    View root = inflater.inflate(R.layout.item_shop_pack, parent, false);
    // With attachToParent true the parent must be non-null, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.box;
      ShopPackClickableImageView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      // This cast runs after box is found and before the remaining lookups. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.description_tag;
      ClickableImageView descriptionTag = rootView.findViewById(id);
      if (descriptionTag == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      // downloadProgress and its container are each searched from the root through the whole
      // subtree, so the layout must carry both ids wherever they sit.
      FrameLayout downloadProgressContainer = rootView.findViewById(id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.new_ribbon;
      ClickableImageView newRibbon = rootView.findViewById(id);
      if (newRibbon == null) {
        break missingId;
      }

      id = R.id.pack_icon;
      ShopPackClickableImageView packIcon = rootView.findViewById(id);
      if (packIcon == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = rootView.findViewById(id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.pack_price;
      TextView packPrice = rootView.findViewById(id);
      if (packPrice == null) {
        break missingId;
      }

      id = R.id.pack_tag;
      TextView packTag = rootView.findViewById(id);
      if (packTag == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ClickableImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.sale_tag;
      ClickableImageView saleTag = rootView.findViewById(id);
      if (saleTag == null) {
        break missingId;
      }

      id = R.id.sale_text;
      TextView saleText = rootView.findViewById(id);
      if (saleText == null) {
        break missingId;
      }

      id = R.id.sale_timer_container;
      FrameLayout saleTimerContainer = rootView.findViewById(id);
      if (saleTimerContainer == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in container.
      return new ItemShopPackBinding((RelativeLayout) rootView, box, container, descriptionTag,
          downloadProgress, downloadProgressContainer, newRibbon, packIcon, packName, packPrice,
          packTag, playIcon, saleTag, saleText, saleTimerContainer);
    }
    // id keeps the last id tried. For example, if pack_tag is absent, the eight earlier lookups
    // succeeded and the message names pack_tag. Ids unknown to the resources make getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
