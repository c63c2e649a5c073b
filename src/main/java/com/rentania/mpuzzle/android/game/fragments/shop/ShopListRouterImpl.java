/*
 * Turns taps on shop list items into navigation, choosing the target by item type: an external
 * view intent, a category, a bundle, a product page or the puzzle selector. Pack taps also depend
 * on the item's download state, on the player's level for regular packs, and on the category this
 * list shows. A static flag, shared by every instance, lets only the first product page navigation
 * offer the login prompt.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.IntentUtils;

public class ShopListRouterImpl implements ShopListRouter {

    private NavigationListener mNavigationListener;
    private Context context;
    /**
     * Used only by moveProduct, to skip taps on owned packs inside the purchased list.
     */
    private final int mCategoryId;
    private String mRouterLocation;
    /**
     * Static, so once any router opens a product page, every later navigation in the same process
     * passes false.
     */
    private static boolean mAllowShowFbLogin = true; //allow show only at first click

    public ShopListRouterImpl(NavigationListener navigationListener, Context context,
                              String routerLocation, int categoryId) {
        mNavigationListener = navigationListener;
        this.context = context;
        mRouterLocation = routerLocation;
        mCategoryId = categoryId;
    }

    @Override
    public void onClickListItem(ShopModel item) {
        switch (item.type) {

            case BANNER:
                // Opens the featured image string as a URI; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(item.featured.image));
                context.startActivity(intent);
                break;

            case BANNER_FACEBOOK:
                IntentUtils.openFacebook(context);
                break;

            case CATEGORY:
                mNavigationListener.moveCategory(item.featured.categoryId.intValue(), null);
                break;

            case PROD_SET:
                mNavigationListener.moveBundleOfPacks(item.featured.getBundleProductObject().getCode());
                break;

            case TIME_OFFER:
                mNavigationListener.moveCategory(26, null);
                break;

            // Top packs skip the level check and the click sound that regular packs use.
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:{
                moveProduct(item);
                break;
            }

            case PACK_REGULAR:
            case PACK_REGULAR_TIMER: {
                int currentLevel = LevelManager.getInstance(context).getLevel();
                // A pack above the player's level ignores the tap with no sound; for example, pack
                // level 5 against current level 3 returns here.
                if (item.product.getLevel() > currentLevel)
                    return;

                MusicManager.playClick();
                moveProduct(item);
                break;
            }

            case ASSET_PRODUCT: {
                AssetProduct assetProduct = item.assetProduct;
                // Taps on hidden asset products are ignored.
                if (!assetProduct.isHidden())
                    movePuzzleSelector(assetProduct.getPackCode());
                break;
            }
        }
    }

    /**
     * Downloaded packs open the puzzle selector, idle packs open the product page, and any other
     * state does nothing.
     */
    private void moveProduct(ShopModel item) {
        Product product = item.product;

        if ((item.showDownloadedPlate) ||
                (item.state == PackListItem.PackState.DOWNLOAD_FINISHED)) {
            movePuzzleSelector(product.getCode());
            return;
        }

        if (item.state == PackListItem.PackState.IDLE) {
            // -2 is the purchased category
            if (mCategoryId == -2) {
                // In the purchased list, a tap on a pack already owned or restored does nothing.
                if ( product.isRestored() || product.isPurchased()) {
                    return;
                }
            }
            mNavigationListener.moveProduct(product.getCode(), true, mAllowShowFbLogin, mRouterLocation);
            // Cleared only after the navigation call, so the first product page still receives
            // true.
            mAllowShowFbLogin = false;
        }
    }

    private void movePuzzleSelector(String code){
        // Looks up the stored package by code to pass its id, so a package record must exist for
        // that code.
        long packageId = DBPackageInfo.getInstance().getPackageInfo(code).getId();
        Bundle data = PuzzleSelectorFragment.createBundle(false, packageId);
        mNavigationListener.movePuzzleSelector(data);
    }

    @Override
    public void onSearch(String query) {
        // -1 is the search category
        mNavigationListener.moveCategory(-1, query);
    }
}
