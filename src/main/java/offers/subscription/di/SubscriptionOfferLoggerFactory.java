/*
 * Supplies the subscription logger straight from the module with no dependencies, so create()
 * needs only the module and get() simply forwards to the static provide method.
 */
package offers.subscription.di;

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionOfferLoggerFactory implements Factory<SubscriptionLogger> {
    private final SubscriptionOfferModule module;

    private SubscriptionOfferLoggerFactory(SubscriptionOfferModule module) {
        this.module = module;
    }

    public static SubscriptionOfferLoggerFactory create(SubscriptionOfferModule module) {
        return new SubscriptionOfferLoggerFactory(module);
    }

    public static SubscriptionLogger provideSubscriptionOfferLogger(
            SubscriptionOfferModule module) {
        // A null logger from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionOfferLogger());
    }

    @Override
    public SubscriptionLogger get() {
        return provideSubscriptionOfferLogger(module);
    }
}
