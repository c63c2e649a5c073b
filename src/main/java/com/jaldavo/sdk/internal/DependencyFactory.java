/*
 * Dagger factory that supplies EventSettings from an EventModuleFactory. Every get calls the
 * module's createEventSettings again. A null result fails checkNotNull with an exception instead
 * of being returned.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DependencyFactory implements Factory<EventSettings> {
	private final EventModuleFactory module;

	private DependencyFactory(EventModuleFactory eventModuleFactory) {
		this.module = eventModuleFactory;
	}

	public static DependencyFactory create(EventModuleFactory eventModuleFactory) {
		return new DependencyFactory(eventModuleFactory);
	}

	public static EventSettings provideFromModule(EventModuleFactory module) {
		return Preconditions.checkNotNull(module.createEventSettings());
	}

	@Override
	public EventSettings get() {
		return provideFromModule(this.module);
	}
}
