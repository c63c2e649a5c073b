/*
 * Supplies an AgreementsDialog to Dagger. On each get() it fetches a ResultCallback4 and a
 * GameStorage from their providers and passes both to the module's createScreenController. The
 * constructor is private, so create() is the only way to build a factory. provideInstance() lets
 * callers that already hold both values skip the providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory3 implements Factory<AgreementsDialog> {
	private final ScreenFactory2 module;
	private final Provider<ResultCallback4> callbackProvider;
	private final Provider<GameStorage> storageProvider;

	private ServiceFactory3(ScreenFactory2 module,
							Provider<ResultCallback4> callbackProvider,
							Provider<GameStorage> storageProvider) {
		this.module = module;
		this.callbackProvider = callbackProvider;
		this.storageProvider = storageProvider;
	}

	@Override
	public AgreementsDialog get() {
		return provideInstance(module, callbackProvider.get(), storageProvider.get());
	}

	public static ServiceFactory3 create(ScreenFactory2 module,
										 Provider<ResultCallback4> callbackProvider,
										 Provider<GameStorage> storageProvider) {
		return new ServiceFactory3(module, callbackProvider, storageProvider);
	}

	public static AgreementsDialog provideInstance(ScreenFactory2 module,
												   ResultCallback4 callback,
												   GameStorage storage) {
		// Dagger's checkNotNull turns a null result from the module into a NullPointerException
		// instead of returning null.
		return Preconditions.checkNotNull(module.createScreenController(callback, storage));
	}

}
