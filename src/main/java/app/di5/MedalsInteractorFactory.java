/*
 * Supplies MedalDataFactory values on demand. It holds an AppModule and four providers. get()
 * reads each provider, then goes through the static provideMedalsInteractor into
 * AppModule.provideMedalsInteractorImpl. Nothing is cached, so every get() builds a new
 * MedalsInteractorImpl.
 */
package app.di5;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MedalsInteractorFactory implements Factory<MedalDataFactory> {
    private final AppModule module;
    private final Provider<CollectEventManager> collectEventProvider;
    private final Provider<MissionManager> missionsProvider;
    private final Provider<TournamentManager> tournamentProvider;
    private final Provider<BeldaVexManager> beldaVexProvider;

    /**
     * Private, so instances come only from create. The provider order is fixed: collect event,
     * missions, tournament, BeldaVex.
     */
    private MedalsInteractorFactory(AppModule module, Provider<CollectEventManager> collectEventProvider, Provider<MissionManager> missionsProvider, Provider<TournamentManager> tournamentProvider, Provider<BeldaVexManager> beldaVexProvider) {
        this.module = module;
        this.collectEventProvider = collectEventProvider;
        this.missionsProvider = missionsProvider;
        this.tournamentProvider = tournamentProvider;
        this.beldaVexProvider = beldaVexProvider;
    }

    public static MedalsInteractorFactory create(AppModule module, Provider<CollectEventManager> collectEventProvider, Provider<MissionManager> missionsProvider, Provider<TournamentManager> tournamentProvider, Provider<BeldaVexManager> beldaVexProvider) {
        return new MedalsInteractorFactory(module, collectEventProvider, missionsProvider, tournamentProvider, beldaVexProvider);
    }

    /**
     * Static, so it can be called with plain values and no factory. checkNotNullFromProvides
     * throws NullPointerException if the module returns null, so a null never reaches callers.
     */
    public static MedalDataFactory provideMedalsInteractor(AppModule module, CollectEventManager collectEventManager, MissionManager missionManager, TournamentManager tournamentManager, BeldaVexManager beldaVexManager) {
        return Preconditions.checkNotNullFromProvides(module.provideMedalsInteractorImpl(collectEventManager, missionManager, tournamentManager, beldaVexManager));
    }

    @Override
    public MedalDataFactory get() {
        // Calls each provider's get() on every call, in argument order, so fresh provider results
        // are used each time.
        return provideMedalsInteractor(this.module, this.collectEventProvider.get(), this.missionsProvider.get(), this.tournamentProvider.get(), this.beldaVexProvider.get());
    }
}
