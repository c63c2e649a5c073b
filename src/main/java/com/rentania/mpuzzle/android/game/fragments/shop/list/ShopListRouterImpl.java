/*
 * Turns shop list taps into navigation. A switch on the item type chooses between a view intent,
 * the Facebook page, or a category, bundle, subscription or product screen. Pack items go through
 * moveProduct, which opens the daily screen or the pack selector for downloaded packs and the
 * product page for idle ones. movePuzzleSelector looks up the pack id by code and issues two
 * navigation calls with it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackState;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.IntentUtils;

public class ShopListRouterImpl implements ShopListRouter {
    private NavigationListener mNavigationListener;
    private Context context;
    private String mRouterLocation;
    /**
     * Category this list shows; only compared with -2 in moveProduct.
     */
    private final int mCategoryId;

    public ShopListRouterImpl(NavigationListener navigationListener, Context context, String routerLocation, int categoryId) {
        mNavigationListener = navigationListener;
        this.context = context;
        mRouterLocation = routerLocation;
        mCategoryId = categoryId;
    }

    @Override
    public void onClickListItem(ShopModel model) {

        switch (model.type) {
            case BANNER:
                // The featured image string is used as the URI of an ACTION_VIEW intent, so the
                // system picks the app that handles it.
                Uri bannerUri = Uri.parse(model.featured.image);
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(bannerUri));
                break;
            case BANNER_FACEBOOK:
                // Clearing the flag first means the repository's cleanFeatureds drops the Facebook
                // banner on the next load.
                AccountManager.getInstance().setNeedShowFacebookLike(false);
                IntentUtils.openFacebook(context);
                break;
            case CATEGORY:
                mNavigationListener.moveCategory(model.featured.categoryId.intValue(), null);
                break;
            case PROD_SET:
                mNavigationListener.moveBundleOfPacks(model.featured.getBundleProductObject().getCode());
                break;
            case TIME_OFFER:
                // discount products category
                mNavigationListener.moveCategory(26, null);
                break;
            case PACK_TOP_1:
            case PACK_TOP_2:
            case PACK_TOP_3:
                moveProduct(model);
                break;
            case UNLIM_SUBSCRIPTION:
                mNavigationListener.moveSubscribe();
                break;
            case ASSET_PRODUCT: {
                AssetProduct product = model.assetProduct;
                // Hidden asset products ignore taps.
                if(!product.isHidden()) {
                    movePuzzleSelector(product.getPackCode());
                }
                break;
            }
            case PACK_REGULAR:
            case PACK_REGULAR_TIMER: {
                Product product = model.product;
                // Packs above the player's level ignore the tap without a click sound; for
                // example, a level 5 pack does nothing while the player is at level 3.
                if (product.getLevel() > LevelManager.getInstance().getLevel()) {
                    break;
                }

                MusicManager.playClick();
                moveProduct(model);
                break;
            }
            default:
                break;
        }
    }

    private void moveProduct(ShopModel model) {
        Product product = model.product;
        // Either flag counts as downloaded. States other than downloaded and IDLE fall through
        // without any navigation.
        if (model.showDownloadedPlate || model.state == ShopPackState.DOWNLOAD_FINISHED) {
            if (product.isDaily()) {
                mNavigationListener.moveDaily(product.getCode());
            } else {
                movePuzzleSelector(product.getCode());
            }
        } else if (model.state == ShopPackState.IDLE) {
            // -2 is the purchased list
            if(mCategoryId == -2 && (product.isRestored() || product.isPurchased())) {
                return;
            }
            mNavigationListener.moveProduct(product.getCode(), true, mRouterLocation);
        }
    }

    private void movePuzzleSelector(String packName) {
        // The same id feeds both calls, which first open the package selector with a bundle built
        // from it and then the puzzle selector.
        long packId = DBPackageInfo.getInstance().getPackageInfo(packName).getId();
        mNavigationListener.movePackageSelector(PackageSelectorFragment.createBundle(packId));
        mNavigationListener.movePuzzleSelector(packId);
    }

    @Override
    public void onSearch(String search) {
        // -1 is the search category
        mNavigationListener.moveCategory(-1, search);
    }

    @Override
    public void onSubscribe() {
        mNavigationListener.moveSubscribe();
    }
}
