/*
 * Builds the skin downloader for the subscription offer by giving the module a Context, the skin
 * repository, the subscription logger and analytics. get() resolves the four providers in that
 * order and routes them through the static provide method. That method turns a null module result
 * into a NullPointerException.
 */
package offers.subscription.di;

import android.content.Context;

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger;
import com.rentania.mpuzzle.android.offers.subscription.skin.SkinDownloader;
import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QualaVanSkinDownloaderFactory implements Factory<SkinDownloader> {
    private final SubscriptionOfferModule module;

    private final Provider<Context> context;

    /**
     * Holds a SkinRepository provider even though the field is called fileStorage. It fills the
     * module's second argument.
     */
    private final Provider<SkinRepository> fileStorage;

    /**
     * Of the SubscriptionLogger type that SubscriptionOfferLoggerFactory produces.
     */
    private final Provider<SubscriptionLogger> offerLogger;

    private final Provider<EvritoAnalyticsManager> analytics;

    /**
     * Stores each provider as passed. No provider is resolved until get(), so constructing the
     * factory resolves nothing and does not touch the Context.
     */
    private QualaVanSkinDownloaderFactory(SubscriptionOfferModule module,
            Provider<Context> context, Provider<SkinRepository> fileStorage,
            Provider<SubscriptionLogger> offerLogger,
            Provider<EvritoAnalyticsManager> analytics) {
        this.module = module;
        this.context = context;
        this.fileStorage = fileStorage;
        this.offerLogger = offerLogger;
        this.analytics = analytics;
    }

    public static QualaVanSkinDownloaderFactory create(SubscriptionOfferModule module,
            Provider<Context> context, Provider<SkinRepository> fileStorage,
            Provider<SubscriptionLogger> offerLogger,
            Provider<EvritoAnalyticsManager> analytics) {
        return new QualaVanSkinDownloaderFactory(module, context, fileStorage, offerLogger, analytics);
    }

    public static SkinDownloader provideQualaVanSkinDownloader(
            SubscriptionOfferModule module, Context context, SkinRepository fileStorage,
            SubscriptionLogger offerLogger, EvritoAnalyticsManager analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideQualaVanSkinDownloader(context, fileStorage, offerLogger, analytics));
    }

    @Override
    public SkinDownloader get() {
        return provideQualaVanSkinDownloader(module, context.get(), fileStorage.get(), offerLogger.get(), analytics.get());
    }
}
