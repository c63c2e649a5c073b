/*
 * Supplies a MoneyboxPresenter by resolving a MoneyboxRouter, a MoneyboxOffer, a
 * MoneyboxSoundsProvider and a BillingSystem and handing them to
 * MoneyboxModule.provideMoneyboxPresenter. Each input has a matching factory here:
 * MoneyboxRouterFactory, MoneyboxOfferManagerFactory, MoneyboxSoundsProviderFactory and
 * BillingSystemFactory. When those factories are wired in directly, one presenter request fans out
 * into building all four.
 */
package app.di.moneybox;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.animation2.MoneyboxPresenter;
import app.animation2.MoneyboxRouter;
import app.animation2.MoneyboxSoundsProvider;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import dagger.internal.Factory;
import dagger.internal.Provider;
import moneybox2.MoneyboxOffer;

public final class MoneyboxPresenterFactory implements Factory<MoneyboxPresenter> {
    private final MoneyboxModule module;
    /**
     * Can be a MoneyboxRouterFactory, which uses the same MoneyboxModule.
     */
    private final Provider<MoneyboxRouter> router;
    /**
     * Named offerManager, but it holds a MoneyboxOffer provider. That type is produced here by
     * MoneyboxOfferManagerFactory through MoneyboxOfferModule rather than this module.
     */
    private final Provider<MoneyboxOffer> offerManager;
    private final Provider<MoneyboxSoundsProvider> soundsProvider;
    private final Provider<BillingSystem> billingSystem;

    private MoneyboxPresenterFactory(MoneyboxModule module,
                                     Provider<MoneyboxRouter> router,
                                     Provider<MoneyboxOffer> offerManager,
                                     Provider<MoneyboxSoundsProvider> soundsProvider,
                                     Provider<BillingSystem> billingSystem) {
        this.module = module;
        this.router = router;
        this.offerManager = offerManager;
        this.soundsProvider = soundsProvider;
        this.billingSystem = billingSystem;
    }

    @Override
    public MoneyboxPresenter get() {
        // The router is resolved first and the BillingSystem last; a failure in one leaves the
        // later providers uncalled.
        return provideMoneyboxPresenter(module, router.get(), offerManager.get(), soundsProvider.get(), billingSystem.get());
    }

    public static MoneyboxPresenterFactory create(MoneyboxModule module,
                                                  Provider<MoneyboxRouter> router,
                                                  Provider<MoneyboxOffer> offerManager,
                                                  Provider<MoneyboxSoundsProvider> soundsProvider,
                                                  Provider<BillingSystem> billingSystem) {
        return new MoneyboxPresenterFactory(module, router, offerManager, soundsProvider, billingSystem);
    }

    public static MoneyboxPresenter provideMoneyboxPresenter(MoneyboxModule instance,
                                                             MoneyboxRouter router,
                                                             MoneyboxOffer offerManager,
                                                             MoneyboxSoundsProvider soundsProvider,
                                                             BillingSystem billingSystem) {
        // Throws NullPointerException if the module returns null.
        return checkNotNullFromProvides(instance.provideMoneyboxPresenter(router, offerManager, soundsProvider, billingSystem));
    }
}
