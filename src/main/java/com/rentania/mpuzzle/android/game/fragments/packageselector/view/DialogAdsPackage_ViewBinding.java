/*
 * Fills the four view fields of DialogAdsPackage with views found by id under the given root, and
 * clears them again on unbind. The constructor must run before onViewCreated touches those fields.
 * unbind can succeed only once.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class DialogAdsPackage_ViewBinding implements Unbinder {
  private  DialogAdsPackage target;

  @UiThread
  public DialogAdsPackage_ViewBinding( DialogAdsPackage target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mGetBtn = Utils.findRequiredViewAsType(source, R.id.get_product, "field 'mGetBtn'", Button.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.close, "field 'mCloseBtn'", ImageView.class);
    target.mPackageImage = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mPackageImage'", ImageView.class);
    target.mPackageName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPackageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     DialogAdsPackage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, so a second unbind fails the check above
    // instead of silently nulling fields again.
    this.target = null;

    target.mGetBtn = null;
    target.mCloseBtn = null;
    target.mPackageImage = null;
    target.mPackageName = null;
  }
}
