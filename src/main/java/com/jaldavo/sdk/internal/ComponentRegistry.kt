package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import app.cache.key.Keyer
import app.obvobex.SourceFetchResult

/**
 * A collection of components that Coil uses to load images.
 *
 * NOTE: Each component is evaluated in the order it's added to the registry.
 */
class ComponentRegistry private constructor(
    /** A list of [Interceptor]s. */
    val interceptors: List<Interceptor>,
    /** A list of [Mapper]s, [Keyer]s, and their associated data type. */
    val mappers: List<Pair<Mapper<out Any, out Any>, KClass<out Any>>>,
    val keyers: List<Pair<Keyer<out Any>, KClass<out Any>>>,
    fetcherFactories: List<() -> List<Pair<Fetcher2.Factory<out Any>, KClass<out Any>>>>,
    decoderFactories: List<() -> List<ImageFetcher.Factory>>
) {

    /**
     * An empty registry: mapData returns its input unchanged, and both find methods return null.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    // Lazily initialize factories.
    private var lazyFetcherFactories = fetcherFactories
    private var lazyDecoderFactories = decoderFactories
    /**
     * Factories run on first access, in the order they were added. The lazy delegate is
     * synchronized by default, so each runs at most once. The source list is then cleared so the
     * lambdas can be released.
     */
    val fetchers: List<Pair<Fetcher2.Factory<out Any>, KClass<out Any>>> by lazy {
        lazyFetcherFactories.flatMap { it() }.apply {
            lazyFetcherFactories = emptyList()
        }
    }
    val decoders: List<ImageFetcher.Factory> by lazy {
        lazyDecoderFactories.flatMap { it() }.apply {
            lazyDecoderFactories = emptyList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    /** Convert an input [data] using the registered [Mapper]s. */
    fun mapData(data: Any, options: ImageOptions): Any {
        // Mappers chain in order: each one is matched against the current value, not the original.
        // A String-to-Uri mapper added before a Uri mapper lets both apply. A null result keeps
        // the previous value.
        var mappedData: Any = data
        mappers.forEach { (mapper, type) ->
            mapper as Mapper<Any, *>
            if (type.isInstance(mappedData)) {
                mappedData = mapper.map(mappedData, options) ?: mappedData
            }
        }
        return mappedData
    }

    /** Create a new [Builder] from this [ComponentRegistry]. */
    fun newBuilder() = Builder(this)

    /** Find the next decoder that can handle [result] starting at [startIndex]. */
    fun findDecoder(result: SourceFetchResult, options: ImageOptions, imageLoader: ImageLoader3, startIndex: Int): Pair<ImageFetcher, Int>? {
        // Passing the returned index plus one resumes the search after that decoder. If startIndex
        // is at or past size, this returns null.
        for (index in startIndex until decoders.size) {
            decoders[index].create(result, options, imageLoader)?.let { decoder ->
                return decoder to index
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    /** Find the next fetcher that can handle [data] starting at [startIndex]. */
    fun findFetcher(data: Any, options: ImageOptions, imageLoader: ImageLoader3, startIndex: Int): Pair<Fetcher2, Int>? {
        for (index in startIndex until fetchers.size) {
            val (factory, type) = fetchers[index]
            if (type.isInstance(data)) {
                // The cast is only reached after the isInstance check, so the factory always
                // receives data of its declared type.
                factory as Fetcher2.Factory<Any>
                factory.create(data, options, imageLoader)?.let { fetcher ->
                    return fetcher to index
                }
            }
        }
        return null
    }

    /** A builder to create new [ComponentRegistry] instances.  */
    class Builder {
        private val interceptors: MutableList<Interceptor>
        private val mappers: MutableList<Pair<Mapper<out Any, *>, KClass<out Any>>>
        private val keyers: MutableList<Pair<Keyer<out Any>, KClass<out Any>>>
        val fetcherFactories: MutableList<() -> List<Pair<Fetcher2.Factory<out Any>, KClass<out Any>>>>
        val decoderFactories: MutableList<() -> List<ImageFetcher.Factory>>

        /**
         * Reading fetchers and decoders here forces their lazy lists to be built. Each resolved
         * entry is wrapped in its own single-item lambda, so the original order is preserved.
         */
        constructor(registry: ComponentRegistry) {
            interceptors = registry.interceptors.toMutableList()
            mappers = registry.mappers.toMutableList()
            keyers = registry.keyers.toMutableList()
            fetcherFactories = registry.fetchers.mapTo(mutableListOf()) {
                { listOf(it) }
            }
            decoderFactories = registry.decoders.mapTo(mutableListOf()) {
                { listOf(it) }
            }
        }

        /** Add the [Interceptor] to the end of the interceptor chain. */
        fun addInterceptor(interceptor: Interceptor) = apply {
            interceptors += interceptor
        }

        /** Add a [Mapper] that can convert [T] instances. */
        fun <T : Any> add(mapper: Mapper<T, *>, type: KClass<T>) = apply {
            mappers += mapper to type
        }

        /** Add a [Keyer] for [T] instances. */
        fun <T : Any> add(keyer: Keyer<T>, type: KClass<T>) = apply {
            keyers += keyer to type
        }

        /** Add a [Fetcher2.Factory] that can create [Fetcher2] instances for [T] instances. */
        fun <T : Any> add(factory: Fetcher2.Factory<T>, type: KClass<T>) = apply {
            fetcherFactories += {
                listOf(factory to type)
            }
        }

        /** Add an [ImageFetcher.Factory] that can create [ImageFetcher] instances. */
        fun add(factory: ImageFetcher.Factory) = apply {
            decoderFactories += {
                listOf(factory)
            }
        }

        /** Add a lazily created list of [ImageFetcher.Factory] instances. */
        fun addDecoderFactories(factory: () -> List<ImageFetcher.Factory>) = apply {
            decoderFactories += factory
        }

        /** Add a lazily created list of [Fetcher2.Factory] instances with their data types. */
        fun addFetcherFactories(factory: () -> List<Pair<Fetcher2.Factory<out Any>, KClass<out Any>>>) = apply {
            fetcherFactories += factory
        }

        /** Create a new [ComponentRegistry] instance. */
        fun build() = ComponentRegistry(
            interceptors = interceptors.toImmutableList(),
            mappers = mappers.toImmutableList(),
            keyers = keyers.toImmutableList(),
            fetcherFactories = fetcherFactories.toImmutableList(),
            decoderFactories = decoderFactories.toImmutableList()
        )
    }
}
