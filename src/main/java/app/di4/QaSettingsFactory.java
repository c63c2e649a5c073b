/*
 * Supplies a DebugSettings2 built from a Context by AppModule.createBannerRequester. The context
 * provider is resolved on every get(), and a null result from the module throws
 * NullPointerException.
 */
package app.di4;

import android.content.Context;
import debug.qa.DebugSettings2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QaSettingsFactory implements Factory<DebugSettings2> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  private QaSettingsFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugSettings2 get() {
    return provideQaSettings(component, contextProvider.get());
  }

  public static QaSettingsFactory create(AppModule component, Provider<Context> contextProvider) {
    return new QaSettingsFactory(component, contextProvider);
  }

  public static DebugSettings2 provideQaSettings(AppModule component, Context context) {
    // The module method invoked is createBannerRequester, which takes only the Context. Its return
    // type must be assignable to DebugSettings2 for this to compile.
    return Preconditions.checkNotNullFromProvides(component.createBannerRequester(context));
  }
}
