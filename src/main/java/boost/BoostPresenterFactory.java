/*
 * Produces the boost dialog presenter by handing four resolved dependencies to the BoostModule.
 * create() captures the module together with providers for the collect-event manager, billing, the
 * router and analytics. get() resolves them in that order, and the static method forwards the
 * values to the module and refuses a null presenter.
 */
package boost;

import app.syvoria.dialog.BoostDialogPresenter;
import app.syvoria.dialog.CollectEventRouter;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BoostPresenterFactory implements Factory<BoostDialogPresenter> {
    private final BoostModule module;

    private final Provider<CollectEventManager> collectEvent;

    private final Provider<BillingSystem> billing;

    /**
     * Typed CollectEventRouter, the same type that BoostRouterFactory produces from an
     * AppNavigator.
     */
    private final Provider<CollectEventRouter> boostRouter;

    private final Provider<EvritoAnalyticsManager> analytics;

    private BoostPresenterFactory(BoostModule module,
            Provider<CollectEventManager> collectEvent, Provider<BillingSystem> billing,
            Provider<CollectEventRouter> boostRouter, Provider<EvritoAnalyticsManager> analytics) {
        this.module = module;
        this.collectEvent = collectEvent;
        this.billing = billing;
        this.boostRouter = boostRouter;
        this.analytics = analytics;
    }

    public static BoostPresenterFactory create(BoostModule module,
            Provider<CollectEventManager> collectEvent, Provider<BillingSystem> billing,
            Provider<CollectEventRouter> boostRouter, Provider<EvritoAnalyticsManager> analytics) {
        return new BoostPresenterFactory(module, collectEvent, billing, boostRouter, analytics);
    }

    /**
     * Usable without a factory instance when the four values are already in hand. A null result
     * from the module raises a NullPointerException.
     */
    public static BoostDialogPresenter provideBoostPresenter(BoostModule module,
            CollectEventManager collectEvent, BillingSystem billing, CollectEventRouter boostRouter,
            EvritoAnalyticsManager analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideBoostPresenter(collectEvent,
                billing, boostRouter, analytics));
    }

    @Override
    public BoostDialogPresenter get() {
        // Resolves the providers on every call, and nothing is cached in this class.
        return provideBoostPresenter(module, collectEvent.get(), billing.get(), boostRouter.get(),
                analytics.get());
    }
}
