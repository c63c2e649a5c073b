/*
 * Builds the presenter for the BelviBex screen as a Dagger factory that keeps the module and one
 * provider per dependency. Each get() call asks every provider for a value and hands all nine, in
 * the module's parameter order, to the module's provideBelviBexPresenter method. The constructor
 * is private, so instances come from the static create method. The static provideBelviBexPresenter
 * also lets callers pass ready dependencies directly. Both routes end in checkNotNullFromProvides,
 * so a null result from the module becomes an exception instead of a null screen view.
 */
package app.di.belvibex;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.device.DeviceInfo;

import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexScreenView;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.offerssystem.domain.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BelviBexPresenterFactory implements Factory<BelviBexScreenView> {
  /**
   * Module whose provideBelviBexPresenter method builds the presenter; this factory only gathers
   * its arguments and calls it.
   */
  private final BelviBexModule component;

  /**
   * Providers are stored unresolved and only asked for values inside get(), so each presenter
   * request resolves its dependencies at that moment.
   */
  private final Provider<BelviBexNavigator> dialogProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<AdPolicy> adProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<FeedPuzzleHelper> socialProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<LoadProductPictureWithAnalytics> downloaderProvider;

  private final Provider<GameModelFactory> settingsProvider;

  private final Provider<DeviceInfo> soundProvider;

  private BelviBexPresenterFactory(BelviBexModule component,
      Provider<BelviBexNavigator> dialogProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<AdPolicy> adProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<FeedPuzzleHelper> socialProvider, Provider<OffersManager> offersProvider,
      Provider<LoadProductPictureWithAnalytics> downloaderProvider,
      Provider<GameModelFactory> settingsProvider, Provider<DeviceInfo> soundProvider) {
    this.component = component;
    this.dialogProvider = dialogProvider;
    this.databaseProvider = databaseProvider;
    this.adProvider = adProvider;
    this.analyticsProvider = analyticsProvider;
    this.socialProvider = socialProvider;
    this.offersProvider = offersProvider;
    this.downloaderProvider = downloaderProvider;
    this.settingsProvider = settingsProvider;
    this.soundProvider = soundProvider;
  }

  @Override
  public BelviBexScreenView get() {
    // Every call resolves all nine providers again before building, so nothing is cached in the
    // factory itself.
    return provideBelviBexPresenter(component, dialogProvider.get(), databaseProvider.get(),
        adProvider.get(), analyticsProvider.get(), socialProvider.get(), offersProvider.get(),
        downloaderProvider.get(), settingsProvider.get(), soundProvider.get());
  }

  /**
   * Only stores the module and providers; none of the providers is called until get().
   */
  public static BelviBexPresenterFactory create(BelviBexModule component,
      Provider<BelviBexNavigator> dialogProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<AdPolicy> adProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<FeedPuzzleHelper> socialProvider, Provider<OffersManager> offersProvider,
      Provider<LoadProductPictureWithAnalytics> downloaderProvider,
      Provider<GameModelFactory> settingsProvider, Provider<DeviceInfo> soundProvider) {
    return new BelviBexPresenterFactory(component, dialogProvider, databaseProvider, adProvider, analyticsProvider, socialProvider, offersProvider, downloaderProvider, settingsProvider, soundProvider);
  }

  public static BelviBexScreenView provideBelviBexPresenter(BelviBexModule instance,
      BelviBexNavigator dialog, SocialPuzzleStore database, AdPolicy ad,
      EvritoAnalyticsManager analytics, FeedPuzzleHelper social, OffersManager offers,
      LoadProductPictureWithAnalytics downloader, GameModelFactory settings, DeviceInfo sound) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null and
    // otherwise returns the module's presenter unchanged.
    return checkNotNullFromProvides(instance.provideBelviBexPresenter(dialog, database, ad, analytics, social, offers, downloader, settings, sound));
  }
}
