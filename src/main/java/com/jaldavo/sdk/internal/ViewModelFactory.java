/*
 * Builds a ProductPresenter for the dependency graph through
 * ProductComponentFactory.createPresenter, which takes twenty dependencies. create records the
 * module and one provider per dependency. get resolves all twenty providers at call time in
 * parameter order and hands the values to provideInstance, which creates the presenter and
 * null-checks it. The factory holds no presenter, so every get asks the module again with freshly
 * resolved values.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import com.rentania.utils.lanvitec.ProductCodeCallback;
import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<ProductPresenter> {
    /**
     * This is the module that performs the construction; it is used as is and is not drawn from a
     * provider.
     */
    private final ProductComponentFactory module;

    /**
     * Supplies the first argument to createPresenter; each later field supplies the next parameter
     * in declaration order, and get() must keep that order.
     */
    private final DependencyProvider<ProductRouter3> productRouter;

    /**
     * Holds a PuzzleRepository3 and supplies the second parameter, named packagesRepository.
     */
    private final DependencyProvider<PuzzleRepository3> packagesRepository;

    /**
     * Supplies the SubscriptionManager, third parameter.
     */
    private final DependencyProvider<SubscriptionManager> subscriptionManager;

    /**
     * Supplies the ProductRepository2, fourth parameter.
     */
    private final DependencyProvider<ProductRepository2> productRepository;

    /**
     * Supplies the OfferRepository, fifth parameter.
     */
    private final DependencyProvider<OfferRepository> offerRepository;

    /**
     * Supplies the GameSettings instance, sixth parameter, under the name gamePreferences.
     */
    private final DependencyProvider<GameSettings> gamePreferences;

    /**
     * Supplies the PurchaseState, seventh parameter.
     */
    private final DependencyProvider<PurchaseState> purchaseState;

    /**
     * Supplies the PurchaseManager, eighth parameter.
     */
    private final DependencyProvider<PurchaseManager> purchaseManager;

    /**
     * Supplies the BillingSystem2, ninth parameter.
     */
    private final DependencyProvider<BillingSystem2> billingSystem;

    /**
     * Supplies the FileLogger, tenth parameter.
     */
    private final DependencyProvider<FileLogger> fileLogger;

    /**
     * Supplies the MarketController, eleventh parameter.
     */
    private final DependencyProvider<MarketController> marketController;

    /**
     * Supplies the ProductStorage, twelfth parameter.
     */
    private final DependencyProvider<ProductStorage> productStorage;

    /**
     * Supplies the DifficultyPrefs, thirteenth parameter.
     */
    private final DependencyProvider<DifficultyPrefs> difficultyPrefs;

    /**
     * Supplies the VipAccountStorage, fourteenth parameter.
     */
    private final DependencyProvider<VipAccountStorage> vipAccountStorage;

    /**
     * Supplies the DeviceHelper, fifteenth parameter.
     */
    private final DependencyProvider<DeviceHelper> deviceHelper;

    /**
     * Supplies a ProductCodeCallback, the sixteenth parameter, passed under the name
     * purchaseAction.
     */
    private final DependencyProvider<ProductCodeCallback> purchaseAction;

    /**
     * Supplies the CharitySubscriptionManager, seventeenth parameter.
     */
    private final DependencyProvider<CharitySubscriptionManager> charitySubscriptionManager;

    /**
     * Supplies the BuyProductForCoinsUseCase, eighteenth parameter.
     */
    private final DependencyProvider<BuyProductForCoinsUseCase> buyProductForCoinsUseCase;

    /**
     * Supplies the AnalyticsManager, nineteenth parameter.
     */
    private final DependencyProvider<AnalyticsManager> analyticsManager;

    /**
     * Supplies the PackageCodeValidator, the twentieth and last parameter.
     */
    private final DependencyProvider<PackageCodeValidator> packageCodeValidator;

    /**
     * Stores the module and the twenty providers as given; none is checked here, so a null
     * provider surfaces only as a NullPointerException when get() calls it.
     */
    private ViewModelFactory(ProductComponentFactory module, DependencyProvider<ProductRouter3> productRouter, DependencyProvider<PuzzleRepository3> packagesRepository, DependencyProvider<SubscriptionManager> subscriptionManager, DependencyProvider<ProductRepository2> productRepository, DependencyProvider<OfferRepository> offerRepository, DependencyProvider<GameSettings> gamePreferences, DependencyProvider<PurchaseState> purchaseState, DependencyProvider<PurchaseManager> purchaseManager, DependencyProvider<BillingSystem2> billingSystem, DependencyProvider<FileLogger> fileLogger, DependencyProvider<MarketController> marketController, DependencyProvider<ProductStorage> productStorage, DependencyProvider<DifficultyPrefs> difficultyPrefs, DependencyProvider<VipAccountStorage> vipAccountStorage, DependencyProvider<DeviceHelper> deviceHelper, DependencyProvider<ProductCodeCallback> purchaseAction, DependencyProvider<CharitySubscriptionManager> charitySubscriptionManager, DependencyProvider<BuyProductForCoinsUseCase> buyProductForCoinsUseCase, DependencyProvider<AnalyticsManager> analyticsManager, DependencyProvider<PackageCodeValidator> packageCodeValidator) {
        this.module = module;
        this.productRouter = productRouter;
        this.packagesRepository = packagesRepository;
        this.subscriptionManager = subscriptionManager;
        this.productRepository = productRepository;
        this.offerRepository = offerRepository;
        this.gamePreferences = gamePreferences;
        this.purchaseState = purchaseState;
        this.purchaseManager = purchaseManager;
        this.billingSystem = billingSystem;
        this.fileLogger = fileLogger;
        this.marketController = marketController;
        this.productStorage = productStorage;
        this.difficultyPrefs = difficultyPrefs;
        this.vipAccountStorage = vipAccountStorage;
        this.deviceHelper = deviceHelper;
        this.purchaseAction = purchaseAction;
        this.charitySubscriptionManager = charitySubscriptionManager;
        this.buyProductForCoinsUseCase = buyProductForCoinsUseCase;
        this.analyticsManager = analyticsManager;
        this.packageCodeValidator = packageCodeValidator;
    }

    /**
     * This is the only way to obtain an instance, since the constructor is private; arguments are
     * forwarded in the same order.
     */
    public static ViewModelFactory create(ProductComponentFactory module, DependencyProvider<ProductRouter3> productRouter, DependencyProvider<PuzzleRepository3> packagesRepository, DependencyProvider<SubscriptionManager> subscriptionManager, DependencyProvider<ProductRepository2> productRepository, DependencyProvider<OfferRepository> offerRepository, DependencyProvider<GameSettings> gamePreferences, DependencyProvider<PurchaseState> purchaseState, DependencyProvider<PurchaseManager> purchaseManager, DependencyProvider<BillingSystem2> billingSystem, DependencyProvider<FileLogger> fileLogger, DependencyProvider<MarketController> marketController, DependencyProvider<ProductStorage> productStorage, DependencyProvider<DifficultyPrefs> difficultyPrefs, DependencyProvider<VipAccountStorage> vipAccountStorage, DependencyProvider<DeviceHelper> deviceHelper, DependencyProvider<ProductCodeCallback> purchaseAction, DependencyProvider<CharitySubscriptionManager> charitySubscriptionManager, DependencyProvider<BuyProductForCoinsUseCase> buyProductForCoinsUseCase, DependencyProvider<AnalyticsManager> analyticsManager, DependencyProvider<PackageCodeValidator> packageCodeValidator) {
        return new ViewModelFactory(module, productRouter, packagesRepository, subscriptionManager, productRepository, offerRepository, gamePreferences, purchaseState, purchaseManager, billingSystem, fileLogger, marketController, productStorage, difficultyPrefs, vipAccountStorage, deviceHelper, purchaseAction, charitySubscriptionManager, buyProductForCoinsUseCase, analyticsManager, packageCodeValidator);
    }

    /**
     * Callable without a factory instance, using already-resolved dependencies. The value returned
     * by createPresenter passes through Preconditions.checkNotNull before it is returned.
     */
    public static ProductPresenter provideInstance(ProductComponentFactory module, ProductRouter3 productRouter, PuzzleRepository3 packagesRepository, SubscriptionManager subscriptionManager, ProductRepository2 productRepository, OfferRepository offerRepository, GameSettings gamePreferences, PurchaseState purchaseState, PurchaseManager purchaseManager, BillingSystem2 billingSystem, FileLogger fileLogger, MarketController marketController, ProductStorage productStorage, DifficultyPrefs difficultyPrefs, VipAccountStorage vipAccountStorage, DeviceHelper deviceHelper, ProductCodeCallback purchaseAction, CharitySubscriptionManager charitySubscriptionManager, BuyProductForCoinsUseCase buyProductForCoinsUseCase, AnalyticsManager analyticsManager, PackageCodeValidator packageCodeValidator) {
        return Preconditions.checkNotNull(
            module.createPresenter(
                productRouter,
                packagesRepository,
                subscriptionManager,
                productRepository,
                offerRepository,
                gamePreferences,
                purchaseState,
                purchaseManager,
                billingSystem,
                fileLogger,
                marketController,
                productStorage,
                difficultyPrefs,
                vipAccountStorage,
                deviceHelper,
                purchaseAction,
                charitySubscriptionManager,
                buyProductForCoinsUseCase,
                analyticsManager,
                packageCodeValidator
            )
        );
    }

    @Override
    public ProductPresenter get() {
        // Arguments are evaluated left to right, so the providers are asked in declaration order;
        // if one throws, the later providers are not called and createPresenter is never reached.
        return provideInstance(module, productRouter.get(), packagesRepository.get(), subscriptionManager.get(), productRepository.get(), offerRepository.get(), gamePreferences.get(), purchaseState.get(), purchaseManager.get(), billingSystem.get(), fileLogger.get(), marketController.get(), productStorage.get(), difficultyPrefs.get(), vipAccountStorage.get(), deviceHelper.get(), purchaseAction.get(), charitySubscriptionManager.get(), buyProductForCoinsUseCase.get(), analyticsManager.get(), packageCodeValidator.get());
    }
}
