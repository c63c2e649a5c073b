package app.coil.mapper

import coil3.request.Options

/**
 * A mapper converts the provided [data] of type [T] into type [V], or null when it cannot.
 *
 * For examples see [UriMapper]
 */
interface Mapper<T : Any, V : Any> {
    /**
     * Options carries the request context, which ResourceIdMapper reads to look up resources.
     */
    fun map(data: T, options: Options): V?
}
