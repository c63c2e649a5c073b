/*
 * Dagger factory that obtains a SkinProvider2 from SubscriptionModule, built over the
 * CharityStorage supplied by its provider. Each get() fetches the storage again and reruns the
 * module method. The static provide method can also be called directly with an explicit storage.
 */
package app.di.subscription2;

import com.rentania.data.skin.SkinProvider2;
import com.rentania.domain.CharityStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharitySubscriptionSkinProviderFactory implements Factory<SkinProvider2> {
	private final SubscriptionModule module;

	private final Provider<CharityStorage> subscriptionsStorageProvider;

	private CharitySubscriptionSkinProviderFactory(SubscriptionModule module,
			Provider<CharityStorage> subscriptionsStorageProvider) {
		this.module = module;
		this.subscriptionsStorageProvider = subscriptionsStorageProvider;
	}

	@Override
	public SkinProvider2 get() {
		return provideCharitySubscriptionSkinProvider(module, subscriptionsStorageProvider.get());
	}

	public static CharitySubscriptionSkinProviderFactory create(SubscriptionModule module,
			Provider<CharityStorage> subscriptionsStorageProvider) {
		return new CharitySubscriptionSkinProviderFactory(module, subscriptionsStorageProvider);
	}

	public static SkinProvider2 provideCharitySubscriptionSkinProvider(SubscriptionModule instance,
			CharityStorage subscriptionsStorage) {
		// checkNotNullFromProvides throws NullPointerException when the module returns null, which
		// keeps a null skin provider out of the graph.
		return Preconditions.checkNotNullFromProvides(instance.provideCharitySubscriptionSkinProvider(subscriptionsStorage));
	}
}
