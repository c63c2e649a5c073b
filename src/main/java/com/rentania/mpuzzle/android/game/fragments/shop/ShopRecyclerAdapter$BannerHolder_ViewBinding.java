/*
 * Fills a banner row holder's fields from its view. The image must exist in the row layout, while
 * the label and timer container are optional and stay null when the layout lacks them. unbind sets
 * all three fields to null and can run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.evrito.mopub.R;

public class ShopRecyclerAdapter$BannerHolder_ViewBinding implements Unbinder {
    private ShopRecyclerAdapter.BannerHolder target;

    @UiThread
    public ShopRecyclerAdapter$BannerHolder_ViewBinding(ShopRecyclerAdapter.BannerHolder target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the id is missing, which is why
        // BannerHolder checks timerContainer before using it.
        target.label = Utils.findOptionalViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.timerContainer = Utils.findOptionalViewAsType(source, R.id.timer_container, "field 'timerContainer'", DisappearTimerContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopRecyclerAdapter.BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
        target.image = null;
        target.timerContainer = null;
    }
}
