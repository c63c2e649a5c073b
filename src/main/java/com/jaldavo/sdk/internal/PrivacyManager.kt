/*
 * Builds a per-session PrivacyContext by merging privacy values set by the publisher with platform
 * values read from a RestrictionsDataSource. init supplies that source, and until it runs,
 * platform reads log a message and return default settings. Publisher settings are replaced whole,
 * either by assignment or through updatePublisherSettings. Each createSession takes one snapshot
 * of them, runs the four rules, and resolves whether placement is allowed under the given
 * restriction mode.
 */
package com.jaldavo.sdk.internal

import io.bidmachine.DataRestrictionsImpl

class PrivacyManager {

    /**
     * Set by init; volatile so a source installed on one thread is seen by readers on other
     * threads.
     */
    @Volatile
    private var restrictionsDataSource: RestrictionsDataSource? = null

    /**
     * Volatile so readers see the latest whole replacement; direct assignment bypasses the lock
     * that updatePublisherSettings holds.
     */
    @Volatile
    var publisherPrivacySettings: PublisherPrivacySettings = PublisherPrivacySettings()

    /**
     * Copies each value from the source into a fresh PlatformPrivacySettings on every call, so the
     * result reflects the source at the time of the call.
     */
    private fun readPlatformSettings(): PlatformPrivacySettings = restrictionsDataSource?.let {
        PlatformPrivacySettings(
            it.gdprApplies(), it.tcString(), it.tcfConsent(), it.usPrivacyString(), it.gppString(),
            it.gppSectionIds(), it.coppaApplies()
        )
    } ?: run {
        Log2.log("PrivacyManager") { "Access to platform data before init" }
        PlatformPrivacySettings()
    }

    fun platformPrivacySettings(): PlatformPrivacySettings = readPlatformSettings()

    fun createSession(sessionId: String, restrictionMode: RestrictionMode?): PrivacyContext {
        // Read once so every rule and the returned context see the same settings even if another
        // thread replaces them during the call.
        val publisherSettings = this.publisherPrivacySettings
        val platformSettings = platformPrivacySettings()
        // Each rule yields one restriction and distinct drops repeats; e.g. [NONE, NONE,
        // GDPR_NO_CONSENT, NONE] becomes [NONE, GDPR_NO_CONSENT], after which removing NONE leaves
        // [GDPR_NO_CONSENT], while [NONE] alone stays [NONE].
        val distinctRestrictions = strategies
            .map { strategy -> strategy.evaluate(publisherSettings, platformSettings) }
            .distinct()
        // Without any real restriction the list falls back to the distinct results (only NONE)
        val list = (distinctRestrictions - PrivacyRestriction.NONE).ifEmpty { null } ?: distinctRestrictions
        val restrictions = restrictionMode ?: RestrictionMode.STRICT
        // canPlace depends only on the mode and the filtered list, and the DataRestrictionsImpl
        // built below also receives it.
        val canPlace = PrivacyRestrictionResolver.resolve(restrictions, list)
        return PrivacyContext(
            sessionId,
            restrictions,
            publisherSettings,
            platformSettings,
            list,
            canPlace,
            DataRestrictionsImpl(canPlace, publisherSettings, platformSettings),
            PrivacyDataMasker(sessionId)
        )
    }

    /**
     * Must run before platform values are meaningful; calling it again replaces the source for
     * later reads.
     */
    fun init(restrictionsDataSource: RestrictionsDataSource) {
        this.restrictionsDataSource = restrictionsDataSource
    }

    /**
     * Synchronized so two concurrent calls cannot overwrite each other's changes; action receives
     * the current settings and its result replaces them.
     */
    @Synchronized
    fun updatePublisherSettings(action: (PublisherPrivacySettings) -> PublisherPrivacySettings) {
        publisherPrivacySettings = action(this.publisherPrivacySettings)
    }

    /**
     * One privacy check, returning NONE when it imposes no restriction.
     */
    interface StrategyRule {
        fun evaluate(publisherSettings: PublisherPrivacySettings, platformSettings: PlatformPrivacySettings): PrivacyRestriction
    }

    /**
     * Restricts only when the flag is exactly true; null or false gives NONE, and the same holds
     * for NonPersonalizedRule with uniqueId.
     */
    class CoppaRule : StrategyRule {
        override fun evaluate(publisherSettings: PublisherPrivacySettings, platformSettings: PlatformPrivacySettings): PrivacyRestriction {
            return if (publisherSettings.isAndroidXEnabled == true) PrivacyRestriction.COPPA else PrivacyRestriction.NONE
        }
    }

    class NonPersonalizedRule : StrategyRule {
        override fun evaluate(publisherSettings: PublisherPrivacySettings, platformSettings: PlatformPrivacySettings): PrivacyRestriction {
            return if (publisherSettings.uniqueId == true) PrivacyRestriction.NON_PERSONALIZED else PrivacyRestriction.NONE
        }
    }

    class GdprRule : StrategyRule {
        override fun evaluate(publisherSettings: PublisherPrivacySettings, platformSettings: PlatformPrivacySettings): PrivacyRestriction {
            // A non-null publisher flag overrides the platform one; when the result is null or
            // false, the rule yields NONE.
            val hasGdprApplies = publisherSettings.hasConsent ?: platformSettings.hasGdprApplies
            return if (hasGdprApplies == true) {
                // Publisher consent wins; otherwise consent requires parsed platform consent
                // without the no-legitimate-interest flag, and with neither source available the
                // rule yields NONE.
                val consent = publisherSettings.isConsentAvailable
                if (consent != null) {
                    consentResult(consent)
                } else {
                    val parsedSettings = platformSettings.parsedSettings
                    if (parsedSettings != null) {
                        consentResult(parsedSettings.hasConsent && !parsedSettings.hasNoLegitimateInterest)
                    } else PrivacyRestriction.NONE
                }
            } else PrivacyRestriction.NONE
        }
        private fun consentResult(granted: Boolean) = if (granted) PrivacyRestriction.NONE else PrivacyRestriction.GDPR_NO_CONSENT
    }

    class CcpaRule : StrategyRule {
        override fun evaluate(publisherSettings: PublisherPrivacySettings, platformSettings: PlatformPrivacySettings): PrivacyRestriction {
            // The publisher string overrides the platform one; only a four-character string whose
            // third character is Y or y opts out, e.g. 1YYN gives CCPA_OPT_OUT while 1YNN or 1YN
            // gives NONE.
            val ccpaString = publisherSettings.prefixRes ?: platformSettings.ccpa
            return if (ccpaString?.length == 4 && ccpaString[2].equals('Y', true)) PrivacyRestriction.CCPA_OPT_OUT
            else PrivacyRestriction.NONE
        }
    }

    companion object {
        /**
         * Shared by all instances, and their order sets the order of restrictions in each
         * session's list.
         */
        private val strategies: List<StrategyRule> = listOf(CoppaRule(), NonPersonalizedRule(), GdprRule(), CcpaRule())
    }
}
