/*
 * The default configure sets the Content-Type header of each connection passed to it to
 * application/x-protobuf.
 */
package com.jaldavo.sdk.internal

import java.net.URLConnection

internal interface ProtobufContentTypeSetter : RequestConfigurer {

    override fun configure(urlConnection: URLConnection) {
        urlConnection.setRequestProperty("Content-Type", "application/x-protobuf")
    }
}
