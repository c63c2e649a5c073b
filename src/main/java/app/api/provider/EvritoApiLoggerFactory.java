/*
 * Dagger factory that builds the Logger2 from a FileLogger and a RemoteLogger through the module.
 * get() resolves the file logger before the remote one, and the static method throws
 * NullPointerException if the module returns null. Logger2 is the type that the server factories
 * in this package take under the name config.
 */
package app.api.provider;

import api2.Logger2;
import com.rentania.logging.FileLogger;
import com.evrito.feature.remotelogger.RemoteLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EvritoApiLoggerFactory implements Factory<Logger2> {
  private final EvritoApiModule module;

  private final Provider<FileLogger> loggerProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  private EvritoApiLoggerFactory(EvritoApiModule module, Provider<FileLogger> loggerProvider,
      Provider<RemoteLogger> remoteLoggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  @Override
  public Logger2 get() {
    return provideEvritoApiLogger(module, loggerProvider.get(), remoteLoggerProvider.get());
  }

  public static EvritoApiLoggerFactory create(EvritoApiModule module,
      Provider<FileLogger> loggerProvider, Provider<RemoteLogger> remoteLoggerProvider) {
    return new EvritoApiLoggerFactory(module, loggerProvider, remoteLoggerProvider);
  }

  /**
   * Passes both loggers straight through; any combining of the two happens inside the module.
   */
  public static Logger2 provideEvritoApiLogger(EvritoApiModule instance, FileLogger logger,
      RemoteLogger remoteLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideEvritoApiLogger(logger, remoteLogger));
  }
}
