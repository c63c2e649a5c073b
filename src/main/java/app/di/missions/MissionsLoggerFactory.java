/*
 * Supplies the MissionLogger binding by passing the FileLogger from its provider to
 * MissionsModule.provideMissionsLogger. get() resolves the file logger on each call, and the
 * static method rejects a null result.
 */
package app.di.missions;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.missions.MissionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsLoggerFactory implements Factory<MissionLogger> {
  private final MissionsModule module;

  private final Provider<FileLogger> logger;

  private MissionsLoggerFactory(MissionsModule module, Provider<FileLogger> logger) {
    this.module = module;
    this.logger = logger;
  }

  @Override
  public MissionLogger get() {
    // This factory caches nothing, so whether callers share one logger depends on the FileLogger
    // provider and the module.
    return provideMissionsLogger(module,
        logger.get());
  }

  public static MissionsLoggerFactory create(MissionsModule module, Provider<FileLogger> logger) {
    return new MissionsLoggerFactory(module, logger);
  }

  public static MissionLogger provideMissionsLogger(MissionsModule instance, FileLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsLogger(logger));
  }
}
