/*
 * Dagger factory that produces an ExitGamePresenter by calling
 * NotificationsModuleFactory.createNotificationsManager with four dependencies. create() captures
 * the module and four Providers. get() resolves them on each call and routes through the static
 * provideExitGamePresenter(), where Preconditions.checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ExitGamePresenterProviderFactory implements Factory<ExitGamePresenter> {
  private final NotificationsModuleFactory module;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<NavigationListener> navigationListenerProvider;

  private final Provider<LanviTecStaticInteractor> lanviTecStaticInteractorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private ExitGamePresenterProviderFactory(NotificationsModuleFactory module,
      Provider<NotificationController> notificationControllerProvider,
      Provider<NavigationListener> navigationListenerProvider,
      Provider<LanviTecStaticInteractor> lanviTecStaticInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.notificationControllerProvider = notificationControllerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.lanviTecStaticInteractorProvider = lanviTecStaticInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Resolves the four providers in argument order on every call, so each call asks the module for
   * a presenter again.
   */
  @Override
  public ExitGamePresenter get() {
    return provideExitGamePresenter(module, notificationControllerProvider.get(), navigationListenerProvider.get(), lanviTecStaticInteractorProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * The only way to build the factory, since the constructor is private; nothing is resolved here.
   */
  public static ExitGamePresenterProviderFactory create(NotificationsModuleFactory module,
      Provider<NotificationController> notificationControllerProvider,
      Provider<NavigationListener> navigationListenerProvider,
      Provider<LanviTecStaticInteractor> lanviTecStaticInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ExitGamePresenterProviderFactory(module, notificationControllerProvider, navigationListenerProvider, lanviTecStaticInteractorProvider, analyticsManagerProvider);
  }

  /**
   * Usable directly with ready instances; the module's object is returned as is unless it is null.
   */
  public static ExitGamePresenter provideExitGamePresenter(NotificationsModuleFactory instance,
      NotificationController notificationController, NavigationListener navigationListener, LanviTecStaticInteractor lanviTecStaticInteractor,
      AnalyticsManager analyticsManager) {
    return Preconditions.checkNotNull(instance.createNotificationsManager(notificationController, navigationListener, lanviTecStaticInteractor, analyticsManager));
  }
}
