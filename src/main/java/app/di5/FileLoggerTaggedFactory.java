/*
 * Derives a FileLogger.TaggedLogger from a FileLogger by calling module.provideFileLoggerTagged.
 * get() resolves the logger provider and passes the result on, and a null return from the module
 * raises an exception.
 */
package app.di5;

import com.rentania.logging.FileLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FileLoggerTaggedFactory implements Factory<FileLogger.TaggedLogger>{
	private final AppModule2 module;
	private final Provider<FileLogger> loggerProvider;

	private FileLoggerTaggedFactory(AppModule2 module, Provider<FileLogger> loggerProvider) {
		this.module = module;
		this.loggerProvider = loggerProvider;
	}

	public static FileLoggerTaggedFactory create(AppModule2 module, Provider<FileLogger> loggerProvider) {
		return new FileLoggerTaggedFactory(module, loggerProvider);
	}

	/**
	 * Usable without a factory instance when a FileLogger is already at hand.
	 */
	public static FileLogger.TaggedLogger provideFileLoggerTagged(AppModule2 module, FileLogger logger) {
		return Preconditions.checkNotNullFromProvides(module.provideFileLoggerTagged(logger));
	}

	@Override
	public FileLogger.TaggedLogger get() {
		return provideFileLoggerTagged(module, loggerProvider.get());
	}
}
