/*
 * Dagger factory that builds a VelvoDorSendPresenter from a VelvoDorModule and four providers.
 * create stores the module and providers. Each get() call pulls one value from every provider, in
 * the order interactor, router, shop repository, coins manager. It then passes them to the
 * module's provideVelvoDorPresenter through the static helper.
 */
package velvodor;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import router.PackAsGiftRouter;

public final class VelvoDorPresenterFactory implements Factory<VelvoDorSendPresenter> {
    private final Provider<CoinsManager> coinsManagerProvider;

    private final Provider<PackGiftInteractor> interactorProvider;

    private final VelvoDorModule module;

    /**
     * Despite its name, this provider supplies the ShopRepository.
     */
    private final Provider<ShopRepository> marketApiProvider;

    private final Provider<PackAsGiftRouter> routerProvider;

    private VelvoDorPresenterFactory(VelvoDorModule paramVelvoDorModule, Provider<PackGiftInteractor> paramProvider, Provider<PackAsGiftRouter> paramProvider1, Provider<ShopRepository> paramProvider2, Provider<CoinsManager> paramProvider3) {
        this.module = paramVelvoDorModule;
        this.interactorProvider = paramProvider;
        this.routerProvider = paramProvider1;
        this.marketApiProvider = paramProvider2;
        this.coinsManagerProvider = paramProvider3;
    }

    /**
     * create is the only way to build this factory, since the constructor is private.
     */
    public static VelvoDorPresenterFactory create(VelvoDorModule paramVelvoDorModule, Provider<PackGiftInteractor> paramProvider, Provider<PackAsGiftRouter> paramProvider1, Provider<ShopRepository> paramProvider2, Provider<CoinsManager> paramProvider3) {
        return new VelvoDorPresenterFactory(paramVelvoDorModule, paramProvider, paramProvider1, paramProvider2, paramProvider3);
    }

    public static VelvoDorSendPresenter provideVelvoDorPresenter(VelvoDorModule paramVelvoDorModule, PackGiftInteractor paramPackGiftInteractor, PackAsGiftRouter paramVelvoDorRouter, ShopRepository paramShopRepository, CoinsManager paramCoinsManager) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a returned presenter is never null.
        return Preconditions.<VelvoDorSendPresenter>checkNotNullFromProvides(paramVelvoDorModule.provideVelvoDorPresenter(paramPackGiftInteractor, paramVelvoDorRouter, paramShopRepository, paramCoinsManager));
    }

    @Override
    public VelvoDorSendPresenter get() {
        // Every call fetches values from the providers anew, so whether dependencies are shared
        // across presenters depends on how those providers are bound.
        return provideVelvoDorPresenter(this.module, this.interactorProvider.get(), this.routerProvider.get(), this.marketApiProvider.get(), this.coinsManagerProvider.get());
    }
}
