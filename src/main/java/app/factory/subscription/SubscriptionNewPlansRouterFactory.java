/*
 * Supplies SubscriptionNewPlansRouter instances to Dagger. Each get fetches an AppNavigator from
 * its provider and passes it to the module, and a null result from the module throws through
 * Preconditions.checkNotNullFromProvides.
 */
package app.factory.subscription;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.presentation.plans.SubscriptionNewPlansRouter;

import dagger.internal.Factory;
import subscriptionplans.SubscriptionNewPlansModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionNewPlansRouterFactory implements Factory<SubscriptionNewPlansRouter> {
    private final SubscriptionNewPlansModule module;
    /**
     * Asked on each get call, not once at construction.
     */
    private final Provider<AppNavigator> navigationProvider;

    private SubscriptionNewPlansRouterFactory(SubscriptionNewPlansModule module, Provider<AppNavigator> navigation) {
        this.module = module;
        this.navigationProvider = navigation;
    }

    @Override
    public SubscriptionNewPlansRouter get() {
        return provideSubscriptionNewPlansRouter(this.module, this.navigationProvider.get());
    }

    /**
     * The only way to build this factory, since the constructor is private.
     */
    public static SubscriptionNewPlansRouterFactory create(SubscriptionNewPlansModule module, Provider<AppNavigator> navigation) {
        return new SubscriptionNewPlansRouterFactory(module, navigation);
    }

    public static SubscriptionNewPlansRouter provideSubscriptionNewPlansRouter(SubscriptionNewPlansModule module, AppNavigator navigation) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionNewPlansRouter(navigation));
    }
}
