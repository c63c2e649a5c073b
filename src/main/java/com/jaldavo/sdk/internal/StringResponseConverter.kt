/*
 * Turns a string response into a ParsedUri by handing it to the URI parser. The image options are
 * ignored.
 */
package com.jaldavo.sdk.internal

internal class StringResponseConverter : DataConverter<String, ParsedUri> {
    override fun convert(data: String, options: ImageOptions): ParsedUri {
        return UriParser.parse(data)
    }
}
