/*
 * Builds a ScreenView for dependency injection from a ServiceModule and six dependencies, each
 * taken from its own provider. get reads all six providers on every call, in the order coroutine
 * scope, rewards source, rewards repository, shop repository, purchase manager, billing system,
 * and passes them to the static provide, which hands them in that same order to
 * ServiceModule.createScreenView and rejects a null result through Preconditions.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ServiceProvideFactory implements Factory<ScreenView> {
    private final ServiceModule module;

    private final Provider<CoroutineScope> firstProvider;

    private final Provider<RewardsSource> secondProvider;

    private final Provider<RewardsRepository> thirdProvider;

    private final Provider<ShopRepository> fourthProvider;

    private final Provider<PurchaseManager> fifthProvider;

    private final Provider<BillingSystem2> sixthProvider;

    /**
     * Instances come only from create; each provider is kept and read again for every get call.
     */
    private ServiceProvideFactory(ServiceModule module,
            Provider<CoroutineScope> provider,
            Provider<RewardsSource> provider2,
            Provider<RewardsRepository> provider3,
            Provider<ShopRepository> provider4,
            Provider<PurchaseManager> provider5, Provider<BillingSystem2> provider6) {
        this.module = module;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
    }

    @Override
    public ScreenView get() {
        // Every provider is read anew on each get call, so scoping depends on the providers
        // themselves.
        return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
    }

    public static ServiceProvideFactory create(ServiceModule module,
            Provider<CoroutineScope> provider,
            Provider<RewardsSource> provider2,
            Provider<RewardsRepository> provider3,
            Provider<ShopRepository> provider4,
            Provider<PurchaseManager> provider5, Provider<BillingSystem2> provider6) {
        return new ServiceProvideFactory(module, provider, provider2, provider3, provider4,
                provider5, provider6);
    }

    /**
     * The argument order must match createScreenView, as each value is passed straight through by
     * position.
     */
    public static ScreenView provide(ServiceModule instance,
            CoroutineScope createScoProvider2,
            RewardsSource scoProvider3,
            RewardsRepository levelsUseCase,
            ShopRepository scoProvider5,
            PurchaseManager scoProvider6, BillingSystem2 scoProvider7) {
        return Preconditions.checkNotNull(instance.createScreenView(createScoProvider2,
                scoProvider3, levelsUseCase, scoProvider5, scoProvider6, scoProvider7));
    }
}
