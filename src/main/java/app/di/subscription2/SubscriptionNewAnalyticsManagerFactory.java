/*
 * Dagger factory that produces a SubscriptionEventSender by handing the EvritoAnalyticsManager
 * from its provider to SubscriptionModule. The analytics manager is fetched on every get(), and
 * then the static provide method calls the module and null-checks what it returns.
 */
package app.di.subscription2;

import com.rentania.domain.SubscriptionEventSender;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscriptionNewAnalyticsManagerFactory implements Factory<SubscriptionEventSender> {
	private final SubscriptionModule module;

	private final Provider<EvritoAnalyticsManager> analyticsProvider;

	private SubscriptionNewAnalyticsManagerFactory(SubscriptionModule module,
			Provider<EvritoAnalyticsManager> analyticsProvider) {
		this.module = module;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public SubscriptionEventSender get() {
		// Nothing is cached here: each call asks the provider and the module again, so there is a
		// single instance only if they return one.
		return provideSubscriptionNewAnalyticsManager(module, analyticsProvider.get());
	}

	public static SubscriptionNewAnalyticsManagerFactory create(SubscriptionModule module,
			Provider<EvritoAnalyticsManager> analyticsProvider) {
		return new SubscriptionNewAnalyticsManagerFactory(module, analyticsProvider);
	}

	public static SubscriptionEventSender provideSubscriptionNewAnalyticsManager(
			SubscriptionModule instance, EvritoAnalyticsManager analyticsManager) {
		return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionNewAnalyticsManager(analyticsManager));
	}
}
