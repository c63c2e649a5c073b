/*
 * Checks on a new thread whether a pack exists in the package database and, if it is a
 * subscription pack, unlocks it. The resulting PackageState is then delivered on the Android main
 * thread.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.PackageState;
import com.rentania.utils.SubscriptionUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PackagePurchaseProvider {

    public Single<PackageState> providePackPurchase(String packId) {
        return Single.<PackageState>create(emitter -> {
            if (DBPackageInfo.getInstance().isPackageExist(packId)) {
                // An existing pack that is not a subscription pack gets its state without any
                // change to stored data.
                if (SubscriptionUtils.isSubscribePack(packId)) {
                    SubscriptionUtils.unlockSubscribePack(packId);
                    emitter.onSuccess(PackageState.SUBSCRIBE_PACK_WAS_UNLOCKED);
                } else {
                    emitter.onSuccess(PackageState.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL);
                }
            } else {
                // Every branch emits success; a missing pack is reported as a state, not as an
                // error.
                emitter.onSuccess(PackageState.PACK_NOT_EXIST);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
