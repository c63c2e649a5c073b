/*
 * Builds the SDK's network clients, interceptors, credentials and storages through factory methods
 * that keep no references to what they build, holding only the testMode flag. The login server is
 * the hub: its loginSync method is handed as a bound callback to the market-id interceptor, the
 * token authenticator and each per-server token interceptor, so it must be built before any of
 * those. The server clients are then gathered into one ServerProvider, which
 * createAppDataRepository consumes, so the provider comes after every server. Shared state such as
 * the token storage reaches each client only through the arguments the caller passes in.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.maintenanceserver.MaintenanceApi
import com.evrito.api.maintenanceserver.MaintenanceServerImpl
import app.api.SecretStorage
import com.evrito.api.XsfServer
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.xcfserver.AdvertisingIdProvider
import com.evrito.api.loginserver.LoginDeviceProvider
import com.evrito.api.socialserver.SocialServerImpl
import com.evrito.api.xsflogserver.XSFLogServer

class NetworkModule {

    // Switches credentials and server configs to the test environment
    private var testMode = false

    /**
     * Client version is passed as a lambda, so the server language is read whenever the config
     * invokes it, not fixed at build time; device type is tablet or phone from the current device
     * check.
     */
    fun createShopConfig(): ApiConfig2 = ApiConfig2(
        baseUrl = "https://puzzlestore.puzzlestudio.example/",
        clientKey = AppInfo.getClientKey(),
        deviceType = if (DeviceUtils.isTablet()) "tablet" else "phone",
        clientVersion = { LocaleStrings.getServerLang() },
        store = "android"
    )

    fun createTokenStorage(): TextFlagState {
        return TextFlagState()
    }

    fun createHostUrlsStorage(): HostUrlStore {
        return HostUrlsHolder()
    }

    fun createXsfAuthStorage(appContext: Context): StateHolder3 {
        return XsfAuthStorageImpl(appContext)
    }

    fun createMarketIdInterceptor(loginServerRepository: LoginDeviceProvider,
                                  tokenStorage: TextFlagState,
                                  loginServer: ConfigResult): MarketIdInterceptor {
        // The bound reference ties this interceptor to that specific login server instance, so the
        // server has to exist before this is called.
        return MarketIdInterceptor(loginServerRepository, tokenStorage,  loginServer::loginSync)
    }

    /**
     * useBetaServer follows testMode, so flipping that flag switches login to the beta server
     * while keeping the same client key and base URL.
     */
    fun createLoginServerConfig(): LoginServerConfig {
        val config = LoginServerConfig(
            clientKey = AppInfo.getClientKey(),
            useBetaServer = testMode,
            baseUrl = "https://pls.puzzlestudio.example/"
        )
        return config
    }

    fun createLoginServerRepository(appContext: Context,
                                    settings: GameSettings,
                                    googleGames: GoogleGamesService,
                                    loginData: DevicePreferences,
                                    registerEmailRepository: AccountStorage): LoginDeviceProvider {
        // Argument order differs from the parameter list: loginData goes before googleGames in
        // this constructor call.
        return SessionRepositoryImpl(
            appContext,
            settings,
            loginData,
            googleGames,
            registerEmailRepository)
    }

    fun createLoginServer(config: LoginServerConfig,
                          repository: LoginDeviceProvider,
                          logger: Logger15,
                          tokenStorage: TextFlagState): ConfigResult {
        // Login uses the MP credential pair, as the social server does; only the favourite server
        // uses the PSS pair.
        val pssCredentials = createMpCredentials()
        val tokenInterceptor = TokenAuthInterceptor(GsonFactory.createGson(), pssCredentials, tokenStorage)
        val loginServer = ConfigInputD(
            config,
            repository,
            logger,
            tokenStorage,
            pssCredentials,
            tokenInterceptor
        )
        // Closes a cycle: ConfigInputD needed the interceptor at construction, so the interceptor
        // only receives the server's loginSync now, and until this line it has no login callback.
        tokenInterceptor.setLoginRequestSync(loginServer::loginSync)
        return loginServer
    }

    fun createFavouriteServer(
        apiLogger: Logger15,
        loginServer: ConfigResult,
        tokenStorage: TextFlagState
    ): ConsentApi {
        // Unlike login and social, this client authenticates with the PSS credentials, and it gets
        // its own interceptor whose login callback still goes to the shared login server.
        val pssCredentials = createPssCredentials()
        val pssTokenInterceptor = TokenAuthInterceptor(GsonFactory.createGson(), pssCredentials, tokenStorage)
        pssTokenInterceptor.setLoginRequestSync(loginServer::loginSync)

        return FavouriteServerClient(
            baseUrl = "https://pss.puzzlestudio.example/c2s",
            pssCredentials = pssCredentials,
            clientKey = AppInfo.getClientKey(),
            apiLogger = apiLogger,
            pssTokenInterceptor = pssTokenInterceptor
        )
    }

    /**
     * Builds a TokenAuthenticator, not a TokenAuthInterceptor: it works from token storage plus
     * the login callback alone, with no credentials or Gson.
     */
    fun createTokenInterceptor(tokenStorage: TextFlagState,
                               loginServer: ConfigResult): TokenAuthenticator =
        TokenAuthenticator(tokenStorage, loginServer::loginSync)

    fun createShopServer(
        logger: Logger15,
        config: ApiConfig2,
        tokenInterceptor: TokenAuthenticator,
        tokenStorage: TextFlagState
    ): GameApi = ShopServerImpl(  config, logger, tokenInterceptor, tokenStorage)

    /**
     * Takes the ServerProvider from createServerProvider, so it can only be built after every
     * server client exists.
     */
    fun createAppDataRepository(
        scope: CoroutineScope,
        evritoApi: ServerProvider,
        session: Settings2,
        loginData: DevicePreferences,
        appDataStore: AsyncSettings,
        analyticsManager: AnalyticsManager,
        repository: AccountStorage,
    ): AppDataRepository {
        return AppDataRepositoryImpl(
            scope,
            evritoApi,
            session,
            loginData,
            appDataStore,
            analyticsManager,
            repository,
        )
    }

    fun createSocialServer(
        logger: Logger15,
        tokenInterceptor: TokenAuthenticator,
        loginServer: ConfigResult,
        tokenStorage: TextFlagState
    ): PuzzleApi {
        // The social server gets two token helpers: the shared TokenAuthenticator passed in, and a
        // fresh TokenAuthInterceptor built here with MP credentials and the login server's
        // callback.
        val pssCredentials = createMpCredentials()
        val pssTokenAuthInterceptor = TokenAuthInterceptor(GsonFactory.createGson(), pssCredentials, tokenStorage)
        pssTokenAuthInterceptor.setLoginRequestSync(loginServer::loginSync)
        return SocialServerImpl(
            baseUrl = "https://pfls.puzzlestudio.example/",
            pssCredentials = pssCredentials,
            clientKey = AppInfo.getClientKey(),
            apiLogger = logger,
            tokenStorage = tokenStorage,
            pssTokenInterceptor = pssTokenAuthInterceptor,
            tokenInterceptor = tokenInterceptor
        )
    }

    /**
     * The server language is evaluated once here and passed as a fixed value, unlike the lambda in
     * the shop config.
     */
    fun createMaintenanceServer(logger: Logger15): MaintenanceApi {
        return MaintenanceServerImpl(
            "https://mjp.gamesapi.example/",
            logger,
            LocaleStrings.getServerLang()
        )
    }

    /**
     * Device fields are read from android.os.Build at call time, the os field is the fixed string
     * googleplay, and afId is the AppsFlyer UID for the given context.
     */
    fun createXsfConfig(appContext: Context): SdkConfig {
        return SdkConfig(
            baseUrl = "https://mjp.gamesapi.example/",
            clientKey = AppInfo.getXsfClientKey(),
            deviceConfig = XsfDeviceConfig(
                deviceModel = Build.MODEL,
                deviceBrand = Build.MANUFACTURER,
                os = "googleplay",
                osVer = Build.VERSION.RELEASE,
                afId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
            )
        )
    }

    fun createXsfServer(
        config: SdkConfig,
        deviceIdRepository: DeviceIdSource,
        advertisingIdRepository: AdvertisingIdProvider,
        xsfAuthStorage: StateHolder3,
        logger: Logger15,
        loginServerRepository: LoginDeviceProvider,
        marketIdInterceptor: MarketIdInterceptor,
        hostUrlsInterceptor: HostUrlsInterceptor,
        xsfBootstrapInterceptor: SharedMarker
    ): XsfServer {
        // Pure pass-through; marketIdInterceptor wraps the login server's loginSync and the
        // bootstrap interceptor comes from createXsfBootstrapInterceptor, so both must be built
        // first.
        return XsfServerImpl(
            config,
            deviceIdRepository,
            advertisingIdRepository,
            xsfAuthStorage,
            logger,
            loginServerRepository,
            marketIdInterceptor,
            hostUrlsInterceptor,
            xsfBootstrapInterceptor
        )
    }

    /**
     * With testMode on, this and createPssCredentials return the same test pair, so MP and PSS
     * clients share one identity in the test environment.
     */
    private fun createMpCredentials(): SecretStorage = SecretStorage(
        if (testMode) "TEST_APP_ID" else "MP_APP_ID",
        if (testMode) "TEST_APP_SECRET" else "MP_APP_SECRET"
    )

    private fun createPssCredentials(): SecretStorage = SecretStorage(
        if (testMode) "TEST_APP_ID" else "PSS_APP_ID",
        if (testMode) "TEST_APP_SECRET" else "PSS_APP_SECRET"
    )

    /**
     * Combines a local file logger and a remote logger into the single Logger15 that every server
     * factory here takes.
     */
    fun createLogger(fileLogger: FileLogger, remoteLogger: Logger9): Logger15 {
        return ApiLogger(
            fileLogger = fileLogger,
            serviceLogger = remoteLogger
        )
    }

    fun createXsfAuth(xsfServer: XsfServer,
                      hostUrlsStorage: HostUrlStore): SuspendableAction {
        // Wraps the XSF server as authApi together with the host URL storage; callers see the
        // result only as a SuspendableAction.
        val hostUrlsRepository = HostUrlsRepository(
            authApi = xsfServer,
            hostUrlsStorage = hostUrlsStorage
        )
        return hostUrlsRepository
    }

    fun createXsfLogServer(
        logger: Logger15,
        deviceIdRepository: DeviceIdSource,
        hostUrlsInterceptor: HostUrlsInterceptor
    ): XSFLogServer {
        // OS version comes from AppInfo.getOsVersion, whereas createXsfConfig reads
        // Build.VERSION.RELEASE; beta use follows testMode, which the main XSF config does not
        // take.
        return XsfLogServerImpl(
            config = XsfLogConfig(
                baseUrl = "https://mjp-crash.gamesapi.example/",
                clientKey = AppInfo.getXsfClientKey(),
                os = "googleplay",
                osVer = AppInfo.getOsVersion(),
                useBetaServer = testMode
            ),
            apiLogger = logger,
            deviceIdRepository = deviceIdRepository,
            hostUrlsInterceptor = hostUrlsInterceptor
        )
    }

    fun createIngaServer(
        logger: Logger15,
        hostUrlsInterceptor: HostUrlsInterceptor
    ): EventReporter {
        return IngaServerImpl(
            baseUrl = "https://inga-api.gamesapi.example",
            apiLogger = logger,
            hostUrlsInterceptor = hostUrlsInterceptor
        )
    }

    fun createXsfBootstrapInterceptor(logger: Logger15): SharedMarker {
        // The MirrorFallbackInterceptor built here is the SharedMarker that createXsfServer takes
        // as its last argument, with its own fixed base address.
        return MirrorFallbackInterceptor(
            "https://rs.mjp.gamesapi.example/",
            logger
        )
    }

    fun createServerProvider(
        loginServer: ConfigResult,
        shopServer: GameApi,
        favouriteServer: ConsentApi,
        socialServer: PuzzleApi,
        ingaServer: EventReporter,
        maintenanceServer: MaintenanceApi,
        xsfServer: XsfServer,
        xsfLogServer: XSFLogServer
    ): ServerProvider {
        // Argument order matches the constructor one to one, so adding a server means changing
        // both this signature and this call.
        return ServerProviderImpl(
            loginServer,
            shopServer,
            favouriteServer,
            socialServer,
            ingaServer,
            maintenanceServer,
            xsfServer,
            xsfLogServer
        )
    }
}
