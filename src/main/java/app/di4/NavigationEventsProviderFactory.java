/*
 * Supplies a NavigationEventBus through AppModule.provideNavigationEventsProvider, which takes no
 * arguments. Each get() calls it again and nothing is cached, so sharing one bus depends on the
 * module.
 */
package app.di4;

import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationEventsProviderFactory implements Factory<NavigationEventBus> {
  private final AppModule appComponent;

  private NavigationEventsProviderFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public NavigationEventBus get() {
    return provideNavigationEventsProvider(appComponent);
  }

  public static NavigationEventsProviderFactory create(AppModule appComponent) {
    return new NavigationEventsProviderFactory(appComponent);
  }

  public static NavigationEventBus provideNavigationEventsProvider(AppModule appComponent) {
    // A null bus causes a NullPointerException here, so consumers of this factory never receive
    // null.
    return Preconditions.checkNotNullFromProvides(appComponent.provideNavigationEventsProvider());
  }
}
