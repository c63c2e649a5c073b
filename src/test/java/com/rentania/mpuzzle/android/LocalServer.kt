package com.rentania.mpuzzle.android

import android.content.Context
import app.api.provider.EvritoApiModule
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.shopserver.ShopServerConfig
import com.evrito.api.xcfserver.XsfServerConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.Base64

/**
 * The program's login and shop servers, answered on this machine. A test names the answers by
 * path ([answers]); any other request gets 404, as from a server that has nothing there.
 */
object LocalServer {
    val answers = mutableMapOf<String, () -> MockResponse>()
    val requests = mutableListOf<String>()

    val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl!!.encodedPath
                    synchronized(requests) { requests.add(path) }
                    return answers[path]?.invoke() ?: MockResponse().setResponseCode(404)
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

    /**
     * The shop server's answers at a start (main screen, featured popups, summary) and the pack's
     * page (product2): the showcase's block 5 offers the pack "pack_7" of two puzzles, sold for
     * money (its store SKU) or 30 coins.
     */
    fun answerShowcasePack() {
        val none = """{"color1":"","color2":""}"""
        val pictures = (1..2).joinToString(",") {
            """{"id":$it,"preview_url":"icon$it.png","image_url":"image$it.png","position":$it,"is_vip_only":false,"name":"","description":""}"""
        }
        val pack = """{"id":7,"code":"pack_7","name":"Harbours","category_id":1,"icon_big_url":"pack_7.png","purchase_type":0,
            "price":0.0,"coins":30,"pictures_count":2,"weight":0,"level":0,"has_descriptions":false,"type":"pack","hidden":false,
            "quest":false,"is_new":false,"created_at":"2024-01-01 00:00:00","pictures":[$pictures],"label_ids":[],"subtitle":"",
            "description":"","banner_url":"","banner_gradient":$none,"bg_gradient":$none,"sku":"pack_7"}"""
        answers["/api/webshop/main_screen/"] = {
            MockResponse().setBody("""{"revision":3,"static_server":"$url","main_screen":{"id":1,"name":"main",
                "blocks":[{"type":"content","id":5}],"promo_blocks":[],"started_blocks":[],"subscription_blocks":[],
                "my_collection_blocks":[],"puzzles_blocks":[],"social_puzzles_blocks":[],"content_blocks":[{"id":5,"name":"Seaside",
                "size":1,"action":"none","content":[{"id":1,"type":"product","product":{"id":7,"code":"pack_7"}}]}]}}""")
        }
        answers["/api/webshop/featured_popups/"] = { MockResponse().setBody("""{"featured_popups":[]}""") }
        answers["/api/webshop/summary/"] = {
            MockResponse().setBody("""{"revision":3,"static_server":"$url","categories":[],"products":[$pack],"featured_blocks":[],
                "sales":[],"labels":[]}""")
        }
        answers["/api/webshop/product2/"] = {
            MockResponse().setBody("""{"product":$pack,"static_server":"$url","related_list":[]}""")
        }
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
