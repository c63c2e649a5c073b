package network

import java.net.URI
import java.net.URISyntaxException

/**
 * Host name handling for the puzzle download fallback over the static hosts.
 */
object HostUtils {

    /**
     * The host name of url, or null for a null or unparseable url.
     */
    fun getHost(url: String?): String? {
        if (url == null) return null
        return try {
            URI(url).host
        } catch (e: URISyntaxException) {
            null
        }
    }

    /**
     * url with its host replaced by host, keeping scheme, port, path and query; null when url
     * cannot be parsed.
     */
    fun replaceHost(url: String, host: String): String? {
        return try {
            val uri = URI(url)
            URI(uri.scheme, uri.userInfo, host, uri.port, uri.path, uri.query, uri.fragment).toString()
        } catch (e: URISyntaxException) {
            null
        }
    }
}
