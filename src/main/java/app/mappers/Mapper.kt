/*
 * Converts data of one type to another using Coil request options, returning null when it can't.
 */
package app.mappers

import coil.request.Options

interface Mapper<T : Any, V : Any> {

    fun map(data: T, options: Options): V?
}
