/*
 * Supplies a PurchaseDownloader, though its methods are named for a data controller, by passing a
 * PackDownloadManager3 and a BillingSystem to BillingModule.provideDataController. The
 * BillingSystem provider can be a BillingSystemFactory. The PurchaseDownloader produced here is
 * the type HandleBraneDorPurchaseUseCaseFactory asks for, so this factory links the billing setup
 * to purchase handling.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataControllerFactory implements Factory<PurchaseDownloader> {
    private final BillingModule module;

    /**
     * Resolved before billingSystem in get(), so if this provider throws, the BillingSystem is
     * never requested.
     */
    private final Provider<PackDownloadManager3> downloader;

    private final Provider<BillingSystem> billingSystem;

    private DataControllerFactory(BillingModule module,
                                  Provider<PackDownloadManager3> downloader,
                                  Provider<BillingSystem> billingSystem) {
        this.module = module;
        this.downloader = downloader;
        this.billingSystem = billingSystem;
    }

    @Override
    public PurchaseDownloader get() {
        return provideDataController(module, downloader.get(), billingSystem.get());
    }

    public static DataControllerFactory create(BillingModule module,
                                               Provider<PackDownloadManager3> downloader,
                                               Provider<BillingSystem> billingSystem) {
        return new DataControllerFactory(module, downloader, billingSystem);
    }

    public static PurchaseDownloader provideDataController(BillingModule instance,
                                                           PackDownloadManager3 downloader,
                                                           BillingSystem billingSystem) {
        // A null from the module throws NullPointerException here.
        return checkNotNullFromProvides(instance.provideDataController(downloader, billingSystem));
    }
}
