/*
 * Looks up the twelve views of a products-set holder inside its inflated item view and stores them
 * in the holder's fields, then clears them again. The constructor does all the lookups at once and
 * remembers the holder. unbind() must follow at most once, because it drops that holder reference
 * and throws on a second call.
 */
package com.rentania.mpuzzle.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class PackagesAdapter$HolderProductsSet_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until the first unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private PackagesAdapter.HolderProductsSet target;

  @UiThread
  public PackagesAdapter$HolderProductsSet_ViewBinding(PackagesAdapter.HolderProductsSet target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from the layout
    // or the view is not of the requested class, so the layout must contain every id listed here.
    target.mSaleTag = Utils.findRequiredViewAsType(source, R.id.sale_tag, "field 'mSaleTag'", ImageView.class);
    target.mSaleText = Utils.findRequiredViewAsType(source, R.id.sale_text, "field 'mSaleText'", TextView.class);
    target.mBox3 = Utils.findRequiredViewAsType(source, R.id.box_3, "field 'mBox3'", FrameLayout.class);
    target.mBox6 = Utils.findRequiredViewAsType(source, R.id.box_6, "field 'mBox6'", FrameLayout.class);
    target.mBox9 = Utils.findRequiredViewAsType(source, R.id.box_9, "field 'mBox9'", FrameLayout.class);
    target.mProductsAmount3 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_3_amount, "field 'mProductsAmount3'", TextView.class);
    target.mProductsAmount6 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_6_amount, "field 'mProductsAmount6'", TextView.class);
    target.mProductsAmount9 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_9_amount, "field 'mProductsAmount9'", TextView.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_3_image, "field 'mImage3'", ImageView.class);
    target.mImage6 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_6_image, "field 'mImage6'", ImageView.class);
    target.mImage9 = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_products_set_9_image, "field 'mImage9'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so the checks below still have
    // it while a repeated unbind() fails at the null test.
    PackagesAdapter.HolderProductsSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views.
    target.mSaleTag = null;
    target.mSaleText = null;
    target.mBox3 = null;
    target.mBox6 = null;
    target.mBox9 = null;
    target.mProductsAmount3 = null;
    target.mProductsAmount6 = null;
    target.mProductsAmount9 = null;
    target.mImage3 = null;
    target.mImage6 = null;
    target.mImage9 = null;
    target.name = null;
  }
}
