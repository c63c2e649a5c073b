/*
 * Dagger factory that builds a ChampionshipRulesPresenter by handing a TournamentManager from its
 * provider to the module's provideTournamentInfoPresenter.
 */
package app.tournament2;

import com.rentania.mpuzzle.android.tournament.TournamentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.injectors2.ChampionshipRulesPresenter;

public final class TournamentInfoPresenterFactory implements Factory<ChampionshipRulesPresenter> {
    private final TournamentInfoModule module;
    /**
     * Despite its name, this provider supplies the TournamentManager passed to the module, not a
     * presenter.
     */
    private final Provider<TournamentManager> presenterProvider;

    private TournamentInfoPresenterFactory(TournamentInfoModule module, Provider<TournamentManager> provider) {
        this.module = module;
        this.presenterProvider = provider;
    }

    public static TournamentInfoPresenterFactory create(TournamentInfoModule module, Provider<TournamentManager> provider) {
        return new TournamentInfoPresenterFactory(module, provider);
    }

    public static ChampionshipRulesPresenter provideTournamentInfoPresenter(TournamentInfoModule instance, TournamentManager presenter) {
        // Throws NullPointerException when the module method returns null, so callers never
        // receive a null presenter from here.
        return Preconditions.checkNotNullFromProvides(instance.provideTournamentInfoPresenter(presenter));
    }

    @Override
    public ChampionshipRulesPresenter get() {
        // Pulls the manager from the provider and calls the module on every get, so this factory
        // caches nothing itself.
        return provideTournamentInfoPresenter(this.module, this.presenterProvider.get());
    }
}
