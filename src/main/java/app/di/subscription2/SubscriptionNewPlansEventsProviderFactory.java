/*
 * Dagger factory for the PlansEventChannel. It takes no input besides SubscriptionModule, so each
 * get() just calls the module's provide method and fails with NullPointerException if that returns
 * null. Whether callers share one channel depends on the module or on scoping outside this
 * factory.
 */
package app.di.subscription2;

import com.rentania.presentation.plans.PlansEventChannel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionNewPlansEventsProviderFactory implements Factory<PlansEventChannel> {
	private final SubscriptionModule module;

	private SubscriptionNewPlansEventsProviderFactory(SubscriptionModule module) {
		this.module = module;
	}

	@Override
	public PlansEventChannel get() {
		return provideSubscriptionNewPlansEventsProvider(module);
	}

	public static SubscriptionNewPlansEventsProviderFactory create(SubscriptionModule module) {
		return new SubscriptionNewPlansEventsProviderFactory(module);
	}

	public static PlansEventChannel provideSubscriptionNewPlansEventsProvider(
			SubscriptionModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionNewPlansEventsProvider());
	}
}
