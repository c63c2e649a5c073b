package com.jaldavo.sdk.internal

import java.net.URLConnection

/**
 * Reads the data returned from a URL location into a [ResponseType].
 *
 * @param <ResponseType>  The type the data is read into.
 */
interface ResponseReader<ResponseType> {
    /**
     * May throw any Throwable, so callers cannot rely on catching only IOException.
     */
    @Throws(Throwable::class)
    fun read(urlConnection: URLConnection): ResponseType
}
