package app.di.missions;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.missions.MissionsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces the MissionsLogger that MissionsManagerFactory consumes. It wraps a Logger supplied by
 * the caller's graph.
 */
public final class MissionsLoggerFactory implements Factory<MissionsLogger> {
  private final MissionsModule module;

  private final Provider<Logger> logger;

  private MissionsLoggerFactory(MissionsModule module, Provider<Logger> logger) {
    this.module = module;
    this.logger = logger;
  }

  @Override
  public MissionsLogger get() {
    return provideMissionsLogger(module,
        logger.get());
  }

  public static MissionsLoggerFactory create(MissionsModule module, Provider<Logger> logger) {
    return new MissionsLoggerFactory(module, logger);
  }

  /**
   * The module decides the result. Here it is only null-checked.
   */
  public static MissionsLogger provideMissionsLogger(MissionsModule instance, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsLogger(logger));
  }
}
