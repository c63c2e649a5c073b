/*
 * Supplies a CharityEventCongratsPresenter by passing a CharityEventManager, a SocialPuzzleStore
 * and a ShareView to CharityCongratsModule.provideCharityEventCongratsPresenter, with a null check
 * on the result. The create method stores the module and three providers without calling them.
 * Nothing is resolved until get, which asks each provider once and delegates to the static method.
 */
package app.charity;

import com.rentania.domain.CharityEventManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.presentation.ShareView;
import com.rentania.presentation.congrats.CharityEventCongratsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CongratsPresenterFactory implements Factory<CharityEventCongratsPresenter> {
  private final CharityCongratsModule module;

  private final Provider<CharityEventManager> eventProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Despite its name, this provider yields the ShareView that becomes the module's third argument.
   */
  private final Provider<ShareView> presenterProvider;

  private CongratsPresenterFactory(CharityCongratsModule module,
      Provider<CharityEventManager> eventProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<ShareView> presenterProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.databaseProvider = databaseProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CharityEventCongratsPresenter get() {
    // The providers are resolved left to right in this order: event manager, store, then
    // ShareView. This matches the module method's parameter order, and if one of them throws, the
    // module is never called.
    return provideCharityEventCongratsPresenter(module, eventProvider.get(), databaseProvider.get(), presenterProvider.get());
  }

  public static CongratsPresenterFactory create(CharityCongratsModule module,
      Provider<CharityEventManager> eventProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<ShareView> presenterProvider) {
    return new CongratsPresenterFactory(module, eventProvider, databaseProvider, presenterProvider);
  }

  public static CharityEventCongratsPresenter provideCharityEventCongratsPresenter(
      CharityCongratsModule module, CharityEventManager eventManager,
      SocialPuzzleStore databaseStore, ShareView shareHelper) {
    // A null return from the module becomes a NullPointerException here instead of being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventCongratsPresenter(eventManager, databaseStore, shareHelper));
  }
}
