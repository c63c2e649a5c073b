/*
 * Dagger factory that builds the router for the subscription discount offer. It keeps the offer
 * module and a navigator provider, and each get call fetches a navigator and lets the module build
 * the router from it.
 */
package app.offers.factory;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.OfferRouter;
import dagger.internal.Factory;
import subscriptiondiscount.SubscriptionDiscountOfferModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionOfferRouterFactory implements Factory<OfferRouter> {
    private final SubscriptionDiscountOfferModule component;

    private final Provider<AppNavigator> navigationRouterProvider;

    private SubscriptionOfferRouterFactory(SubscriptionDiscountOfferModule component, Provider<AppNavigator> navigationRouterProvider2) {
        this.component = component;
        navigationRouterProvider = navigationRouterProvider2;
    }

    public static SubscriptionOfferRouterFactory create(SubscriptionDiscountOfferModule component, Provider<AppNavigator> navigationRouterProvider2) {
        return new SubscriptionOfferRouterFactory(component, navigationRouterProvider2);
    }

    /**
     * Usable without a factory instance; a null router from the module ends in a
     * NullPointerException rather than being returned.
     */
    public static OfferRouter provideSubscriptionOfferRouter(SubscriptionDiscountOfferModule component2, AppNavigator navigationRouter) {
        return Preconditions.checkNotNullFromProvides(component2.provideSubscriptionDiscountOfferRouter(navigationRouter));
    }

    @Override
    public OfferRouter get() {
        // The navigator provider is queried on each call.
        return provideSubscriptionOfferRouter(component, navigationRouterProvider.get());
    }
}
