/*
 * Supplies the VibrationControl by passing the GameSettings from its provider to
 * AppModule.provideConfigHelper. get resolves GameSettings on each call and delegates to the
 * static provideVibrationController.
 */
package app.di5;

import app.vibration.VibrationControl;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VibrationControllerFactory implements Factory<VibrationControl> {
    private final AppModule module;
    private final Provider<GameSettings> constantsProvider;

    private VibrationControllerFactory(AppModule module, Provider<GameSettings> constantsProvider) {
        this.module = module;
        this.constantsProvider = constantsProvider;
    }

    public static VibrationControllerFactory create(AppModule module, Provider<GameSettings> constantsProvider) {
        return new VibrationControllerFactory(module, constantsProvider);
    }

    public static VibrationControl provideVibrationController(AppModule module, GameSettings gameSettings) {
        // A null from provideConfigHelper is rejected with a NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideConfigHelper(gameSettings));
    }

    @Override
    public VibrationControl get() {
        // No result is stored, so every call reaches the module again.
        return provideVibrationController(this.module, this.constantsProvider.get());
    }
}
