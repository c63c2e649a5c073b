/*
 * Connects a PackListItem to its row view: the constructor looks up each view id in the source
 * view and assigns it to the matching field, and unbind clears those fields again.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.shop.views.TimerView;

public class PackListItem_ViewBinding implements Unbinder {
  private PackListItem target;

  @UiThread
  public PackListItem_ViewBinding(PackListItem target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mNewRibbon = Utils.findRequiredViewAsType(source, R.id.new_ribbon, "field 'mNewRibbon'", ImageView.class);
    target.mPackIcon = Utils.findRequiredViewAsType(source, R.id.pack_icon, "field 'mPackIcon'", ImageView.class);
    target.mPackName = Utils.findRequiredViewAsType(source, R.id.pack_name, "field 'mPackName'", TextView.class);
    target.mSaleTag = Utils.findRequiredViewAsType(source, R.id.sale_tag, "field 'mSaleTag'", ImageView.class);
    target.mSaleText = Utils.findRequiredViewAsType(source, R.id.sale_text, "field 'mSaleText'", TextView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
    // The sale timer is the single optional lookup and yields null when the layout has no such
    // view, which is why PackListItem null-checks it.
    target.mSaleTimer = Utils.findOptionalViewAsType(source, R.id.sale_timer, "field 'mSaleTimer'", TimerView.class);
    target.mDescriptionTag = Utils.findRequiredViewAsType(source, R.id.description_tag, "field 'mDescriptionTag'", ImageView.class);
    target.mDownloadProgressContainer = Utils.findRequiredViewAsType(source, R.id.download_progress_container, "field 'mDownloadProgressContainer'", FrameLayout.class);
    target.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", ImageView.class);
    target.mPackPrice = Utils.findRequiredViewAsType(source, R.id.pack_price, "field 'mPackPrice'", TextView.class);
    target.mPackTag = Utils.findRequiredViewAsType(source, R.id.pack_tag, "field 'mPackTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackListItem target = this.target;
    // A second unbind call fails, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the holder no longer refers to the row views.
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
