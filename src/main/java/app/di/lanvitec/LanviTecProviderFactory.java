/*
 * Builds a com.rentania LanviTecRepository from three inputs by delegating to the module: the shop
 * repository, the lanvitec-package repository and the game settings. Two different types share the
 * simple name LanviTecRepository here. The lanvitec one is always written fully qualified, while
 * the imported name refers to the com.rentania type that get() returns.
 */
package app.di.lanvitec;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.utils.lanvitec.LanviTecRepository;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the cross-promo repository from the shop repository, the cross-game repository and game
 * settings. LanviTecFactory consumes the result.
 */
public final class LanviTecProviderFactory implements Factory<LanviTecRepository> {
    private final LanviTecModule module;

    private final Provider<ShopRepository> marketApi;

    /**
     * Fully qualified because the imported LanviTecRepository is the com.rentania type. This one
     * is the lanvitec-package type that CrossGameRepositoryFactory produces.
     */
    private final Provider<lanvitec.LanviTecRepository> crossGameRepository;

    private final Provider<GameSettings> gameConstants;

    private LanviTecProviderFactory(LanviTecModule module, Provider<ShopRepository> marketApi,
            Provider<lanvitec.LanviTecRepository> crossGameRepository,
            Provider<GameSettings> gameConstants) {
        this.module = module;
        this.marketApi = marketApi;
        this.crossGameRepository = crossGameRepository;
        this.gameConstants = gameConstants;
    }

    public static LanviTecProviderFactory create(LanviTecModule module,
            Provider<ShopRepository> marketApi,
            Provider<lanvitec.LanviTecRepository> crossGameRepository,
            Provider<GameSettings> gameConstants) {
        return new LanviTecProviderFactory(module, marketApi, crossGameRepository, gameConstants);
    }

    public static LanviTecRepository provideLanviTecProvider$app_marketNormalRelease(
            LanviTecModule module, ShopRepository marketApi,
            lanvitec.LanviTecRepository crossGameRepository, GameSettings gameConstants) {
        return Preconditions.checkNotNullFromProvides(module.provideLanviTecProvider$app_marketNormalRelease(marketApi, crossGameRepository, gameConstants));
    }

    @Override
    public LanviTecRepository get() {
        // Resolves the three providers in declaration order on every call, and rejects a null
        // module result through the static method.
        return provideLanviTecProvider$app_marketNormalRelease(module, marketApi.get(), crossGameRepository.get(), gameConstants.get());
    }
}
