/*
 * Supplies a PurchaseHandler by resolving six dependencies and passing them to
 * BillingModule.provideHandleBraneDorPurchaseUseCase in this order: BillingSystem,
 * PurchaseDownloader, BraneDorManager, OffersManager, CoinsManager, MissionEventBus. Two inputs
 * can come from factories of the same module: BillingSystemFactory for the BillingSystem and
 * DataControllerFactory for the PurchaseDownloader. DataControllerFactory itself takes a
 * BillingSystem, so one get() here can ask for a BillingSystem more than once when neither
 * provider caches.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PurchaseHandler through BillingModule from six providers. Field names differ from their
 * types: purchaseHandler holds PurchaseDownloader and conversionUseCase holds
 * BraneDorManager. offersFilter holds OffersManager and missions holds MissionEventBus.
 */
public final class HandleBraneDorPurchaseUseCaseFactory implements Factory<PurchaseHandler> {
    /**
     * Reused by every get(); only the dependencies are fetched anew.
     */
    private final BillingModule module;

    private final Provider<BillingSystem> billingSystem;

    /**
     * When this is backed by DataControllerFactory, its get() can trigger a second BillingSystem
     * lookup after the one for billingSystem.
     */
    private final Provider<PurchaseDownloader> purchaseHandler;

    private final Provider<BraneDorManager> conversionUseCase;

    private final Provider<OffersManager> offersFilter;

    /**
     * The CoinsManager provider; VerifyCoinsUseCaseFactory asks for the same type.
     */
    private final Provider<CoinsManager> coins;

    private final Provider<MissionEventBus> missions;

    /**
     * Private, so create is the only way in. Arguments are stored without null checks and without
     * calling any provider.
     */
    private HandleBraneDorPurchaseUseCaseFactory(BillingModule module,
                                                        Provider<BillingSystem> billingSystem,
                                                        Provider<PurchaseDownloader> purchaseHandler,
                                                        Provider<BraneDorManager> conversionUseCase,
                                                        Provider<OffersManager> offersFilter,
                                                        Provider<CoinsManager> coins,
                                                        Provider<MissionEventBus> missions) {
        this.module = module;
        this.billingSystem = billingSystem;
        this.purchaseHandler = purchaseHandler;
        this.conversionUseCase = conversionUseCase;
        this.offersFilter = offersFilter;
        this.coins = coins;
        this.missions = missions;
    }

    @Override
    public PurchaseHandler get() {
        // Providers run left to right, so BillingSystem is resolved before the PurchaseDownloader
        // and MissionEventBus comes last. An exception from one leaves the later ones uncalled.
        return provideHandleBraneDorPurchaseUseCase(module, billingSystem.get(), purchaseHandler.get(), conversionUseCase.get(), offersFilter.get(),
                coins.get(),
                missions.get());
    }

    public static HandleBraneDorPurchaseUseCaseFactory create(BillingModule module,
                                                                     Provider<BillingSystem> billingSystem,
                                                                     Provider<PurchaseDownloader> purchaseHandler,
                                                                     Provider<BraneDorManager> conversionUseCase,
                                                                     Provider<OffersManager> offersFilter,
                                                                     Provider<CoinsManager> coins,
                                                                     Provider<MissionEventBus> missions) {
        return new HandleBraneDorPurchaseUseCaseFactory(module, billingSystem, purchaseHandler, conversionUseCase, offersFilter,
                coins, missions);
    }

    /**
     * Static entry for callers that already hold the six instances; the PurchaseDownloader arrives
     * here under the name downloader.
     */
    public static PurchaseHandler provideHandleBraneDorPurchaseUseCase(BillingModule instance,
                                                                              BillingSystem billingSystem,
                                                                              PurchaseDownloader downloader,
                                                                              BraneDorManager conversionUseCase,
                                                                              OffersManager offersFilter,
                                                                              CoinsManager coins,
                                                                              MissionEventBus missions) {
        // NullPointerException is thrown if the module returns null; otherwise the module's
        // PurchaseHandler is returned unchanged.
        return checkNotNullFromProvides(instance.provideHandleBraneDorPurchaseUseCase(billingSystem, downloader, conversionUseCase, offersFilter, coins, missions));
    }

}
