/*
 * Supplies the GiftScheduler by handing a CoroutineScope, a BillingSystem and a
 * PackDownloadManager3 to BillingModule.provideGiftScheduler and null-checking the result. create
 * only stores the module and the three providers. get() resolves them per call and routes through
 * the static provideGiftScheduler. The BillingSystem and PackDownloadManager3 inputs are the same
 * pair DataControllerFactory uses, here with a CoroutineScope added.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.evrito.feature.velvodor.domain.GiftScheduler;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a GiftScheduler through BillingModule from an CoroutineScope, a BillingSystem and a
 * PackDownloadManager3.
 */
public final class GiftSchedulerFactory implements Factory<GiftScheduler> {
    /**
     * One module instance per factory, reused by every get().
     */
    private final BillingModule module;


    /**
     * The scope is passed straight to the module; this factory launches and cancels nothing in it.
     */
    private final Provider<CoroutineScope> coroutineScope;

    private final Provider<BillingSystem> billingSystem;

    private final Provider<PackDownloadManager3> downloader;

    /**
     * Private, so create is the only entry point, and it stores the providers without resolving
     * them.
     */
    private GiftSchedulerFactory(BillingModule module,
                                 Provider<CoroutineScope> coroutineScope,
                                 Provider<BillingSystem> billingSystem,
                                 Provider<PackDownloadManager3> downloader) {
        this.module = module;
        this.coroutineScope = coroutineScope;
        this.billingSystem = billingSystem;
        this.downloader = downloader;
    }

    @Override
    public GiftScheduler get() {
        // The providers are resolved in the order CoroutineScope, BillingSystem, PackDownloadManager3 on each
        // call. A throwing provider stops the ones after it, and this factory reuses nothing
        // between calls.
        return provideGiftScheduler(module, coroutineScope.get(), billingSystem.get(), downloader.get());
    }

    public static GiftSchedulerFactory create(BillingModule module,
                                              Provider<CoroutineScope> coroutineScope,
                                              Provider<BillingSystem> billingSystem,
                                              Provider<PackDownloadManager3> downloader) {
        return new GiftSchedulerFactory(module, coroutineScope, billingSystem, downloader);
    }

    public static GiftScheduler provideGiftScheduler(BillingModule instance,
                                                     CoroutineScope coroutineScope,
                                                     BillingSystem billingSystem,
                                                     PackDownloadManager3 packDownloadManager3) {
        // The module's GiftScheduler is returned as is unless it is null, in which case
        // checkNotNullFromProvides throws NullPointerException.
        return checkNotNullFromProvides(instance.provideGiftScheduler(coroutineScope, billingSystem, packDownloadManager3));
    }
}
