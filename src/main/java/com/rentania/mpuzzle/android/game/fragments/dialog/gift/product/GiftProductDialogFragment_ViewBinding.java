/*
 * Binds six views of the gift-product dialog's layout onto the fragment's fields, layered on top
 * of the base gift binding, and clears them again on unbind. The base binding is set up first in
 * the constructor and torn down last in unbind. A binding can be unbound only once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment_ViewBinding;
import com.rentania.mpuzzle.gp.R;

public final class GiftProductDialogFragment_ViewBinding extends BaseGiftDialogFragment_ViewBinding {
    private GiftProductDialogFragment target;

    @UiThread
    public GiftProductDialogFragment_ViewBinding(GiftProductDialogFragment target, View source) {
        // The base constructor runs first so inherited fields are already bound before the
        // product-specific ones are assigned.
        super(target, source);

        this.target = target;

        target.giftPuzzlesAmountTxt = Utils.c(source, R.id.gift_puzzles_amount_txt, "field 'giftPuzzlesAmountTxt'",
                TextView.class);
        target.giftDescriptionTxt = Utils.c(source, R.id.gift_description_txt, "field 'giftDescriptionTxt'",
                TextView.class);
        target.giftBtn = Utils.c(source, R.id.gift_btn, "field 'giftBtn'", Button.class);
        target.giftPackIconImg = Utils.c(source, R.id.gift_pack_icon_img, "field 'giftPackIconImg'", ImageView.class);
        target.giftShineImg = Utils.c(source, R.id.gift_shine_img, "field 'giftShineImg'", ImageView.class);
        target.giftLoadingLayout = Utils.c(source, R.id.gift_loading_layout, "field 'giftLoadingLayout'", ViewGroup
                .class);
    }

    @Override
    public void unbind() {
        GiftProductDialogFragment target = this.target;
        // A second unbind throws instead of silently clearing fields of a fragment this binding no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftPuzzlesAmountTxt = null;
        target.giftDescriptionTxt = null;
        target.giftBtn = null;
        target.giftPackIconImg = null;
        target.giftShineImg = null;
        target.giftLoadingLayout = null;

        // Base fields are cleared after this class's own, the reverse of the order the constructor
        // set them.
        super.unbind();
    }
}
