/*
 * Builds a NotificationRepository for Dagger from a Context and a NotificationFilter. Both come
 * from providers held by the factory and are handed to
 * NotificationModule.provideNotificationRepository. create wraps the three inputs, and the static
 * provide method lets component code call the module directly.
 */
package app.di2;

import android.content.Context;

import com.rentania.mpuzzle.android.market.notification.NotificationRepository;

import app.notification.filter.NotificationFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationFilter> filterProvider;

  private NotificationRepositoryFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<NotificationFilter> filterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public NotificationRepository get() {
    // Java evaluates arguments left to right, so the Context provider is called before the filter
    // provider on each get.
    return provideNotificationRepository(module, contextProvider.get(), filterProvider.get());
  }

  public static NotificationRepositoryFactory create(NotificationModule module,
      Provider<Context> contextProvider, Provider<NotificationFilter> filterProvider) {
    return new NotificationRepositoryFactory(module, contextProvider, filterProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationModule instance,
      Context context, NotificationFilter filter) {
    // A null repository from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(context, filter));
  }
}
