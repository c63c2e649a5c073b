/*
 * Builds the subscription offer manager, the point where the other providers of this module
 * converge. It takes the storage, the subscribe manager, the premium account storage, the skin
 * provider, the skin downloader and the logger. get() resolves those six providers in order and
 * passes them through the static method to the module, whose result must not be null. The storage,
 * skin provider, downloader and logger match the types made by the sibling factories in this
 * package.
 */
package offers.subscription.di;

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage;
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProvider;
import com.rentania.mpuzzle.android.offers.subscription.skin.SkinDownloader;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionOfferManagerFactory implements Factory<SubscriptionOfferManager> {
    private final SubscriptionOfferModule module;

    private final Provider<SubscriptionStorage> dataStore;

    /**
     * Holds a SubscribeManager provider, passed to the module as its second argument.
     */
    private final Provider<SubscribeManager> userManager;

    /**
     * Holds a PremiumAccountStorage provider despite the billingService name. It is the module's
     * third argument.
     */
    private final Provider<PremiumAccountStorage> billingService;

    private final Provider<SubscriptionSkinProvider> skinProvider;

    private final Provider<SkinDownloader> skinDownloader;

    private final Provider<SubscriptionLogger> offerLogger;

    /**
     * Providers are stored unresolved, so building this factory does not build the storage, the
     * downloader or any other dependency.
     */
    private SubscriptionOfferManagerFactory(SubscriptionOfferModule module,
            Provider<SubscriptionStorage> dataStore, Provider<SubscribeManager> userManager,
            Provider<PremiumAccountStorage> billingService,
            Provider<SubscriptionSkinProvider> skinProvider,
            Provider<SkinDownloader> skinDownloader,
            Provider<SubscriptionLogger> offerLogger) {
        this.module = module;
        this.dataStore = dataStore;
        this.userManager = userManager;
        this.billingService = billingService;
        this.skinProvider = skinProvider;
        this.skinDownloader = skinDownloader;
        this.offerLogger = offerLogger;
    }

    public static SubscriptionOfferManagerFactory create(SubscriptionOfferModule module,
            Provider<SubscriptionStorage> dataStore, Provider<SubscribeManager> userManager,
            Provider<PremiumAccountStorage> billingService,
            Provider<SubscriptionSkinProvider> skinProvider,
            Provider<SkinDownloader> skinDownloader,
            Provider<SubscriptionLogger> offerLogger) {
        return new SubscriptionOfferManagerFactory(module, dataStore, userManager, billingService, skinProvider, skinDownloader, offerLogger);
    }

    public static SubscriptionOfferManager provideSubscriptionOfferManager(
            SubscriptionOfferModule module, SubscriptionStorage dataStore,
            SubscribeManager userManager, PremiumAccountStorage billingService,
            SubscriptionSkinProvider skinProvider, SkinDownloader skinDownloader,
            SubscriptionLogger offerLogger) {
        return Preconditions.checkNotNullFromProvides(module.provideSubscriptionOfferManager(dataStore, userManager, billingService, skinProvider, skinDownloader, offerLogger));
    }

    @Override
    public SubscriptionOfferManager get() {
        // If these providers are the sibling factories, dataStore.get() and skinProvider.get()
        // each build storage separately, and offerLogger and skinDownloader each build a logger,
        // unless the providers are scoped.
        return provideSubscriptionOfferManager(module, dataStore.get(), userManager.get(), billingService.get(), skinProvider.get(), skinDownloader.get(), offerLogger.get());
    }
}
