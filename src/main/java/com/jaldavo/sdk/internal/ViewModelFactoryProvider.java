/*
 * Wraps a ScreenViewModelFactory as a ViewModelCreator: create passes the SavedStateHandle
 * straight to the factory and returns its view model.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Provider;
import app.di5.ViewModelCreator;

public final class ViewModelFactoryProvider implements ViewModelCreator {
  private final ScreenViewModelFactory factory;

  ViewModelFactoryProvider(ScreenViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> provideFactory(ScreenViewModelFactory factory) {
    // The constructor is package-private, so other packages get an instance through this method.
    return DT1.a(new ViewModelFactoryProvider(factory));
  }

  @Override
  public ScreenViewModel create(SavedStateHandle owner) {
    return factory.create(owner);
  }
}
