/*
 * Manual wiring of every API client against test endpoints. One AuthSession and one
 * ApiSettingsStore are built and handed to the login, shop, social and Xsf clients. Each
 * interceptor that re-authenticates is pointed back at loginServerImpl::loginSync, so an expired
 * session on any server goes through the login server. All clients are gathered into a
 * ServerProviderImpl, the login server gets its app-running callback, and main then sleeps so the
 * process stays alive for two minutes.
 */
package com.evrito.api

import api2.ConsoleLogger
import app.api.AuthSession
import app.api.SecretStorage
import app.auth.token.ReauthInterceptor
import app.json.GsonProvider
import auth.LoginTokenInterceptor
import com.evrito.api.favouriteserver.FavouriteServerImpl
import com.evrito.api.ingaserver.IngaServerImpl
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.loginserver.LoginServerImpl
import com.evrito.api.maintenanceserver.MaintenanceServerImpl
import com.evrito.api.shopserver.ShopClient
import com.evrito.api.shopserver.ShopServerConfig
import com.evrito.api.shopserver.TokenAuthInterceptor
import com.evrito.api.socialserver.SocialServerImpl
import com.evrito.api.xcfserver.TestAdvertisingIdProvider
import com.evrito.api.xcfserver.XsfDeviceConfig
import com.evrito.api.xcfserver.XsfServerConfig
import com.evrito.api.xcfserver.XsfServerImpl
import com.evrito.api.xcfserver.XsfUserRegisterData
import com.evrito.api.xsflogserver.XSFLogServerConfig
import com.evrito.api.xsflogserver.XSFLogServerImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

/**
 *  Manual test setup wiring all API servers together
 *
 **/

private val isTablet = false

/**
 * One console logger is passed to every server client below.
 */
val logger = ConsoleLogger()

/**
 * SupervisorJob means a failing child coroutine does not cancel its siblings or the scope.
 */
val coroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)


/**
 * Passed to both LoginServerConfig and XSFLogServerConfig.
 */
val isDebug = true

/**
 * Reaches the servers only through ApiSettingsStore.
 */
val loginType = LoginType.ANON

/**
 * Always reports true here; it becomes the login server's appRunningCallback at the end of main.
 */
private fun isAppRunning(): Boolean {
    return true; // return app running status
}

/**
 * Each URL goes to exactly one server constructor in main; the shop and maintenance servers share
 * the same host.
 */
private val loginServerUrl = "https://testpls.example/"
private val shopServerUrl = "https://testiws.example/"
private val favouriteServerUrl = "https://testpss.example/c2s"
private val socialServerUrl = "https://testpfls.example/"
private val ingaServerUrl = "https://inga-api-test.example"
private val maintenanceServerUrl = "https://testiws.example/"
private val xcfServerUrl = "https://mjp.appdev02.example/ "
private val xsfLogServerUrl = "https://mjp.appdev02.example/ "

/**
 * Used only by the Xsf log server config.
 */
private val packageName = "com.example.puzzle.gp"

// LoginServer
private val appVersionCode = 527
/**
 * The shop server gets this through getLanguage, while the maintenance server is given its own
 * "ru" literal.
 */
private val language = "ru"

/**
 * Handed to ShopServerConfig as a function reference rather than as a string value.
 */
private fun getLanguage() = language

// shop server
private val deviceType = if (isTablet) "tablet" else "phone"

/**
 * Shared by the login server, its re-auth interceptor and the social server.
 */
val loginServerSecretStorage = SecretStorage("test_app-1.0", "123")
/**
 * Built with the same arguments as the login storage but kept as a separate instance, used only by
 * the favourite server and its interceptor.
 */
val favoriteServerSecretStorage = SecretStorage(
    "test_app-1.0", "123"
)

fun main(args: Array<String>) {
    // The single session every authenticating client and interceptor reads and updates.
    val authSession = AuthSession()

    // The version, install id, device model and OS version here are written again as literals in
    // XsfServerConfig; they are not shared.
    val apiSettingsStore = ApiSettingsStore(
        "android",
        "6.2.5",
        "1616510566653-6988704190764756398",
        "samsung SM-G973F",
        "11",
        123456,
        loginType
    );

    // appVersionCode is the integer 527, while the Xsf configs take the version name "6.2.5".
    val loginServerConfig =
        LoginServerConfig(appVersionCode, isDebug, loginServerUrl)

    // shared by the login server and the social server
    val loginReAuthInterceptor = ReauthInterceptor(
        gson = GsonProvider.gson,
        authSession = authSession,
        secretStorage = loginServerSecretStorage
    )

    val loginServerImpl = LoginServerImpl(
        serverConfig = loginServerConfig,
        apiSettingsStore = apiSettingsStore,
        logger = logger,
        authSession = authSession,
        loginServerSecretStorage = loginServerSecretStorage,
        reAuthInterceptor = loginReAuthInterceptor
    )

    // The interceptor has to exist before LoginServerImpl, which takes it in its constructor, so
    // its login callback can only be set afterwards; until then it has no login call to use.
    loginReAuthInterceptor.loginRequestSync = loginServerImpl::loginSync

    val loginFavoriteAuthInterceptor =
        ReauthInterceptor(
            gson = GsonProvider.gson,
            authSession = authSession,
            secretStorage = favoriteServerSecretStorage
        ).also {
            // Same late binding as the login interceptor, but this one signs with the favourite
            // server's storage.
            it.loginRequestSync = loginServerImpl::loginSync
        }

    // One instance is shared by the shop client and the social server, and both fall back to the
    // same loginSync.
    val tokenAuthInterceptor =
        TokenAuthInterceptor(authSession, loginServerImpl::loginSync)

    // shop server
    val shopServerConfig = ShopServerConfig(
        shopServerUrl, appVersionCode, deviceType, ::getLanguage, "android"
    )

    val shopClient = ShopClient(
        shopServerConfig,
        logger = logger,
        myInterceptor = tokenAuthInterceptor,
        authSession = authSession
    )

    // favorite

    val favoriteServer = FavouriteServerImpl(
        url = favouriteServerUrl,
        secretStorage = favoriteServerSecretStorage,
        appVersionCode = appVersionCode,
        logger = logger,
        reAuthInterceptor = loginFavoriteAuthInterceptor
    )

    // social server

    val socialServer = SocialServerImpl(
        url = socialServerUrl,
        loginServerSecretStorage,
        appVersionCode,
        logger,
        authSession,
        loginReAuthInterceptor,
        tokenAuthInterceptor
    )

    // inga server

    val ingaServer =
        IngaServerImpl(
            url = ingaServerUrl,
            logger = logger
        )

    // The language is fixed here rather than read through getLanguage.
    val maintenanceServer = MaintenanceServerImpl(
        url = maintenanceServerUrl,
        logger = logger,
        lang = "ru"
    )

    // xfs user server

    // sample mock class implemented for testing
    val myDeviceInfoProvider = FixedDeviceInfo()

    // sample mock class implemented for testing
    val advertisingIdProvider = TestAdvertisingIdProvider()

    // runBlocking holds main until the device id is returned, because main is not a coroutine.
    val deviceId = runBlocking { myDeviceInfoProvider.getDeviceId() }

    // The same device id is passed for both constructor arguments.
    val userRegisterDataImpl = XsfUserRegisterData(
        deviceId,
        deviceId
    )

    val userRegisterHolder = UserRegisterHolder(
        userRegisterDataImpl,
    )

    val xsfServerConfig = XsfServerConfig(
        url = xcfServerUrl,
        appVersionName = "6.2.5",
        deviceConfig = XsfDeviceConfig(
            deviceModel = "samsung SM-G973F",
            deviceFriendlyName = "samsung SM-G973F",
            os = "android",
            osVersion = "11",
            installId = "1616510566653-6988704190764756398"
        )
    )

    // The Xsf server uses its own LoginTokenInterceptor, built from the shared settings store and
    // session, and still re-logs in through loginSync.
    val xsfServer = XsfServerImpl(
        serverConfig = xsfServerConfig,
        deviceInfoRepository = myDeviceInfoProvider,
        advertisingInfoProvider = advertisingIdProvider,
        userRegisterHolder = userRegisterHolder,
        logger = logger,
        apiSettingsStore = apiSettingsStore,
        loginTokenInterceptor = LoginTokenInterceptor(
            apiSettingsStore = apiSettingsStore,
            authSession = authSession,
            loginServerSync = loginServerImpl::loginSync
        )
    )

    // xfs log server

    val xsfLogServerConfig = XSFLogServerConfig(
        url = xsfLogServerUrl,
        appVersionCode = "6.2.5",
        os = "android",
        packageName = packageName,
        debug = isDebug
    )

    // Reuses the same device info provider as the Xsf server.
    val xsfLogServer = XSFLogServerImpl(
        xsfLogServerConfig,
        logger,
        myDeviceInfoProvider,
    )

    // api managers

    val serverProvider = ServerProviderImpl(
        loginServer = loginServerImpl,
        shopServer = shopClient,
        favouriteServer = favoriteServer,
        socialServer = socialServer,
        ingaServer = ingaServer,
        maintenanceServer = maintenanceServer,
        xsfServer = xsfServer,
        xsfLogServer = xsfLogServer
    )

    // The callback is set through the provider after construction, so the login server has no
    // callback until this line runs.
    serverProvider.loginServer.appRunningCallback = {
        isAppRunning()
    }

    // Holds main open for two minutes after the wiring is done.
    Thread.sleep(TimeUnit.MINUTES.toMillis(2))
}
