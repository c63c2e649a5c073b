package app.di4;

import app.di.MainActivityComponentFactory;
import app.notification.di.LocalNotificationComponent;
import app.notification.di.LocalNotifierModule;
import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import app.heatmap.HeatmapDataSink;
import audio.MusicLogger;
import com.rentania.mpuzzle.android.MPApplication;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.sound.repository.MusicRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.UserRegisterDataHolder;
import com.evrito.feature.remotelogger.Initializable;
import debug.qa.DebugSettings2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Application-wide graph. Each accessor returns the binding for its return type, and the two
 * component methods open child graphs.
 */
public interface AppComponent {
  /**
   * Fills the application's injectable members, so it has to run before the application uses any
   * of them.
   */
  void inject(MPApplication application);

  Initializable getRemoteLogCollector();

  LevelManager getTicketsLevelManager();

  MusicRepository getMusicRepository();

  ApiSessionManager getEvritoApiManager();

  PackDownloadManager3 getDownloadManager();

  GameSettings getAppSettings();

  SocialNetwork getSocialHelper();

  GoldPackStorage getGoldPackStorage();

  LoginDataStorage getLoginData();

  AsyncSettings appDataStore();

  HeatmapDataSink getHeatmapManager();

  BehaviourConfig behaviourManager();

  /**
   * Returns a factory for child components, not a finished component.
   */
  MainActivityComponentFactory createViewModelComponent();

  UserRegisterDataHolder getXsfAuthStorage();

  ShopRepository getDataController();

  SkuPriceSubjectHolder getBillingPriceUpdateEventProvider();

  DebugSettings2 getQaSettings();

  /**
   * Each call yields a child component built with the supplied LocalNotifierModule.
   */
  LocalNotificationComponent createLocalNotificationNotifierComponent(
      LocalNotifierModule localNotifierModule);

  CoroutineScope getAppCoroutineScope();

  MusicLogger getMusicLogger();

  ApiServers getEvritoApi();

  SocialPuzzleStore getPackagesRepository();
}
