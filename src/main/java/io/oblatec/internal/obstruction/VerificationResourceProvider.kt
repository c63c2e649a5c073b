package io.oblatec.internal.obstruction

import com.iab.omid.library.odeeoio.adsession.VerificationScriptResource
import io.oblatec.internal.logging.SdkLogger
import io.oblatec.sdk.internal.data.AdVerification
import java.net.URL

/**
 * Interface responsible for preparing verification script resources for the OMID SDK.
 *
 * This includes converting [AdVerification] objects into [VerificationScriptResource]
 * so they can be used when initializing OMID ad sessions.
 */
internal interface VerificationResourceProvider {
    /**
     * Prepares a list of [VerificationScriptResource] instances based on the provided list of
     * [AdVerification] data.
     *
     * @param verifications A list of verification metadata from the ad.
     * @return A list of OMID-compliant [VerificationScriptResource] objects.
     */
    fun prepareVerificationResources(verifications: List<AdVerification>): List<VerificationScriptResource>

    /**
     * Default implementation of [VerificationResourceProvider].
     *
     * Converts [AdVerification] entries into OMID [VerificationScriptResource]s.
     *
     * @param logger Used to log any errors that occur during resource preparation.
     */
    class VerificationResourceProviderImpl
    constructor(private val logger: SdkLogger) : VerificationResourceProvider {
        /**
         * Iterates through the provided verifications, converting each valid entry into a
         * [VerificationScriptResource] using [createVerificationResource].
         */
        override fun prepareVerificationResources(verifications: List<AdVerification>): List<VerificationScriptResource> {
            // Input order is kept. Entries that fail are skipped, so the result may be shorter
            // than the input, and it is empty for empty input.
            return mutableListOf<VerificationScriptResource>().apply {
                verifications.forEach {
                    createVerificationResource(it)?.let { resource -> add(resource) }
                }
            }
        }

        /**
         * Attempts to create a [VerificationScriptResource] from a single [AdVerification].
         *
         * @param verification A single verification entry.
         * @return A [VerificationScriptResource] if successful, or null if the verification
         * could not be processed (e.g., due to malformed URI).
         */
        private fun createVerificationResource(verification: AdVerification): VerificationScriptResource? {
            try {
                val vendorKey = verification.vendor
                // The URL constructor throws MalformedURLException for an invalid or relative uri,
                // which drops only this entry.
                val url = URL(verification.javascriptResource.uri)
                val params = verification.verificationParameters

                // Null or empty parameters use the variant without parameters, which takes no
                // vendor key, so vendor is ignored in that case.
                if (params.isNullOrEmpty()) {
                    return VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
                } else {
                    // Any exception the library throws for these arguments is caught below, and
                    // only this entry is dropped.
                    return VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, params)
                }
            } catch (ex: Exception) {
                // Returning null lets prepareVerificationResources continue with the remaining
                // entries.
                logger.d(ex, "Unable to create VerificationScriptResource")
                return null
            }
        }
    }
}
