/*
 * Looks up each annotated view of a ShopListPackItem in its item view and stores it in the
 * holder's fields, then clears those fields on unbind. When a required view is absent, the lookup
 * throws an exception that names the field. The sale timer is the only optional view and may stay
 * null. unbind may run only once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.evrito.mopub.R;

public class ShopListPackItem_ViewBinding implements Unbinder {
  private ShopListPackItem target;

  @UiThread
  public ShopListPackItem_ViewBinding(ShopListPackItem target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type, so a view of another class fails here
    // instead of at first use.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mNewRibbon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.new_ribbon, "field 'mNewRibbon'", ImageView.class);
    target.mPackIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_icon, "field 'mPackIcon'", ImageView.class);
    target.mPackName = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_name, "field 'mPackName'", TextView.class);
    target.mSaleTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.sale_tag, "field 'mSaleTag'", ImageView.class);
    target.mSaleText = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.sale_text, "field 'mSaleText'", TextView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
    // The optional lookup returns null when the layout has no sale_timer, which is why the holder
    // checks mSaleTimer before every use.
    target.mSaleTimer = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.gp.R.id.sale_timer, "field 'mSaleTimer'", TimerView.class);
    target.mDescriptionTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.description_tag, "field 'mDescriptionTag'", ImageView.class);
    target.mDownloadProgressContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.download_progress_container, "field 'mDownloadProgressContainer'", FrameLayout.class);
    target.mDownloadProgress = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.download_progress, "field 'mDownloadProgress'", ImageView.class);
    target.mPackPrice = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_price, "field 'mPackPrice'", TextView.class);
    target.mPackTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_tag, "field 'mPackTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListPackItem target = this.target;
    // A cleared target means unbind already ran; failing here prevents a second unbind from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder keeps no references to the row's views; any bind call made on it
    // afterwards would meet null fields.
    target.mContainer = null;
    target.mNewRibbon = null;
    target.mPackIcon = null;
    target.mPackName = null;
    target.mSaleTag = null;
    target.mSaleText = null;
    target.mPlayIcon = null;
    target.mSaleTimer = null;
    target.mDescriptionTag = null;
    target.mDownloadProgressContainer = null;
    target.mDownloadProgress = null;
    target.mPackPrice = null;
    target.mPackTag = null;
  }
}
