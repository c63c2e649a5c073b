/*
 * Dagger members injector that fills the presenter and scheduler fields of a
 * LocalNotificationBroadcastReceiver. create wraps the two providers, and injectMembers asks each
 * provider for an instance at call time and passes it to a static setter that writes the field
 * directly. Because the setters assign the fields from this class, those receiver fields must not
 * be private.
 */
package com.rentania.mpuzzle.android.user.notification.notifier;

import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalNotificationBroadcastReceiver_MembersInjector implements MembersInjector<LocalNotificationBroadcastReceiver> {
  private final Provider<LocalNotificationNotifierPresenter> presenter;

  private final Provider<LocalNotificationScheduler> scheduler;

  /**
   * Private, so instances come only from create.
   */
  private LocalNotificationBroadcastReceiver_MembersInjector(
      Provider<LocalNotificationNotifierPresenter> presenter,
      Provider<LocalNotificationScheduler> scheduler) {
    this.presenter = presenter;
    this.scheduler = scheduler;
  }

  @Override
  public void injectMembers(LocalNotificationBroadcastReceiver instance) {
    // The presenter is set before the scheduler, and get() is called again on every injection, so
    // whether receivers share instances depends on how the providers are scoped.
    injectLocalNotificationNotifierPresenter(instance, presenter.get());
    injectLocalNotificationScheduler(instance, scheduler.get());
  }

  public static MembersInjector<LocalNotificationBroadcastReceiver> create(
      Provider<LocalNotificationNotifierPresenter> presenter,
      Provider<LocalNotificationScheduler> scheduler) {
    return new LocalNotificationBroadcastReceiver_MembersInjector(presenter, scheduler);
  }

  public static void injectLocalNotificationNotifierPresenter(
      LocalNotificationBroadcastReceiver instance,
      LocalNotificationNotifierPresenter localNotificationNotifierPresenter) {
    instance.localNotificationNotifierPresenter = localNotificationNotifierPresenter;
  }

  public static void injectLocalNotificationScheduler(
      LocalNotificationBroadcastReceiver instance, LocalNotificationScheduler localNotificationScheduler) {
    instance.localNotificationScheduler = localNotificationScheduler;
  }
}
