/*
 * Converts a pack that was unlocked through a subscription into a restored purchase, off the main
 * thread. providePackPurchase runs the work on the io scheduler and delivers the result on the
 * Android main thread. The work looks the pack up by name; if the subscribe manager treats it as a
 * subscription pack, it clears the pack's subscribe flag in the store and saves a RESTORED
 * purchase for the product with the same code, if that product is subscribed. The result says
 * whether the pack was converted, needed no change, or does not exist.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.database.PackUnlockResult;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import app.puzzle.model.Product;
import app.puzzle.model.Purchase2;
import app.localization.PackageInfo2;
import app.localization.ShopPackage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

public class SubscribePackUnlocker {

    private SocialPuzzleStore packageDatabase;
    private ShopRepository productRepository;
    private SubscribeManager userManager;

    public SubscribePackUnlocker(SocialPuzzleStore database,
                                 ShopRepository productRepository,
                                 SubscribeManager userManager) {
        this.packageDatabase = database;
        this.productRepository = productRepository;
        this.userManager = userManager;
    }

    /**
     * Emits one result per call; an exception from the store or repository becomes the Single's
     * error through Single.create.
     */
    private void unlockSubscribePack(String packName, SingleEmitter<PackUnlockResult> e) throws Exception {
        PackageInfo2 packageInfo = packageDatabase.getPackageInfo(packName);
        if(packageInfo!=null) {
            if (userManager.isSubscribePackage(packageInfo)) {
                // The flag is cleared before the purchase is saved, and the result reports
                // unlocked even when restorePurchase finds no subscribed product and saves
                // nothing.
                clearSubscribe(packName);
                restorePurchase(packName);
                e.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED);
            } else {
                e.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL);
            }
        }
        else {
            e.onSuccess(PackUnlockResult.PACK_NOT_EXIST);
        }
    }


    /**
     * Reads the package again and changes the flag only for a ShopPackage; other PackageInfo2
     * kinds are left as they are.
     */
    private void clearSubscribe(String packName) {
        PackageInfo2 packageInfo = packageDatabase.getPackageInfo(packName);
        if(packageInfo instanceof ShopPackage) {
            packageDatabase.setSubscribe(packageInfo,false);
        }
    }

    /**
     * The pack name serves as the product code; a missing or unsubscribed product is skipped
     * without error.
     */
    private void restorePurchase(String productCode) {
        Product product = productRepository.getProduct(productCode);
        if(product!=null && product.isSubscribed()) {
            Purchase2 purchase = new Purchase2(product.getCode(), Purchase2.PurchaseState.RESTORED);
            productRepository.savePurchasedState(purchase);
        }
    }

    /**
     * Nothing runs until subscription, and each subscription repeats the lookup and the updates.
     */
    public Single<PackUnlockResult> providePackPurchase(String name) {
        return Single.<PackUnlockResult>create(e -> unlockSubscribePack(name, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
