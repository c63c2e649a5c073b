/*
 * Supplies TutorialSettings. On each get() it resolves an Android Context and passes it to
 * BillingModule.provideTutorialsSettings through the static helper, which throws
 * NullPointerException on a null result.
 */
package app.di;

import android.content.Context;

import com.rentania.mpuzzle.android.constansts.TutorialSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TutorialsSettingsFactory implements Factory<TutorialSettings> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  private TutorialsSettingsFactory(BillingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public TutorialSettings get() {
    // The Context is fetched fresh on every call, and the factory keeps neither the Context nor
    // the settings.
    return provideTutorialsSettings(module, contextProvider.get());
  }

  public static TutorialsSettingsFactory create(BillingModule module,
      Provider<Context> contextProvider) {
    return new TutorialsSettingsFactory(module, contextProvider);
  }

  public static TutorialSettings provideTutorialsSettings(BillingModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTutorialsSettings(context));
  }
}
