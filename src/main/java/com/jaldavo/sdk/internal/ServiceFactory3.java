package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

/**
 * Builds an AgreementsDialog from the module, pulling fresh values from both providers on every
 * get call.
 */
public final class ServiceFactory3 implements W51<AgreementsDialog> {
	private final ScreenFactory2 module;
	private final xl3<ResultCallback4> callbackProvider;
	private final xl3<GameStorage> storageProvider;

	/**
	 * Private; instances come only from create.
	 */
	private ServiceFactory3(ScreenFactory2 module,
							xl3<ResultCallback4> callbackProvider,
							xl3<GameStorage> storageProvider) {
		this.module = module;
		this.callbackProvider = callbackProvider;
		this.storageProvider = storageProvider;
	}

	@Override
	public AgreementsDialog get() {
		return provideInstance(module, callbackProvider.get(), storageProvider.get());
	}

	public static ServiceFactory3 create(ScreenFactory2 module,
										 xl3<ResultCallback4> callbackProvider,
										 xl3<GameStorage> storageProvider) {
		return new ServiceFactory3(module, callbackProvider, storageProvider);
	}

	public static AgreementsDialog provideInstance(ScreenFactory2 module,
												   ResultCallback4 callback,
												   GameStorage storage) {
		// A null from the module fails here instead of reaching callers.
		return Preconditions.checkNotNull(module.createScreenController(callback, storage));
	}

}
