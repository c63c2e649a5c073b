/*
 * Binds the four views of one pack row into a PackInBundleListItem holder and releases them in
 * unbind, which throws if called a second time.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class PacksInBundleAdapter$PackInBundleListItem_ViewBinding implements Unbinder {
  private PacksInBundleAdapter.PackInBundleListItem target;

  /**
   * All four lookups are required, so a row layout without one of these ids, or with a view of
   * another type, throws here. The container id comes from the R class imported at the top, and
   * the other three come from com.rentania.mpuzzle.gp.R, written out in full.
   */
  public PacksInBundleAdapter$PackInBundleListItem_ViewBinding(PacksInBundleAdapter.PackInBundleListItem target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target .mPackIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_icon, "field 'mPackIcon'", ImageView.class);
    target.mPackName = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.pack_name, "field 'mPackName'", TextView.class);
    target.mAlreadyPurchased = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.already_purchased, "field 'mAlreadyPurchased'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PacksInBundleAdapter.PackInBundleListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target .mContainer = null;
    target .mPackIcon = null;
    target .mPackName = null;
    target.mAlreadyPurchased = null;
  }
}
