/*
 * Builds the network clients, their configs and their interceptors, then bundles the clients into
 * one server provider and a session manager. Most methods take their dependencies as parameters,
 * so the caller decides the build order and which instances are shared. A login server has to
 * exist before the favourite server, social server, token interceptor and market id interceptor
 * are built, because each of those takes its loginSync as the callback for logging in again.
 * Credential pairs, URLs and the debug flag are read inside this class. Build, device and language
 * values come from static helpers when each method runs.
 */
package app.api.provider

import android.content.Context
import android.os.Build
import api2.Logger2
import app.api.AuthSession
import app.api.SecretStorage
import app.auth.AuthProvider
import app.auth.token.ReauthInterceptor
import app.device.ScreenUtils
import app.json.GsonProvider
import auth.LoginTokenInterceptor
import com.appsflyer.AppsFlyerLib
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.ApiSessionManager
import com.rentania.mpuzzle.android.EvritoApiManagerImpl
import com.rentania.mpuzzle.android.api.ApiLogger
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.api.LoginServerRepositoryImpl
import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.crossauth.CrossAuthStorage
import com.rentania.utils.AppInfo
import com.rentania.utils.LocalizationHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import com.evrito.api.FavouriteServer
import com.evrito.api.GameApi
import com.evrito.api.IngaServer
import com.evrito.api.LoginServer
import com.evrito.api.MaintenanceServer
import com.evrito.api.ServerProviderImpl
import com.evrito.api.SocialServer
import com.evrito.api.XsfServer
import com.evrito.api.favouriteserver.FavouriteServerImpl
import com.evrito.api.ingaserver.IngaServerImpl
import com.evrito.api.loginserver.LoginDeviceProvider
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.loginserver.LoginServerImpl
import com.evrito.api.maintenanceserver.MaintenanceServerImpl
import com.evrito.api.shopserver.ShopClient
import com.evrito.api.shopserver.ShopServerConfig
import com.evrito.api.shopserver.TokenAuthInterceptor
import com.evrito.api.socialserver.SocialServerImpl
import com.evrito.api.xcfserver.AdvertisingIdProvider
import com.evrito.api.xcfserver.DeviceIdentityStore
import com.evrito.api.xcfserver.UserRegisterDataHolder
import com.evrito.api.xcfserver.XsfDeviceConfig
import com.evrito.api.xcfserver.XsfServerConfig
import com.evrito.api.xcfserver.XsfServerImpl
import com.evrito.api.xsflogserver.XSFLogServer
import com.evrito.api.xsflogserver.XSFLogServerConfig
import com.evrito.api.xsflogserver.XSFLogServerImpl
import com.evrito.feature.remotelogger.RemoteLogger
import kotlinx.coroutines.CoroutineScope

class EvritoApiModule {

    /**
     * Defaults to false. It picks between the two credential pairs below and is passed into the
     * login and crash-log configs.
     */
    private var debugMode: Boolean = false

    /**
     * A getter, so each read checks debugMode at that moment and builds a new SecretStorage. Only
     * the favourite server uses this pair.
     */
    private val pssVersionInfo: SecretStorage
        get() {
            val (key, value) = if (debugMode) {
                "test_app-1.0" to "123"
            } else {
                "YOUR_PSS_APP_ID" to "YOUR_PSS_APP_SECRET"
            }
            return SecretStorage(key, value)
        }

    /**
     * Same selection as pssVersionInfo but with a different pair. The login and social servers use
     * it.
     */
    private val mpVersionInfo: SecretStorage
        get() {
            val (key, value) = if (debugMode) {
                "test_app-1.0" to "123"
            } else {
                "YOUR_MP_APP_ID" to "YOUR_MP_APP_SECRET"
            }
            return SecretStorage(key, value)
        }

    /**
     * Read anew on every access. This is why provideShopServerConfig passes a property reference,
     * which can be called later to get the language current at that time.
     */
    private val currentLanguage: String
        get() = LocalizationHelper.lang


    fun isDebug(): Boolean = debugMode

    /**
     * The returned interceptor gets loginSync as a function reference, so the login server must
     * already be built. provideXsfServer consumes it.
     */
    fun provideEmptyMarketIdInterceptor(
        loginServerRepository: LoginDeviceProvider,
        tokenStorage: AuthSession,
        loginServer: LoginServer
    ): LoginTokenInterceptor =
        LoginTokenInterceptor(loginServerRepository, tokenStorage, loginServer::loginSync)

    fun provideFavouriteServer(
        apiLogger: Logger2,
        loginServer: LoginServer,
        tokenStorage: AuthSession
    ): FavouriteServer {
        // Read once so the interceptor and the server get the same pair.
        val versionInfo = pssVersionInfo
        val tokenInterceptor =
            ReauthInterceptor(GsonProvider.gson, versionInfo, tokenStorage).apply {
                // Set after construction with apply, so the interceptor can call the login server
                // again when it needs to.
                loginRequestSync = loginServer::loginSync
            }
        return FavouriteServerImpl(
            "https://favourite-server.example/c2s", versionInfo, AppInfo.getBuildVersionCode(),
            apiLogger, tokenInterceptor
        )
    }

    fun provideIngaServer(logger: Logger2): IngaServer =
        IngaServerImpl("https://inga-server.example", logger)

    fun provideLoginServer(
        config: LoginServerConfig,
        repository: LoginDeviceProvider,
        logger: Logger2,
        tokenStorage: AuthSession
    ): LoginServer {
        // Read once so the login server and its interceptor share one credential pair.
        val securityStorage = mpVersionInfo
        // The interceptor is built before the server because LoginServerImpl takes it in its
        // constructor. Its login callback cannot point at the server yet.
        val interceptor =
            ReauthInterceptor(GsonProvider.gson, securityStorage, tokenStorage)
        return LoginServerImpl(
            config, repository, logger, tokenStorage,
            securityStorage, interceptor
        )
            .also {
                // This closes the cycle: once the server exists, the interceptor calls back into
                // that same server's loginSync.
                interceptor.loginRequestSync = it::loginSync
            }
    }

    fun provideLoginServerRepository(
        appContext: Context,
        settings: GameSettings,
        googleGames: AuthProvider,
        loginData: LoginDataStorage,
        registerEmailRepository: RegisterEmailRepository
    ): LoginDeviceProvider =
        LoginServerRepositoryImpl(
            appContext, settings, loginData, googleGames,
            registerEmailRepository
        )

    /**
     * Unlike the shop config, this passes the language value read once, so the server keeps
     * whatever language was current when it was built.
     */
    fun provideMaintenanceServer(logger: Logger2): MaintenanceServer =
        MaintenanceServerImpl(
            "https://game-api.example/",
            logger,
            LocalizationHelper.lang
        )

    fun provideShopServer(
        logger: Logger2,
        config: ShopServerConfig,
        tokenInterceptor: TokenAuthInterceptor,
        tokenStorage: AuthSession
    ): GameApi =
        ShopClient(config, logger, tokenInterceptor, tokenStorage)

    fun provideShopServerConfig(): ShopServerConfig {
        // Decided once when the config is built, from ScreenUtils.isTablet.
        val deviceType = if (ScreenUtils.isTablet()) "tablet" else "phone"
        return ShopServerConfig(
            serverUrl = "https://shop-server.example/",
            appVersion = AppInfo.getBuildVersionCode(),
            deviceType = deviceType,
            lang = ::currentLanguage,
            device = "android"
        )
    }

    fun provideSocialServer(
        logger: Logger2,
        tokenInterceptor: TokenAuthInterceptor,
        loginServer: LoginServer,
        tokenStorage: AuthSession
    ): SocialServer {
        // The social server's ReauthInterceptor uses the same pair the server itself is given.
        val socialVersionInfo = mpVersionInfo
        val interceptor =
            ReauthInterceptor(GsonProvider.gson, socialVersionInfo, tokenStorage).apply {
                loginRequestSync = loginServer::loginSync
            }
        // Gets two interceptors: its own ReauthInterceptor and the TokenAuthInterceptor passed in
        // by the caller.
        return SocialServerImpl(
            "https://social-server.example/", socialVersionInfo, AppInfo.getBuildVersionCode(),
            logger, tokenStorage, interceptor, tokenInterceptor
        )
    }

    /**
     * Wraps the session with loginSync as the callback used to get a token again.
     */
    fun provideTokenInterceptor(
        tokenStorage: AuthSession,
        loginServer: LoginServer
    ): TokenAuthInterceptor =
        TokenAuthInterceptor(tokenStorage, loginServer::loginSync)

    /**
     * Each call makes a new AuthSession. Many providers here take one as a parameter, so tokens
     * are shared only where the caller passes the same instance.
     */
    fun provideTokenStorage(): AuthSession = AuthSession()

    fun provideXsfAuthStorage(appContext: Context): UserRegisterDataHolder =
        CrossAuthStorage(appContext)

    fun provideXsfLogServer(
        logger: Logger2,
        deviceIdRepository: DeviceIdentityStore
    ): XSFLogServer {
        // The arguments are positional: URL, version name, the platform string, application id,
        // and then debugMode.
        val config = XSFLogServerConfig(
            "https://crash-log.example/",
            AppInfo.getBuildVersionName(),
            "googleplay",
            AppInfo.applicationId,
            debugMode
        )
        // The config is built here from debugMode and AppInfo rather than taken as a parameter.
        return XSFLogServerImpl(config, logger, deviceIdRepository)
    }

    fun provideXsfServer(
        config: XsfServerConfig,
        deviceIdRepository: DeviceIdentityStore,
        advertisingIdRepository: AdvertisingIdProvider,
        xsfAuthStorage: UserRegisterDataHolder,
        logger: Logger2,
        loginServerRepository: LoginDeviceProvider,
        marketIdInterceptor: LoginTokenInterceptor
    ): XsfServer =
        XsfServerImpl(
            config, deviceIdRepository, advertisingIdRepository, xsfAuthStorage,
            logger, loginServerRepository, marketIdInterceptor
        )

    /**
     * Takes a snapshot of device and build facts at call time. Later changes are not reflected
     * unless the config is built again.
     */
    fun provideXsfServerConfig(appContext: Context): XsfServerConfig {
        val buildVersion = AppInfo.getBuildVersionName()
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val platformVersion = Build.VERSION.RELEASE
        // Reads the AppsFlyer UID from the SDK singleton for the given context.
        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
        val deviceConfig = XsfDeviceConfig(
            model = model,
            manufacturer = manufacturer,
            platform = "googleplay",
            platformVersion = platformVersion,
            appsflyerId = appsFlyerId
        )
        // Points at the same base URL as the maintenance server.
        return XsfServerConfig(
            "https://game-api.example/",
            buildVersion,
            deviceConfig
        )
    }


    /**
     * Gathers the eight clients into one ApiServers, passing them to ServerProviderImpl in the
     * same order as the parameters.
     */
    fun provideEvritoApi(
        loginServer: LoginServer,
        shopServer: GameApi,
        favouriteServer: FavouriteServer,
        socialServer: SocialServer,
        ingaServer: IngaServer,
        maintenanceServer: MaintenanceServer,
        xsfServer: XsfServer,
        xsfLogServer: XSFLogServer
    ): ApiServers =
        ServerProviderImpl(
            loginServer,
            shopServer,
            favouriteServer,
            socialServer,
            ingaServer,
            maintenanceServer,
            xsfServer,
            xsfLogServer
        )

    /**
     * Version code, debug flag and login URL, passed by position. provideLoginServer takes the
     * result as its config.
     */
    fun provideEvritoApiConfig(): LoginServerConfig =
        LoginServerConfig(
            AppInfo.getBuildVersionCode(),
            debugMode,
            "https://login-server.example/"
        )

    /**
     * The same Logger2 is meant to be given to each server provider above. Here it combines a file
     * logger and a remote logger.
     */
    fun provideEvritoApiLogger(
        fileLogger: FileLogger,
        remoteLogger: RemoteLogger
    ): Logger2 = ApiLogger(fileLogger, remoteLogger)

    /**
     * Hands the aggregated ApiServers, together with session, storage and analytics dependencies,
     * to EvritoApiManagerImpl along with the coroutine scope it receives.
     */
    fun provideEvritoApiManager(
        scope: CoroutineScope,
        evritoApi: ApiServers,
        session: UserSession,
        loginData: LoginDataStorage,
        appDataStore: AsyncSettings,
        analyticsManager: EvritoAnalyticsManager,
        repository: RegisterEmailRepository
    ): ApiSessionManager =
        EvritoApiManagerImpl(
            scope,
            evritoApi,
            session,
            loginData,
            appDataStore,
            analyticsManager,
            repository
        )
}
