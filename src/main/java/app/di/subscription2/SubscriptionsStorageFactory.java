/*
 * Dagger factory that builds the CharityStorage from a Context through SubscriptionModule's
 * provideSubscriptionsStorage method. The Context is fetched from its provider on every get(), and
 * the static provide method rejects a null result with NullPointerException.
 */
package app.di.subscription2;

import android.content.Context;

import com.rentania.domain.CharityStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionsStorageFactory implements Factory<CharityStorage> {
	private final SubscriptionModule module;

	private final Provider<Context> contextProvider;

	private SubscriptionsStorageFactory(SubscriptionModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public CharityStorage get() {
		// Every call reruns the module method, because this factory holds no storage instance
		// itself.
		return provideSubscriptionsStorage(module, contextProvider.get());
	}

	public static SubscriptionsStorageFactory create(SubscriptionModule module,
			Provider<Context> contextProvider) {
		return new SubscriptionsStorageFactory(module, contextProvider);
	}

	public static CharityStorage provideSubscriptionsStorage(SubscriptionModule instance,
			Context context) {
		return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionsStorage(context));
	}
}
