/*
 * Supplies the BillingSystem by collecting thirteen dependencies from their providers and passing
 * them, in a fixed order, to BillingModule.provideBillingSystem. create only stores the module and
 * the providers. Only get() resolves them, once per call, and then goes through the static
 * provideBillingSystem, which also serves callers that already hold the instances. The
 * null-checked BillingSystem is the type that DataControllerFactory, GiftSchedulerFactory,
 * HandleBraneDorPurchaseUseCaseFactory and MoneyboxPresenterFactory take as
 * Provider<BillingSystem>, so this factory can sit behind those arguments.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import app.rewards.ActivityProvider;
import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.RefundHandler;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler;
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.ad.settings.AdSettings;
import com.evrito.feature.remotelogger.RemoteLogger;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillingSystemFactory implements Factory<BillingSystem> {
    /**
     * The module whose provideBillingSystem builds the result; every get() uses this same
     * instance.
     */
    private final BillingModule module;


    private final Provider<Context> context;

    /**
     * Can be backed by ActivityProviderFactory, which produces this type from the same module.
     */
    private final Provider<ActivityProvider> activityProvider;

    private final Provider<AdSettings> adSettings;

    private final Provider<RemoteLogger> remoteLogger;

    /**
     * Holds the CollectEventManager provider; it goes sixth to the module, after RemoteLogger.
     */
    private final Provider<CollectEventManager> collectEvents;

    /**
     * Despite its name, this field holds the ProductIds provider, which provideBillingSystem
     * receives as purchaseHelper.
     */
    private final Provider<ProductIds> purchaseHelper;

    private final Provider<FileLogger> logger;

    /**
     * Holds the RecipeEventService provider; the field name says manager but the type is the
     * service.
     */
    private final Provider<RecipeEventService> recipeEventManager;

    /**
     * Holds the RefundHandler provider; provideBillingSystem receives it as refundHandler.
     */
    private final Provider<RefundHandler> billingCallbacks;

    /**
     * Holds the ProductWasPurchasedUseCase provider; it is passed on as
     * productWasPurchasedUseCase.
     */
    private final Provider<ProductWasPurchasedUseCase> billingHandler;

    private final Provider<SubscribeManager> subscribeManager;

    /**
     * Holds the SendSubscribeEvent provider; it is passed on as sendSubscribeEvent.
     */
    private final Provider<SendSubscribeEvent> purchaseVerifier;

    /**
     * Holds the PurchaseEventHandler provider, the last argument handed to the module.
     */
    private final Provider<PurchaseEventHandler> purchaseRecorder;

    /**
     * Private, so create is the only way to build this factory. Each argument is stored as given,
     * with no null check and no provider call at this point.
     */
    private BillingSystemFactory(BillingModule module,
                                 Provider<Context> context,
                                 Provider<ActivityProvider> activityProvider,
                                 Provider<AdSettings> adSettings,
                                 Provider<RemoteLogger> remoteLogger,
                                 Provider<CollectEventManager> collectEvents,
                                 Provider<ProductIds> purchaseHelper,
                                 Provider<FileLogger> logger,
                                 Provider<RecipeEventService> recipeEventManager,
                                 Provider<RefundHandler> billingCallbacks,
                                 Provider<ProductWasPurchasedUseCase> billingHandler,
                                 Provider<SubscribeManager> subscribeManager,
                                 Provider<SendSubscribeEvent> purchaseVerifier,
                                 Provider<PurchaseEventHandler> purchaseRecorder) {
        this.module = module;
        this.context = context;
        this.activityProvider = activityProvider;
        this.adSettings = adSettings;
        this.remoteLogger = remoteLogger;
        this.collectEvents = collectEvents;
        this.purchaseHelper = purchaseHelper;
        this.logger = logger;
        this.recipeEventManager = recipeEventManager;
        this.billingCallbacks = billingCallbacks;
        this.billingHandler = billingHandler;
        this.subscribeManager = subscribeManager;
        this.purchaseVerifier = purchaseVerifier;
        this.purchaseRecorder = purchaseRecorder;
    }

    @Override
    public BillingSystem get() {
        // Every provider's get() runs on every call, left to right in argument order, so Context
        // is resolved first and PurchaseEventHandler last. This factory keeps no BillingSystem
        // between calls.
        return provideBillingSystem(module, context.get(), activityProvider.get(), adSettings.get(), remoteLogger.get(),
                collectEvents.get(), purchaseHelper.get(), logger.get(), recipeEventManager.get(), billingCallbacks.get(), billingHandler.get(),
                subscribeManager.get(), purchaseVerifier.get(), purchaseRecorder.get());
    }

    public static BillingSystemFactory create(BillingModule module,
                                              Provider<Context> context,
                                              Provider<ActivityProvider> activityProvider,
                                              Provider<AdSettings> adSettings,
                                              Provider<RemoteLogger> remoteLogger,
                                              Provider<CollectEventManager> collectEvents,
                                              Provider<ProductIds> purchaseHelper,
                                              Provider<FileLogger> logger,
                                              Provider<RecipeEventService> recipeEventManager,
                                              Provider<RefundHandler> billingCallbacks,
                                              Provider<ProductWasPurchasedUseCase> billingHandler,
                                              Provider<SubscribeManager> subscribeManager,
                                              Provider<SendSubscribeEvent> purchaseVerifier,
                                              Provider<PurchaseEventHandler> purchaseRecorder) {
        // Arguments are forwarded in the constructor's order. All thirteen provider types differ,
        // so a swapped pair would not compile.
        return new BillingSystemFactory(module, context, activityProvider, adSettings, remoteLogger,
                collectEvents, purchaseHelper,logger,recipeEventManager, billingCallbacks, billingHandler,
                subscribeManager,
                purchaseVerifier, purchaseRecorder);
    }

    /**
     * Static, so a caller holding plain instances can build a BillingSystem through the module
     * without a factory. The parameter names here follow the module's, unlike the field names.
     */
    public static BillingSystem provideBillingSystem(BillingModule instance,
                                                     Context context,
                                                     ActivityProvider activityProvider,
                                                     AdSettings adSettings,
                                                     RemoteLogger remoteLogger,
                                                     CollectEventManager collectEventManager,
                                                     ProductIds purchaseHelper,
                                                     FileLogger logger,
                                                     RecipeEventService recipeEventManager,
                                                     RefundHandler refundHandler,
                                                     ProductWasPurchasedUseCase productWasPurchasedUseCase,
                                                     SubscribeManager subscribeManager,
                                                     SendSubscribeEvent sendSubscribeEvent,
                                                     PurchaseEventHandler purchaseEventHandler) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException instead
        // of returning it.
        return checkNotNullFromProvides(instance.provideBillingSystem(context, activityProvider, adSettings,
                remoteLogger, collectEventManager, purchaseHelper,
                logger, recipeEventManager,
                refundHandler, productWasPurchasedUseCase, subscribeManager, sendSubscribeEvent,
                purchaseEventHandler));
    }
}
