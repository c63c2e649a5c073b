/*
 * Supplies a HelpPagePresenter, the type bound under the support name, by calling the module's
 * parameterless provideSupportPresenter method. Each get() calls the module again, and a null
 * presenter throws a NullPointerException.
 */
package app.di.support;

import profile.HelpPagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportPresenterFactory implements Factory<HelpPagePresenter> {
  private final SupportModule module;

  private SupportPresenterFactory(SupportModule module) {
    this.module = module;
  }

  public static SupportPresenterFactory create(SupportModule module) {
    return new SupportPresenterFactory(module);
  }

  public static HelpPagePresenter provideSupportPresenter(SupportModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSupportPresenter());
  }

  @Override
  public HelpPagePresenter get() {
    return provideSupportPresenter(this.module);
  }
}
