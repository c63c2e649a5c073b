/*
 * Dagger factory that gets a Log2 from SubscriptionModule. It needs no other input, so get() just
 * calls the module method and throws NullPointerException if that returns null.
 */
package app.di.subscription2;

import com.rentania.domain.Log2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CharitySubscriptionLoggerFactory implements Factory<Log2> {
	private final SubscriptionModule module;

	private CharitySubscriptionLoggerFactory(SubscriptionModule module) {
		this.module = module;
	}

	@Override
	public Log2 get() {
		return provideCharitySubscriptionLogger(module);
	}

	public static CharitySubscriptionLoggerFactory create(SubscriptionModule module) {
		return new CharitySubscriptionLoggerFactory(module);
	}

	public static Log2 provideCharitySubscriptionLogger(SubscriptionModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideCharitySubscriptionLogger());
	}
}
