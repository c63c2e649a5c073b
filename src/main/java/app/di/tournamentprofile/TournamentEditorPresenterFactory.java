/*
 * Builds the tournament profile editor presenter as a Dagger factory that stores the module
 * together with seven dependency providers. Each get() call asks every provider for a value and
 * passes the results, in the module's parameter order, to provideTournamentProfileEditorPresenter.
 * Because the constructor is private, create is the way to build the factory. The static provide
 * method can also be called directly with ready dependencies. A null return from the module is
 * turned into an exception by checkNotNullFromProvides.
 */
package app.di.tournamentprofile;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.domain.StartupManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.ProfileEditorPresenter;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TournamentEditorPresenterFactory implements Factory<ProfileEditorPresenter> {
  /**
   * Module that constructs the presenter; the factory holds it for its whole lifetime and calls it
   * on every get().
   */
  private final TournamentProfileEditorModule component;

  private final Provider<TournamentManager> tournamentProvider;

  private final Provider<ProfileEditorNavigator> editorProvider;

  private final Provider<VipAccountChecker> billingProvider;

  private final Provider<SocialNetwork> socialProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<StartupManager> domainProvider;

  private TournamentEditorPresenterFactory(TournamentProfileEditorModule component,
      Provider<TournamentManager> tournamentProvider,
      Provider<ProfileEditorNavigator> editorProvider, Provider<VipAccountChecker> billingProvider,
      Provider<SocialNetwork> socialProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<SubscribeManager> userProvider, Provider<StartupManager> domainProvider) {
    this.component = component;
    this.tournamentProvider = tournamentProvider;
    this.editorProvider = editorProvider;
    this.billingProvider = billingProvider;
    this.socialProvider = socialProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.domainProvider = domainProvider;
  }

  @Override
  public ProfileEditorPresenter get() {
    // Every call resolves all seven providers again before building, so neither the presenter nor
    // its dependencies are cached here.
    return provideTournamentProfileEditorPresenter(component, tournamentProvider.get(), editorProvider.get(), billingProvider.get(), socialProvider.get(), analyticsProvider.get(), userProvider.get(), domainProvider.get());
  }

  public static TournamentEditorPresenterFactory create(TournamentProfileEditorModule component,
      Provider<TournamentManager> tournamentProvider,
      Provider<ProfileEditorNavigator> editorProvider, Provider<VipAccountChecker> billingProvider,
      Provider<SocialNetwork> socialProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<SubscribeManager> userProvider, Provider<StartupManager> domainProvider) {
    // Only stores the providers; none is called until get().
    return new TournamentEditorPresenterFactory(component, tournamentProvider, editorProvider, billingProvider, socialProvider, analyticsProvider, userProvider, domainProvider);
  }

  public static ProfileEditorPresenter provideTournamentProfileEditorPresenter(
      TournamentProfileEditorModule instance, TournamentManager tournament,
      ProfileEditorNavigator editor, VipAccountChecker billing, SocialNetwork social,
      EvritoAnalyticsManager analytics, SubscribeManager user, StartupManager domain) {
    // Throws a NullPointerException when the module returns null, otherwise returns the module's
    // presenter unchanged.
    return checkNotNullFromProvides(instance.provideTournamentProfileEditorPresenter(tournament, editor, billing, social, analytics, user, domain));
  }
}
