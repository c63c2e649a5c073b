/*
 * Supplies a CompletedPacksManager by reading GameSettings and SocialPuzzleStore from their
 * providers on each get(). It passes them, in that order, to
 * BillingModule.provideCompletedPacksManager and null-checks the result.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompletedPacksManagerFactory implements Factory<CompletedPacksManager> {
    private final BillingModule module;
    /**
     * Named constants, but it holds the GameSettings provider, which the static method receives as
     * gameConstants.
     */
    private final Provider<GameSettings> constants;
    /**
     * Holds the SocialPuzzleStore provider; get() resolves it after GameSettings.
     */
    private final Provider<SocialPuzzleStore> database;

    private CompletedPacksManagerFactory(BillingModule module, Provider<GameSettings> constants, Provider<SocialPuzzleStore> database) {
        this.module = module;
        this.constants = constants;
        this.database = database;
    }

    @Override
    public CompletedPacksManager get() {
        return provideCompletedPacksManager(module, constants.get(), database.get());
    }

    public static CompletedPacksManagerFactory create(BillingModule module, Provider<GameSettings> constants, Provider<SocialPuzzleStore> database) {
        return new CompletedPacksManagerFactory(module, constants, database);
    }

    public static CompletedPacksManager provideCompletedPacksManager(BillingModule instance, GameSettings gameConstants, SocialPuzzleStore database) {
        // Throws NullPointerException if the module returns null.
        return checkNotNullFromProvides(instance.provideCompletedPacksManager(gameConstants, database));
    }

}
