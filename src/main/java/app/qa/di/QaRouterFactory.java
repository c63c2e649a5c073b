/*
 * Produces a QaDialogsView by passing an AppNavigator to QaModule.provideQaRouter.
 * QaPresenterFactory takes that view as one of its inputs. The navigator is fetched only when
 * get() runs, and again on every call.
 */
package app.qa.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.qa.QaDialogsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QaRouterFactory implements Factory<QaDialogsView> {
  private final QaModule component;

  private final Provider<AppNavigator> routerProvider;

  private QaRouterFactory(QaModule component, Provider<AppNavigator> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  @Override
  public QaDialogsView get() {
    return provideQaRouter(component, routerProvider.get());
  }

  public static QaRouterFactory create(QaModule component, Provider<AppNavigator> routerProvider) {
    return new QaRouterFactory(component, routerProvider);
  }

  /**
   * Static form for callers that already hold an AppNavigator. A null from the module throws
   * NullPointerException.
   */
  public static QaDialogsView provideQaRouter(QaModule instance, AppNavigator router) {
    return Preconditions.checkNotNullFromProvides(instance.provideQaRouter(router));
  }
}
