package publisher

import com.evrito.maxapplovin.api.ads.AdFormat

/**
 * Makes the publisher loader for an ad format and slot id, or null when the publisher serves no
 * such format.
 */
interface AdLoaderFactory {
    fun createRequest(type: AdFormat, id: String): AdLoader?
}
