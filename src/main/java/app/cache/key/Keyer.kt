package app.cache.key

import coil3.request.Options

/**
 * Creates a string key that identifies the data item.
 */
interface Keyer<T : Any> {

    /**
     * Return a unique string key for [data].
     *
     * @param data The data to create a key for.
     * @param options The one-off options for the request.
     * @return A unique string or null if a key could not be generated.
     */
    fun key(data: T, options: Options): String?
}
