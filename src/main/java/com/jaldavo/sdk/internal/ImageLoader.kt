/*
 * Declares an image loader with a memory cache, request defaults and a component registry, plus a
 * Builder that assembles the real loader. The Builder starts from library defaults and the
 * application context. build() fills every unset dependency with a default before passing them all
 * to RealImageLoader.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import coil.memory.MemoryCache
import retrofit2.Call

interface ImageLoader {
    val memoryCache: MemoryCache?
    val defaults: RequestDefaults
    val components: ComponentRegistry
    suspend fun executeSuspend(request: ImageRequest): DrawableResource?
    fun execute(request: ImageRequest): Disposable

    class Builder(context: Context) {
        private val context: Context
        private var defaults: RequestDefaults
        private var memoryCacheFactory: Lazy<MemoryCache>? = null
        private var bitmapPoolFactory: Lazy<DiskCache2>? = null
        private var callFactoryProvider: Lazy<Call.Factory>? = null
        private var eventListenerFactory: ImageRequestListener.ListenerFactory? = null
        private var components: ComponentRegistry? = null
        private var options: ImageLoaderConfig

        init {
            defaults = ImageRequestUtils.defaultOptions
            options = ImageLoaderConfig()
            // The application context is kept so the builder and loader do not hold on to a
            // shorter-lived context such as an Activity.
            this.context = context.applicationContext
        }

        fun build(): ImageLoader {
            // The default memory cache, disk cache and HTTP client are not created in build()
            // itself; each is made when its lazy is first read.
            val memoryCacheLazy =
                memoryCacheFactory ?: lazy {
                    MemoryCache.Builder(context).build()
                }
            val bitmapPoolLazy =
                bitmapPoolFactory ?: lazy {
                    DiskCacheFactory.create(
                        context
                    )
                }
            val callFactoryLazy =
                callFactoryProvider ?: lazy {
                    HttpClient()
                }
            val listenerFactory =
                eventListenerFactory ?: ImageRequestListener.ListenerFactory.DEFAULT
            val componentRegistry =
                components ?: ComponentRegistry()
            return RealImageLoader(
                context = context,
                defaults = defaults,
                memoryCacheFactory = memoryCacheLazy,
                bitmapPoolFactory = bitmapPoolLazy,
                callFactoryProvider = callFactoryLazy,
                eventFactory = listenerFactory,
                components = componentRegistry,
                options = options
            )
        }
    }
}
