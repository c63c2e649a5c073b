/*
 * Resolves a pack code to a PackUnlockResult. It looks the pack up on an io thread and delivers
 * the result on the Android main thread. A missing pack yields PACK_NOT_EXIST, and a pack that
 * unlockStrategy does not treat as legacy yields the already-unlocked result. A legacy pack gets
 * its flag cleared when it is a ContentEvent and a RESTORED state when its product is subscribed,
 * and then yields SUBSCRIBE_PACK_WAS_UNLOCKED.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class PackUnlockService {
    private PackagesRepository packStore;
    private ShopRepository eventBus;
    private SubscribeManager unlockStrategy;

    public PackUnlockService(PackagesRepository packStore, ShopRepository eventBus, SubscribeManager unlockStrategy) {
        this.packStore = packStore;
        this.eventBus = eventBus;
        this.unlockStrategy = unlockStrategy;
    }

    private void tryUnlockPack(String packCode, ResultCallback8 emitter) throws Exception {
        PackageInfo3 pack = packStore.getPackage(packCode);
        if (pack != null) {
            // Only legacy packs get the flag and state changes; all others return at once without
            // side effects.
            if (unlockStrategy.isLegacyPackage(pack)) {
                // The flag is cleared and the state published before the result is emitted, so
                // subscribers see both changes already applied.
                disableExternalPack(packCode);
                publishRestoredEvent(packCode);
                emitter.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED);
            } else {
                emitter.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL);
            }
        } else {
            emitter.onSuccess(PackUnlockResult.PACK_NOT_EXIST);
        }
    }

    private void disableExternalPack(String packCode) {
        // The pack is looked up a second time here rather than passed in from tryUnlockPack.
        PackageInfo3 pack = packStore.getPackage(packCode);
        // Packs that are not ContentEvent keep their flag untouched.
        if (pack instanceof ContentEvent) {
            packStore.setPackageFlag(pack, false);
        }
    }

    private void publishRestoredEvent(String packCode) {
        StoreProduct product = eventBus.findProduct(packCode);
        // A missing or unsubscribed product publishes nothing, yet the caller still reports
        // SUBSCRIBE_PACK_WAS_UNLOCKED.
        if (product != null && product.isSubscribed()) {
            eventBus.setState(new ItemStates(product.getCode(), ItemStates.Status.RESTORED));
        }
    }

    public Single<PackUnlockResult> unlockPackAsync(String packCode) {
        // Nothing runs until the Single is subscribed, and each subscription repeats the lookup.
        // Exceptions thrown by tryUnlockPack go to the Single's error path.
        return Single.create(emitter -> tryUnlockPack(packCode, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
