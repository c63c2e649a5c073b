/*
 * Supplies a DailyBonusLogger straight from DailyBonusModule.provideSollaVexLogger, which takes no
 * dependencies, so the factory holds only the module.
 */
package dailybonus.di;

import com.evrito.feature.dailybonus.domain.DailyBonusLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SollaVexLoggerFactory implements Factory<DailyBonusLogger> {
  private final DailyBonusModule module;

  private SollaVexLoggerFactory(DailyBonusModule module) {
    this.module = module;
  }

  @Override
  public DailyBonusLogger get() {
    // Each call asks the module again, so whether loggers are shared depends on the module and its
    // scope.
    return provideSollaVexLogger(module);
  }

  public static SollaVexLoggerFactory create(DailyBonusModule module) {
    return new SollaVexLoggerFactory(module);
  }

  public static DailyBonusLogger provideSollaVexLogger(DailyBonusModule module) {
    // A null from provideSollaVexLogger throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSollaVexLogger());
  }
}
