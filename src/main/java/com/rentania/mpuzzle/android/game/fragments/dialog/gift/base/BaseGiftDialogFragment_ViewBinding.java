/*
 * Binds the gift dialog's views from an inflated layout into the fragment's fields and clears them
 * again. The constructor looks up eight views by id and expected class, and unbind nulls the same
 * fields, so a binding is cleared at most once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class BaseGiftDialogFragment_ViewBinding implements Unbinder {
  private BaseGiftDialogFragment target;

  /**
   * Runs on the UI thread with source as the inflated layout root; findRequiredViewAsType throws
   * if an id is absent or its view is not of the requested class, naming the field in the message,
   * so a layout that drops one of these ids fails here rather than at first use.
   */
  @UiThread
  public BaseGiftDialogFragment_ViewBinding(BaseGiftDialogFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.container, "field 'container'", ViewGroup.class);
    target.giftRoot = Utils.findRequiredViewAsType(source, R.id.gift_root, "field 'giftRoot'", ViewGroup.class);
    target.giftBgShineImg = Utils.findRequiredViewAsType(source, R.id.gift_bg_shine_img, "field 'giftBgShineImg'", ImageView.class);
    target.giftCardLayout = Utils.findRequiredViewAsType(source, R.id.gift_card_layout, "field 'giftCardLayout'", ViewGroup.class);
    target.giftCardBackImg = Utils.findRequiredViewAsType(source, R.id.gift_card_back_img, "field 'giftCardBackImg'", ImageView.class);
    target.giftCardFrontLayout = Utils.findRequiredViewAsType(source, R.id.gift_card_front_layout, "field 'giftCardFrontLayout'", ViewGroup.class);
    target.giftShineImg = Utils.findRequiredViewAsType(source, R.id.gift_shine_img, "field 'giftShineImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGiftDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.giftRoot = null;
    target.giftBgShineImg = null;
    target.giftCardLayout = null;
    target.giftCardBackImg = null;
    target.giftCardFrontLayout = null;
    target.giftShineImg = null;
  }
}
