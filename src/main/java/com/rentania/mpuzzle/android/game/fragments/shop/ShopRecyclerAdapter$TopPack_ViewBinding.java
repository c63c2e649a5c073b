/*
 * Fills each field of a top-pack row holder from the row view: two container views, three text
 * views, the coin icon and three stacked image layers. Only the count text is optional; every
 * other lookup is required, so the row layout must provide those ids. unbind sets all ten fields
 * to null and refuses a second call.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class ShopRecyclerAdapter$TopPack_ViewBinding implements Unbinder {
    private ShopRecyclerAdapter.TopPack target;

    @UiThread
    public ShopRecyclerAdapter$TopPack_ViewBinding(ShopRecyclerAdapter.TopPack target, View source) {
        this.target = target;

        // The containers are bound as plain View because the holder only switches their
        // visibility.
        target.mInfoContainer = Utils.findRequiredView(source, R.id.toppack_info_container, "field 'mInfoContainer'");
        target.count = Utils.findOptionalViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.mDownloadProgressContainer = Utils.findRequiredView(source, R.id.download_progress_container, "field 'mDownloadProgressContainer'");
        target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", ImageView.class);
        // The field imageBG comes from the id image, not from an id with its own name; TopPack
        // uses this view's tag to track its pending image load.
        target.imageBG = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageBG'", ImageView.class);
        target.imageTop = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'imageTop'", ImageView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'imageIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopRecyclerAdapter.TopPack target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoContainer = null;
        target.count = null;
        target.label = null;
        target.coin = null;
        target.price = null;
        target.mDownloadProgressContainer = null;
        target.mDownloadProgress = null;
        target.imageBG = null;
        target.imageTop = null;
        target.imageIcon = null;
    }
}
