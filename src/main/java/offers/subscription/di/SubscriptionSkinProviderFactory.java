/*
 * Derives the subscription skin provider from the subscription storage. get() resolves the storage
 * provider and hands it to the module, and the static method returns the module's result after a
 * non-null check.
 */
package offers.subscription.di;

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage;
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionSkinProviderFactory implements Factory<SubscriptionSkinProvider> {
    private final SubscriptionOfferModule module;

    /**
     * The storage type that SubscriptionOfferDataStoreFactory produces and that
     * SubscriptionOfferManagerFactory also takes.
     */
    private final Provider<SubscriptionStorage> dataStore;

    private SubscriptionSkinProviderFactory(SubscriptionOfferModule module,
            Provider<SubscriptionStorage> dataStore) {
        this.module = module;
        this.dataStore = dataStore;
    }

    public static SubscriptionSkinProviderFactory create(SubscriptionOfferModule module,
            Provider<SubscriptionStorage> dataStore) {
        return new SubscriptionSkinProviderFactory(module, dataStore);
    }

    public static SubscriptionSkinProvider provideSubscriptionOfferSkinProvider(
            SubscriptionOfferModule module, SubscriptionStorage dataStore) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionOfferSkinProvider(dataStore));
    }

    @Override
    public SubscriptionSkinProvider get() {
        // The storage is resolved before the module runs, so a failure while building the storage
        // surfaces here rather than inside the module.
        return provideSubscriptionOfferSkinProvider(module, dataStore.get());
    }
}
