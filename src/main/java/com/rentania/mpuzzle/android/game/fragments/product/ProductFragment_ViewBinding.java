/*
 * Attaches ProductFragment to its shop layout. The constructor finds each required view by id,
 * checks its type, and stores it in one of the fragment's fourteen view fields. It also hooks
 * clicks on the favorites view and the download-coins view to onFavoritesClick and
 * onProductDownloadCoinsClick. Both clickable views are also kept in this object's own fields, so
 * unbind can remove their listeners after it sets every fragment field back to null. A missing id
 * or a view of the wrong type makes construction fail with an exception that names the field or
 * method.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  private View favoritesButton;

  private View downloadCoinsButton;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    // mShopRoot is stored as a plain View, so it is the only field here with no type check.
    target.mShopRoot = Utils.findRequiredView(source, R.id.shop_root, "field 'mShopRoot'");
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
    // mDownloadBtn is only bound here; no listener is attached to it.
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.product_download, "field 'mDownloadBtn'", Button.class);
    // One lookup serves both the mFavorites field and the click handler, and castView then checks
    // that this same view is an ImageView.
    view = Utils.findRequiredView(source, R.id.favorites, "field 'mFavorites' and method 'onFavoritesClick'");
    target.mFavorites = Utils.castView(view, R.id.favorites, "field 'mFavorites'", ImageView.class);
    // Kept so unbind can reach this view after the fragment's mFavorites field has been cleared.
    favoritesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mBoxAnimation = Utils.findRequiredViewAsType(source, R.id.box_animation, "field 'mBoxAnimation'", RelativeLayout.class);
    target.mCapImage = Utils.findRequiredViewAsType(source, R.id.cap_image, "field 'mCapImage'", ImageView.class);
    target.mAnimationProductName = Utils.findRequiredViewAsType(source, R.id.animation_product_name, "field 'mAnimationProductName'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mBuyProgressPanel = Utils.findRequiredViewAsType(source, R.id.buy_progress_panel, "field 'mBuyProgressPanel'", FrameLayout.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    // The coins control is bound as a LinearLayout, so a tap anywhere on that container, not just
    // on its text, triggers the handler.
    view = Utils.findRequiredView(source, R.id.product_download_coins, "field 'mDownloadCoinsBtn' and method 'onProductDownloadCoinsClick'");
    target.mDownloadCoinsBtn = Utils.castView(view, R.id.product_download_coins, "field 'mDownloadCoinsBtn'", LinearLayout.class);
    downloadCoinsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDownloadCoinsClick();
      }
    });
    target.mDownloadCoinsText = Utils.findRequiredViewAsType(source, R.id.product_download_coins_text, "field 'mDownloadCoinsText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopRoot = null;
    target.mPuzzlesRecycleView = null;
    target.mDownloadBtn = null;
    target.mFavorites = null;
    target.mProductName = null;
    target.mProductCount = null;
    target.mBoxAnimation = null;
    target.mCapImage = null;
    target.mAnimationProductName = null;
    target.mHeader = null;
    target.mBuyProgressPanel = null;
    target.mLoadingProgressBar = null;
    target.mDownloadCoinsBtn = null;
    target.mDownloadCoinsText = null;

    // Clearing the listeners stops the two views from holding the anonymous listeners, which
    // capture the fragment.
    favoritesButton.setOnClickListener(null);
    favoritesButton = null;

    downloadCoinsButton.setOnClickListener(null);
    downloadCoinsButton = null;
  }
}
