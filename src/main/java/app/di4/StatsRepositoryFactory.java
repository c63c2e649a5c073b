/*
 * A Dagger factory that builds a StatsDao from the bound Context through
 * AppModule.provideStatsRepository. The Context provider is resolved inside each get() call.
 */
package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.user.stats.StatsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StatsRepositoryFactory implements Factory<StatsDao> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  private StatsRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StatsRepositoryFactory create(AppModule module, Provider<Context> contextProvider) {
    return new StatsRepositoryFactory(module, contextProvider);
  }

  public static StatsDao provideStatsRepository(AppModule module, Context context) {
    // A null StatsDao from the module throws NullPointerException instead of being injected.
    // StatsManagerFactory takes this type as one of its inputs.
    return Preconditions.checkNotNullFromProvides(module.provideStatsRepository(context));
  }

  @Override
  public StatsDao get() {
    return provideStatsRepository(this.module, this.contextProvider.get());
  }
}
