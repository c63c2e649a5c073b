/*
 * Creates BuyGoldTicketViewModel instances from a SavedStateHandle by delegating to the held
 * module; wrap packages a new factory as an instance provider for injection.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.SavedStateHandle;
import app.di5.ViewModelCreator;
import dagger.internal.Provider;

public final class PuzzleViewModelFactory implements ViewModelCreator {
  private final BuyGoldTicketViewModelDelegate module;

  PuzzleViewModelFactory(BuyGoldTicketViewModelDelegate module) {
    this.module = module;
  }

  @Override
  public BuyGoldTicketViewModel create(SavedStateHandle owner) {
    return module.get(owner);
  }

  public static Provider<Object> wrap(BuyGoldTicketViewModelDelegate module) {
    return InstanceProviders.of(new PuzzleViewModelFactory(module));
  }
}
