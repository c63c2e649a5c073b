package com.rentania.mpuzzle.android

import android.content.Context
import app.api.provider.EvritoApiModule
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.shopserver.ShopServerConfig
import com.evrito.api.xcfserver.XsfServerConfig
import com.ice.tar.TarEntry
import com.ice.tar.TarOutputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.ByteArrayOutputStream
import java.util.Base64

/**
 * The program's login and shop servers, answered on this machine. A test names the answers by
 * path ([answers]); any other request gets 404, as from a server that has nothing there.
 * The start's requests whose callers read an answer have the plainest one they parse: no static
 * hosts, no assembled puzzles.
 */
object LocalServer {
    val answers = mutableMapOf<String, () -> MockResponse>(
        "/api/static_hosts/" to { MockResponse().setBody("""{"hosts":[]}""") },
        "/api/user/assembled_puzzle/get/" to { MockResponse().setBody("""{"puzzles":[]}""") },
    )
    /** The xsf server's answers (it takes every request at "/event"), by the request's name in its body, e.g. "in.get_leaderboard_group". */
    val events = mutableMapOf<String, () -> MockResponse>()
    val requests = mutableListOf<String>()

    val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    synchronized(requests) { requests.add(path) }
                    val body = request.body.clone().readUtf8()
                    val event = events.keys.firstOrNull { "\"$it\"" in body }?.let { events[it] }
                    return (event ?: answers[path])?.invoke() ?: MockResponse().setResponseCode(404)
                }
            }
            start()
        }
    }

    val url: String get() = server.url("/").toString()

    /** Where a test answers the xsf server itself, set before the application is made; unset, that server stays the program's own. */
    var xsfUrl: String? = null

    /** The login server's answer to the device login: a token that names this server as its host. */
    fun answerLogin() {
        val token = "0000000000000" + Base64.getEncoder().encodeToString("1|url:$url|0".toByteArray())
        answers["/app/"] = {
            MockResponse().setBody("""{"status":"ok","salt":"0","returns":[{"status":"ok","command":"login","return":
                {"token":"$token","network":"device","key":"k","main":true,"puzzles_market_id":"7","xid":"7"}}]}""")
        }
    }

    /** A pack archive as the shop's static server holds it: name, icon and one folder per puzzle. */
    fun packArchive(puzzles: Int): ByteArray {
        val assets = RuntimeEnvironment.getApplication().assets
        val bytes = ByteArrayOutputStream()
        TarOutputStream(bytes).use { tar ->
            fun put(name: String, asset: String?) {
                val data = asset?.let { assets.open("pk/tutorial/$it").readBytes() }
                tar.putNextEntry(TarEntry(name).apply { if (data != null) size = data.size.toLong() })
                data?.let(tar::write)
                tar.closeEntry()
            }
            put("name", "name")
            put("icon.png", "icon.png")
            for (n in 1..puzzles) {
                put("$n/", null)
                put("$n/icon.png", "1/icon.png")
                put("$n/image.png", "1/image.png")
            }
        }
        return bytes.toByteArray()
    }
}

/**
 * Points the program's server hosts (the login and shop server configs that EvritoApiModule
 * provides) at [LocalServer], and the xsf server's at [LocalServer.xsfUrl] where a test sets it.
 * Apply with `instrumentedPackages = ["app.api.provider"]`.
 */
@Implements(EvritoApiModule::class)
class ShadowServerHosts {
    @RealObject
    private lateinit var module: EvritoApiModule

    @Implementation
    fun provideShopServerConfig(): ShopServerConfig =
        reflector(Module::class.java, module).provideShopServerConfig().copy(serverUrl = LocalServer.url)

    @Implementation
    fun provideEvritoApiConfig(): LoginServerConfig =
        reflector(Module::class.java, module).provideEvritoApiConfig().copy(loginServerUrl = LocalServer.url)

    @Implementation
    fun provideXsfServerConfig(appContext: Context): XsfServerConfig =
        reflector(Module::class.java, module).provideXsfServerConfig(appContext)
            .let { config -> LocalServer.xsfUrl?.let { config.copy(serverUrl = it) } ?: config }

    @ForType(EvritoApiModule::class)
    interface Module {
        @Direct
        fun provideShopServerConfig(): ShopServerConfig

        @Direct
        fun provideEvritoApiConfig(): LoginServerConfig

        @Direct
        fun provideXsfServerConfig(appContext: Context): XsfServerConfig
    }
}
