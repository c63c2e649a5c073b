/*
 * Supplies the DifficultyDataSource by passing a GameConfigsManager and a ConfigFlowRepository to
 * AppModule2.providePlayDifficultyLevelsInteractor. create binds the module and the two providers.
 * get resolves the config provider first and the config flow provider second, then delegates to
 * the static providePlayDifficultyLevelsInteractor. Callers that already hold both values can call
 * the static method directly.
 */
package app.di5;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyDataSource;
import com.rentania.utils.configflow.ConfigFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlayDifficultyLevelsInteractorFactory implements Factory<DifficultyDataSource> {
    private final AppModule2 module;
    private final Provider<GameConfigsManager> configProvider;
    private final Provider<ConfigFlowRepository> configFlowProvider;

    private PlayDifficultyLevelsInteractorFactory(AppModule2 module, Provider<GameConfigsManager> configProvider, Provider<ConfigFlowRepository> configFlowProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.configFlowProvider = configFlowProvider;
    }

    public static PlayDifficultyLevelsInteractorFactory create(AppModule2 module, Provider<GameConfigsManager> configProvider, Provider<ConfigFlowRepository> configFlowProvider) {
        return new PlayDifficultyLevelsInteractorFactory(module, configProvider, configFlowProvider);
    }

    public static DifficultyDataSource providePlayDifficultyLevelsInteractor(AppModule2 module, GameConfigsManager gameConfigsManager, ConfigFlowRepository configFlowRepository) {
        // checkNotNullFromProvides ensures a non-null DifficultyDataSource is returned, and throws
        // a NullPointerException otherwise.
        return Preconditions.checkNotNullFromProvides(module.providePlayDifficultyLevelsInteractor(gameConfigsManager, configFlowRepository));
    }

    @Override
    public DifficultyDataSource get() {
        // No result is kept, so each call reaches the module again with whatever the providers
        // return at that moment.
        return providePlayDifficultyLevelsInteractor(this.module, this.configProvider.get(), this.configFlowProvider.get());
    }
}
