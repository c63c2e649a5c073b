/*
 * Dagger factory that builds NameDialogCallbacks from NameDialogModule and a Tournament taken from
 * its provider on each get call. Instances come from create, and provide throws if the module
 * returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UseCaseFactory2 implements Factory<NameDialogCallbacks> {
  private final NameDialogModule module;
  private final Provider<Tournament> tournamentProvider;

  private UseCaseFactory2(NameDialogModule module,
                                             Provider<Tournament> tournamentProvider) {
    this.module = module;
    this.tournamentProvider = tournamentProvider;
  }

  @Override
  public NameDialogCallbacks get() {
    return provide(module, tournamentProvider.get());
  }

  public static UseCaseFactory2 create(NameDialogModule module,
                                                            Provider<Tournament> tournamentProvider) {
    return new UseCaseFactory2(module, tournamentProvider);
  }

  public static NameDialogCallbacks provide(NameDialogModule module, Tournament tournament) {
    // The module result is checked here, so null fails at injection instead of inside the dialog.
    return Preconditions.checkNotNull(module.provideCallbacks(tournament));
  }
}
