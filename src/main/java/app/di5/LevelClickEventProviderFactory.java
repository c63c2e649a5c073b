/*
 * Supplies an EventSource from AppModule.provideEventSource(), which is called again on each get()
 * and never cached here.
 */
package app.di5;

import app.events.EventSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LevelClickEventProviderFactory implements Factory<EventSource> {
  private final AppModule component;

  private LevelClickEventProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public EventSource get() {
    return provideEventSource(component);
  }

  public static LevelClickEventProviderFactory create(AppModule component) {
    return new LevelClickEventProviderFactory(component);
  }

  public static EventSource provideEventSource(AppModule component) {
    // A null EventSource from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.provideEventSource());
  }

}
