/*
 * Produces EventReporter values by asking NetworkModule.createEventReporter for one, passing it
 * the Logger15 and HostUrlsInterceptor taken from their providers. get resolves both providers on
 * every call and routes through the static eventReporter method, which refuses a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class EventReporterFactory implements Factory<EventReporter> {
  private final NetworkModule module;

  private final Provider<Logger15> logger15Provider;

  private final Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider;

  private EventReporterFactory(NetworkModule module, Provider<Logger15> logger15Provider,
      Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider) {
    this.module = module;
    this.logger15Provider = logger15Provider;
    this.hostUrlsInterceptorProvider = hostUrlsInterceptorProvider;
  }

  @Override
  public EventReporter get() {
    // The providers are read at call time, not at construction, so the factory itself holds only
    // providers and the module.
    return eventReporter(module, logger15Provider.get(), hostUrlsInterceptorProvider.get());
  }

  public static EventReporterFactory create(NetworkModule module,
      Provider<Logger15> logger15Provider,
      Provider<HostUrlsInterceptor> hostUrlsInterceptorProvider) {
    return new EventReporterFactory(module, logger15Provider, hostUrlsInterceptorProvider);
  }

  public static EventReporter eventReporter(NetworkModule instance, Logger15 logger15,
      HostUrlsInterceptor hostUrlsInterceptor) {
    // The value passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.createEventReporter(logger15, hostUrlsInterceptor));
  }
}
