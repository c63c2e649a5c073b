/*
 * Supplies the FileLogger that AppModule builds from a CoroutineScope. get() hands the resolved
 * scope to the static provideFileLogger, which rejects a null result. The factory itself holds
 * only the module and the provider.
 */
package app.di4;

import com.rentania.logging.FileLogger;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the FileLogger from createFileLogger, which takes the CoroutineScope obtained from coroutineScope.
 * That provider is resolved on every get().
 */
public final class FileLoggerFactory implements Factory<FileLogger> {
  private final AppModule module;

  private final Provider<CoroutineScope> coroutineScope;

  private FileLoggerFactory(AppModule module, Provider<CoroutineScope> coroutineScope) {
    this.module = module;
    this.coroutineScope = coroutineScope;
  }

  @Override
  public FileLogger get() {
    return provideFileLogger(module, coroutineScope.get());
  }

  public static FileLoggerFactory create(AppModule module,
      Provider<CoroutineScope> coroutineScope) {
    return new FileLoggerFactory(module, coroutineScope);
  }

  public static FileLogger provideFileLogger(AppModule module, CoroutineScope coroutineScope) {
    // Throws NullPointerException if createFileLogger returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.createFileLogger(coroutineScope));
  }
}
