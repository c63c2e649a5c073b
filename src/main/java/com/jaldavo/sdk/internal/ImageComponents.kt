/*
 * Sets up the image loader's component registry and its background scope. addDefaultComponents
 * chains fixed mapper, keyer and fetcher registrations onto a ComponentRegistry.Builder.
 * addConditionalComponents adds fetcher and decoder factories from ServiceLoaderRegistry only when
 * serviceLoaderEnabled(options) is true. Those factories are gathered inside lambdas and sorted by
 * priority with the two comparators at the end. createLoggingScope joins a job with an exception
 * handler that does nothing into one scope.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler

/** Creates a supervisor scope whose uncaught exceptions are ignored. */
internal fun createLoggingScope(logger: ImageLoaderLogger) = buildLoggingScope(logger)

/**
 * Registers the default set of components.
 */
internal fun ComponentRegistry.Builder.addDefaultComponents(): ComponentRegistry.Builder {
    return this
        .addMapper(StringResponseConverter(), String::class)
        .addMapper(FilePathMapper(), FilePath::class)
        .addKeyer(TypedConfigKeyer(), TypedConfig::class)
        .addKeyer(FallbackTypedConfigKeyer(), TypedConfig::class)
        .addFetcher(TypedConfigFetcher.Factory(), TypedConfig::class)
        .addFetcher(ByteArrayFetcher.Factory(), ByteArray::class)
        .addFetcher(DataUriFetcher.Factory(), TypedConfig::class)
}

/** Registers the fetcher and decoder factories from [ServiceLoaderRegistry] when enabled for [options]. */
internal fun ComponentRegistry.Builder.addConditionalComponents(
    options: ImageLoaderImpl.Options,
): ComponentRegistry.Builder {
    // apply returns the same builder either way, so callers can keep chaining when the service
    // loader is disabled.
    return apply {
        if (serviceLoaderEnabled(options)) {
            addFetcherFactory { collectFetcherPairs() }
            addDecoderFactory { collectKeyerTargets() }
        }
    }
}

private fun buildLoggingScope(logger: ImageLoaderLogger): TaskScope {
    val parentJob = SupervisorJobs.create()
    // Uncaught exceptions are swallowed.
    val handler = CoroutineExceptionHandler { _, _ ->
    }
    return newTaskScope(parentJob + handler)
}

@Suppress("UNCHECKED_CAST")
private fun collectFetcherPairs(): List<Pair<SourceFetcher.Factory<*>, KClass<*>>> {
    // Entries are sorted before mapping, so the result keeps priority order; an entry is dropped
    // when its factory() or its type() returns null.
    return ServiceLoaderRegistry.fetchers()
        .sortedWith(FetcherPriorityComparator())
        .mapNotNull { it.factory()?.let { f -> it.type()?.let { c -> f to c } } }
}

private fun collectKeyerTargets(): List<ImageFetcher.Factory<*>> {
    return ServiceLoaderRegistry.decoders()
        .sortedWith(KeyerPriorityComparator())
        .mapNotNull { it.factory() }
}

private class KeyerPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // o2 is passed before o1, which reverses the argument order; an element that is not an
        // OptionalResultProvider makes the sort throw ClassCastException.
        return ComparatorUtils.compareValues(
            (o2 as OptionalResultProvider<*>).priority(),
            (o1 as OptionalResultProvider<*>).priority()
        )
    }
}

private class FetcherPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return ComparatorUtils.compareValues((o2 as TypeFactory<*>).priority(), (o1 as TypeFactory<*>).priority())
    }
}
