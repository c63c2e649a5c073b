/*
 * Supplies the ActivationChecker by passing a GameSettings and a StartConditionsChecker to
 * AppModule2.provideUserPhotoManager. create binds the module and both providers. get resolves
 * GameSettings first and the start conditions checker second, then delegates to the static
 * provideUserPhotoManager.
 */
package app.di5;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserPhotoManagerFactory implements Factory<ActivationChecker> {
    private final AppModule2 module;
    private final Provider<GameSettings> constantsProvider;
    private final Provider<StartConditionsChecker> startConditionsProvider;

    private UserPhotoManagerFactory(AppModule2 module, Provider<GameSettings> constantsProvider, Provider<StartConditionsChecker> startConditionsProvider) {
        this.module = module;
        this.constantsProvider = constantsProvider;
        this.startConditionsProvider = startConditionsProvider;
    }

    public static UserPhotoManagerFactory create(AppModule2 module, Provider<GameSettings> constantsProvider, Provider<StartConditionsChecker> startConditionsProvider) {
        return new UserPhotoManagerFactory(module, constantsProvider, startConditionsProvider);
    }

    public static ActivationChecker provideUserPhotoManager(AppModule2 module, GameSettings gameSettings, StartConditionsChecker startConditionsChecker) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null checker is never returned.
        return Preconditions.checkNotNullFromProvides(module.provideUserPhotoManager(gameSettings, startConditionsChecker));
    }

    @Override
    public ActivationChecker get() {
        // Each call asks both providers again; whether the checker is shared depends on the module
        // and on the providers' scopes.
        return provideUserPhotoManager(this.module, this.constantsProvider.get(), this.startConditionsProvider.get());
    }
}
