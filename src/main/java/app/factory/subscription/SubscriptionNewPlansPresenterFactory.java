/*
 * Supplies SubscriptionNewPlansPresenter instances to Dagger by delegating to
 * SubscriptionNewPlansModule. Instances of the factory come only from create, which stores the
 * module and seven providers. Each get call asks every provider for a value and passes the values,
 * in a fixed order, to the static provide method. That method calls the module and rejects a null
 * result through Preconditions.checkNotNullFromProvides.
 */
package app.factory.subscription;

import com.rentania.domain.SubscriptionEventSender;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.presentation.plans.PlansEventChannel;
import com.rentania.presentation.plans.SubscriptionNewPlansPresenter;
import com.rentania.presentation.plans.SubscriptionNewPlansRouter;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.evrito.feature.offerssystem.domain.OffersManager;

import dagger.internal.Factory;
import subscriptionplans.SubscriptionNewPlansModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionNewPlansPresenterFactory implements Factory<SubscriptionNewPlansPresenter> {
    private final SubscriptionNewPlansModule module;
    /**
     * The providers are asked again on every get call, so whether values are shared between calls
     * depends on the providers, not on this class.
     */
    private final Provider<SubscriptionNewPlansRouter> viewProvider;
    private final Provider<SubscriptionProvider> subscribeDialogProvider;
    private final Provider<OffersManager> offersProvider;
    private final Provider<BillingSystem> billingProvider;
    private final Provider<MaintenanceManager> maintenanceProvider;
    /**
     * Supplies the SubscriptionEventSender, which is the sixth argument passed to the module.
     */
    private final Provider<SubscriptionEventSender> profileProvider;
    /**
     * Supplies the PlansEventChannel, which is the last argument passed to the module.
     */
    private final Provider<PlansEventChannel> plansProvider;

    /**
     * Private, so instances come only from create.
     */
    private SubscriptionNewPlansPresenterFactory(SubscriptionNewPlansModule module, Provider<SubscriptionNewPlansRouter> view, Provider<SubscriptionProvider> subscribeDialog, Provider<OffersManager> offers, Provider<BillingSystem> billing, Provider<MaintenanceManager> maintenance, Provider<SubscriptionEventSender> profile, Provider<PlansEventChannel> plans) {
        this.module = module;
        this.viewProvider = view;
        this.subscribeDialogProvider = subscribeDialog;
        this.offersProvider = offers;
        this.billingProvider = billing;
        this.maintenanceProvider = maintenance;
        this.profileProvider = profile;
        this.plansProvider = plans;
    }

    @Override
    public SubscriptionNewPlansPresenter get() {
        // Provider values are fetched in parameter order, view first and plans last. Their
        // positions must match the provide method's parameter list.
        return provideSubscriptionNewPlansPresenter(this.module, this.viewProvider.get(), this.subscribeDialogProvider.get(), this.offersProvider.get(), this.billingProvider.get(), this.maintenanceProvider.get(), this.profileProvider.get(), this.plansProvider.get());
    }

    public static SubscriptionNewPlansPresenterFactory create(SubscriptionNewPlansModule module, Provider<SubscriptionNewPlansRouter> view, Provider<SubscriptionProvider> subscribeDialog, Provider<OffersManager> offers, Provider<BillingSystem> billing, Provider<MaintenanceManager> maintenance, Provider<SubscriptionEventSender> profile, Provider<PlansEventChannel> plans) {
        return new SubscriptionNewPlansPresenterFactory(module, view, subscribeDialog, offers, billing, maintenance, profile, plans);
    }

    /**
     * Static, so a caller that already holds the instances can skip the providers. A null from the
     * module throws instead of being returned.
     */
    public static SubscriptionNewPlansPresenter provideSubscriptionNewPlansPresenter(SubscriptionNewPlansModule module, SubscriptionNewPlansRouter view, SubscriptionProvider subscribeDialog, OffersManager offers, BillingSystem billing, MaintenanceManager maintenance, SubscriptionEventSender profile, PlansEventChannel plans) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionNewPlansPresenter(view, subscribeDialog, offers, billing, maintenance, profile, plans));
    }
}
