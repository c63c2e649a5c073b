/*
 * Creates the subscription offer storage from a Context through the module. get() resolves the
 * Context provider, and the static method passes it on and rejects a null result. The storage type
 * it returns is the one that SubscriptionOfferManagerFactory and SubscriptionSkinProviderFactory
 * take as input.
 */
package offers.subscription.di;

import android.content.Context;

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionOfferDataStoreFactory implements Factory<SubscriptionStorage> {
    private final SubscriptionOfferModule module;

    private final Provider<Context> context;

    private SubscriptionOfferDataStoreFactory(SubscriptionOfferModule module,
            Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static SubscriptionOfferDataStoreFactory create(SubscriptionOfferModule module,
            Provider<Context> context) {
        return new SubscriptionOfferDataStoreFactory(module, context);
    }

    public static SubscriptionStorage provideSubscriptionOfferDataStore(
            SubscriptionOfferModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionOfferDataStore(context));
    }

    @Override
    public SubscriptionStorage get() {
        // Each get() calls the module again, and this class keeps no instance of its own.
        return provideSubscriptionOfferDataStore(module, context.get());
    }
}
