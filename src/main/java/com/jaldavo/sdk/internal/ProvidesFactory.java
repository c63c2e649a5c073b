/*
 * Dagger factory for RemoteDataSource. On every get() it pulls a SocialNetwork and a BackendApi
 * from their providers and passes both to PackagesModule.createRemoteDataSource. Nothing is cached
 * here, so each call returns whatever the module builds. create() and the static provide() let
 * generated code build the factory or call the module directly.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvidesFactory implements Factory<RemoteDataSource> {
	private final PackagesModule module;
	private final Provider<SocialNetwork> firstProvider;
	private final Provider<BackendApi> secondProvider;

	private ProvidesFactory(PackagesModule module, Provider<SocialNetwork> firstProvider, Provider<BackendApi> secondProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvidesFactory create(PackagesModule module, Provider<SocialNetwork> firstProvider, Provider<BackendApi> secondProvider) {
		return new ProvidesFactory(module, firstProvider, secondProvider);
	}

	public static RemoteDataSource provide(PackagesModule module, SocialNetwork firstProvider, BackendApi secondProvider) {
		// A null result from the module throws here through Dagger's null check instead of
		// reaching the caller.
		return Preconditions.checkNotNull(module.createRemoteDataSource(firstProvider, secondProvider));
	}

	@Override
	public RemoteDataSource get() {
		return provide(module, firstProvider.get(), secondProvider.get());
	}
}
