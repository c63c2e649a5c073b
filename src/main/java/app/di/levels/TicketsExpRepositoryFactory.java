/*
 * Supplies a TicketsExpRepository by calling LevelsModule.provideTicketsExpRepository with a
 * Context taken from the provider on each get(); this is the type that TicketsLevelManagerFactory
 * takes for its ticketsExpRepository argument.
 */
package app.di.levels;

import android.content.Context;

import com.rentania.mpuzzle.android.levels.exp.TicketsExpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TicketsExpRepositoryFactory implements Factory<TicketsExpRepository> {
  private final LevelsModule module;

  private final Provider<Context> contextProvider;

  private TicketsExpRepositoryFactory(
      LevelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketsExpRepository get() {
    return provideTicketsExpRepository(module, contextProvider.get());
  }

  public static TicketsExpRepositoryFactory create(
      LevelsModule module, Provider<Context> contextProvider) {
    return new TicketsExpRepositoryFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when the Context is already in hand; a null from the module
   * becomes a NullPointerException here.
   */
  public static TicketsExpRepository provideTicketsExpRepository(
      LevelsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTicketsExpRepository(
            context));
  }
}
