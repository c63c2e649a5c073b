/*
 * Dagger factory that builds a TournamentRouter by passing a navigator obtained from the provider
 * to the module's createRouter.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SessionClientFactory
  implements Factory<TournamentRouter>
{
  private final TournamentPresenterFactory module;
  private final Provider<ScreenNavigator2> provider;
  
  private SessionClientFactory(TournamentPresenterFactory paramTournamentPresenterFactory, Provider<ScreenNavigator2> paramProvider)
  {
    this.module = paramTournamentPresenterFactory;
    this.provider = paramProvider;
  }
  
  public static SessionClientFactory create(TournamentPresenterFactory paramTournamentPresenterFactory, Provider<ScreenNavigator2> paramProvider)
  {
    return new SessionClientFactory(paramTournamentPresenterFactory, paramProvider);
  }
  
  /**
   * checkNotNull throws NullPointerException if createRouter returns null, so this method never
   * hands back a null router.
   */
  public static TournamentRouter provideInstance(TournamentPresenterFactory paramTournamentPresenterFactory, ScreenNavigator2 paramScreenNavigator2)
  {
    return Preconditions.checkNotNull(paramTournamentPresenterFactory.createRouter(paramScreenNavigator2));
  }
  
  @Override
  public TournamentRouter get()
  {
    // Each call fetches a navigator and calls createRouter again; this factory caches nothing.
    return provideInstance(this.module, this.provider.get());
  }
}
