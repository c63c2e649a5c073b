/*
 * Binds ProductFragment2's views by id from a source view and attaches click handlers to three of
 * them: the two download buttons and the favourites image. unbind() nulls every field and detaches
 * those listeners. Each handler uses ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeated clicks before calling the fragment's method.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class ProductFragment2_ViewBinding implements Unbinder {
  private ProductFragment2 target;

  /**
   * The three clickable views are kept here because unbind() must remove their listeners after the
   * fragment's fields are already null.
   */
  private View productDownloadView;

  private View productDownloadCoinsView;

  private View favoritesView;

  @UiThread
  public ProductFragment2_ViewBinding(final ProductFragment2 target, View source) {
    this.target = target;

    // A single local is reused for each view that needs both a field and a click listener.
    View view;
    target.mShopRoot = Utils.findRequiredView(source, R.id.shop_root, "field 'mShopRoot'");
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
    // The description names both the field and the handler method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.product_download, "field 'mDownloadBtn' and method 'onProductDownloadClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.product_download, "field 'mDownloadBtn'", Button.class);
    productDownloadView = view;
    // The listener calls the fragment captured at bind time, so it must be detached in unbind() to
    // stop clicks reaching a fragment whose fields were cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProductDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_download_coins, "field 'mDownloadCoinsBtn' and method 'onProductDownloadCoinsClick'");
    target.mDownloadCoinsBtn = Utils.castView(view, R.id.product_download_coins, "field 'mDownloadCoinsBtn'", Button.class);
    productDownloadCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProductDownloadCoinsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorites, "field 'mFavorites' and method 'onFavoritesClick'");
    target.mFavorites = Utils.castView(view, R.id.favorites, "field 'mFavorites'", ImageView.class);
    favoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavoritesClick();
      }
    });
    // These views are bound by type only and get no listeners.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mBoxAnimation = Utils.findRequiredViewAsType(source, R.id.box_animation, "field 'mBoxAnimation'", RelativeLayout.class);
    target.mCapImage = Utils.findRequiredViewAsType(source, R.id.cap_image, "field 'mCapImage'", ImageView.class);
    target.mAnimationProductName = Utils.findRequiredViewAsType(source, R.id.animation_product_name, "field 'mAnimationProductName'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mBuyLoading = Utils.findRequiredViewAsType(source, R.id.buy_loading, "field 'mBuyLoading'", FrameLayout.class);
  }

  /**
   * target is cleared first, so a second unbind() throws instead of touching null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopRoot = null;
    target.mPuzzlesRecycleView = null;
    target.mDownloadBtn = null;
    target.mDownloadCoinsBtn = null;
    target.mFavorites = null;
    target.mProductName = null;
    target.mProductCount = null;
    target.mBoxAnimation = null;
    target.mCapImage = null;
    target.mAnimationProductName = null;
    target.mHeader = null;
    target.mBuyLoading = null;

    // Detaching the listeners and dropping the held views leaves no reference from the views back
    // to the fragment.
    productDownloadView.setOnClickListener(null);
    productDownloadView = null;
    productDownloadCoinsView.setOnClickListener(null);
    productDownloadCoinsView = null;
    favoritesView.setOnClickListener(null);
    favoritesView = null;
  }
}
