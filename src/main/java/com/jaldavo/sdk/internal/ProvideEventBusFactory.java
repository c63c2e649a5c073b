/*
 * Supplies EventBus3 instances from a ClientModule. create() stores the module, and get() or the
 * static provideInstance() call eventBus() on it and reject a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideEventBusFactory implements Factory<EventBus3> {
  private final ClientModule provider;

  private ProvideEventBusFactory(ClientModule provider) {
    this.provider = provider;
  }

  @Override
  public EventBus3 get() {
    return provideInstance(provider);
  }

  public static ProvideEventBusFactory create(ClientModule provider) {
    return new ProvideEventBusFactory(provider);
  }

  public static EventBus3 provideInstance(ClientModule provider) {
    return Preconditions.checkNotNull(provider.eventBus());
  }
}
