/*
 * Dagger factory that builds a subscription discount presenter from six dependencies. create
 * stores the offer module and one provider per dependency. Each get call asks every provider for
 * its value, in the order the module method takes them, and passes them to the static provide
 * method. That method calls the module and rejects a null result, and it also serves callers that
 * already hold the dependencies.
 */
package app.offers.factory;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.OfferRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.utils.maintenance.MaintenanceManager;
import dagger.internal.Factory;
import subscriptiondiscount.SubscriptionDiscountOfferModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.DeviceInfo;

public final class SubscriptionOfferPresenterFactory implements Factory<SubscriptionDiscountPresenter> {
    /**
     * The module whose provide method actually constructs the presenter; this factory only gathers
     * its arguments.
     */
    private final SubscriptionDiscountOfferModule component;

    private final Provider<SubscriptionOfferManager> subscriptionManagerProvider;

    private final Provider<SubscriptionProvider> subscribePresenterProvider;

    private final Provider<MaintenanceManager> maintenanceManagerProvider;

    private final Provider<OfferRouter> routerProvider;

    private final Provider<BillingSystem> billingHelperProvider;

    /**
     * Supplies the DeviceInfo passed as the last argument to the module.
     */
    private final Provider<DeviceInfo> analyticsProvider;

    /**
     * Private so instances come only through create.
     */
    private SubscriptionOfferPresenterFactory(SubscriptionDiscountOfferModule component, Provider<SubscriptionOfferManager> subscriptionManagerProvider2, Provider<SubscriptionProvider> subscribePresenterProvider2, Provider<MaintenanceManager> maintenanceManagerProvider2, Provider<OfferRouter> routerProvider2, Provider<BillingSystem> billingHelperProvider2, Provider<DeviceInfo> analyticsProvider2) {
        this.component = component;
        this.subscriptionManagerProvider = subscriptionManagerProvider2;
        subscribePresenterProvider = subscribePresenterProvider2;
        maintenanceManagerProvider = maintenanceManagerProvider2;
        routerProvider = routerProvider2;
        billingHelperProvider = billingHelperProvider2;
        analyticsProvider = analyticsProvider2;
    }

    public static SubscriptionOfferPresenterFactory create(SubscriptionDiscountOfferModule component, Provider<SubscriptionOfferManager> subscriptionManagerProvider2, Provider<SubscriptionProvider> subscribePresenterProvider2, Provider<MaintenanceManager> maintenanceManagerProvider2, Provider<OfferRouter> routerProvider2, Provider<BillingSystem> billingHelperProvider2, Provider<DeviceInfo> analyticsProvider2) {
        return new SubscriptionOfferPresenterFactory(component, subscriptionManagerProvider2, subscribePresenterProvider2, maintenanceManagerProvider2, routerProvider2, billingHelperProvider2, analyticsProvider2);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so
     * callers never receive a null presenter. The arguments reach the module unchanged and in the
     * same order.
     */
    public static SubscriptionDiscountPresenter provideSubscriptionOfferPresenter(SubscriptionDiscountOfferModule component2, SubscriptionOfferManager subscriptionManager, SubscriptionProvider subscribePresenter, MaintenanceManager maintenanceManager, OfferRouter router, BillingSystem billingSystem, DeviceInfo analytics) {
        return (SubscriptionDiscountPresenter) Preconditions.checkNotNullFromProvides(component2.provideSubscriptionDiscountOfferPresenter(subscriptionManager, subscribePresenter, maintenanceManager, router, billingSystem, analytics));
    }

    @Override
    public SubscriptionDiscountPresenter get() {
        // Each call resolves all six providers again; whether that yields new or shared instances
        // depends on how each provider is scoped.
        return provideSubscriptionOfferPresenter(component, (SubscriptionOfferManager) subscriptionManagerProvider.get(), (SubscriptionProvider) subscribePresenterProvider.get(), (MaintenanceManager) maintenanceManagerProvider.get(), (OfferRouter) routerProvider.get(), (BillingSystem) billingHelperProvider.get(), (DeviceInfo) analyticsProvider.get());
    }
}
