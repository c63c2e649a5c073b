/*
 * Maps a file extension, or the extension taken from a URL, to a MIME type, indexing Ou2.a()
 * before calling Pu2.a; blank input returns null.
 */
package com.jaldavo.sdk.internal

public object MimeTypeResolver {

    public fun mimeTypeFromExtension(extension: String): String? {
        if (extension.isBlank()) return null

        val normalizedExtension = extension.lowercase()

        val mimeType =
            Ou2.a()[normalizedExtension]

        if (mimeType != null) {
            return mimeType
        }

        return Pu2.a(normalizedExtension)
    }

    public fun mimeTypeFromUrl(url: String): String? {
        if (url.isBlank()) return null

        // Cuts off the fragment and then the query, so "a/b.PNG?x=1#y" yields "PNG", lowercased
        // later; a name without a dot returns null.
        val cleanUrl = url.substringBefore('#')
            .substringBefore('?')

        val fileName = cleanUrl.substringAfterLast('/')
        val extension = fileName.substringAfterLast('.', missingDelimiterValue = "")
        return mimeTypeFromExtension(extension)
    }
}
