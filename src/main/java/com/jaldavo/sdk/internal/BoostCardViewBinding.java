package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.databinding.ItemCollectEventBoostBackBinding;
import com.rentania.mpuzzle.android.databinding.ItemCollectEventBoostFaceBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostStickerView;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for collect_event_boost_card.xml, a merge layout inflated into the boost card view itself: the face, the locked and unlocked backs, the sale sticker and a placeholder.
 */
public final class BoostCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ItemCollectEventBoostFaceBinding face;

  @NonNull
  public final ItemCollectEventBoostBackBinding lockedBack;

  @NonNull
  public final View placeholder;

  @NonNull
  public final BoostStickerView saleSticker;

  @NonNull
  public final BoostCardUnlockedBackBinding unlockedBack;

  private BoostCardViewBinding(@NonNull View rootView,
      @NonNull ItemCollectEventBoostFaceBinding face,
      @NonNull ItemCollectEventBoostBackBinding lockedBack,
      @NonNull View placeholder,
      @NonNull BoostStickerView saleSticker,
      @NonNull BoostCardUnlockedBackBinding unlockedBack) {
    this.rootView = rootView;
    this.face = face;
    this.lockedBack = lockedBack;
    this.placeholder = placeholder;
    this.saleSticker = saleSticker;
    this.unlockedBack = unlockedBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views are added straight to parent, which becomes
   * the binding's root.
   */
  @NonNull
  public static BoostCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.collect_event_boost_card, parent);
    return bind(parent);
  }

  @NonNull
  public static BoostCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face;
      View face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }
      ItemCollectEventBoostFaceBinding binding_face = ItemCollectEventBoostFaceBinding.bind(face);

      id = R.id.back;
      View lockedBack = ViewBindings.findChildViewById(rootView, id);
      if (lockedBack == null) {
        break missingId;
      }
      ItemCollectEventBoostBackBinding binding_lockedBack = ItemCollectEventBoostBackBinding.bind(lockedBack);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.sale_sticker;
      BoostStickerView saleSticker = ViewBindings.findChildViewById(rootView, id);
      if (saleSticker == null) {
        break missingId;
      }

      id = R.id.back_unlocked;
      View unlockedBack = ViewBindings.findChildViewById(rootView, id);
      if (unlockedBack == null) {
        break missingId;
      }
      BoostCardUnlockedBackBinding binding_unlockedBack = BoostCardUnlockedBackBinding.bind(unlockedBack);

      return new BoostCardViewBinding(rootView, binding_face, binding_lockedBack, placeholder, saleSticker, binding_unlockedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
