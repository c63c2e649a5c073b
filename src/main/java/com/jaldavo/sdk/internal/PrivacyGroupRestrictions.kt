/*
 * Holds a restriction mode for each of five data groups, all suppressed by default, and lets
 * callers merge two sets or branch on a group's mode through callbacks. Each on* method routes
 * through dispatchRestriction, which runs the single callback matching that group's mode. Runnable
 * wrappers cover the fingerprint and sensitive-id groups for callers that pass Runnable objects.
 */
package com.jaldavo.sdk.internal

data class PrivacyGroupRestrictions(
    val sensitiveId: RestrictionMode2 = RestrictionMode2.SUPPRESS,
    val network: RestrictionMode2 = RestrictionMode2.SUPPRESS,
    val preciseLocation: RestrictionMode2 = RestrictionMode2.SUPPRESS,
    val deviceFingerprint: RestrictionMode2 = RestrictionMode2.SUPPRESS,
    val demographics: RestrictionMode2 = RestrictionMode2.SUPPRESS
) {
    enum class RestrictionMode2 { SUPPRESS, MASK, PASS }

    /**
     * Combines each field pair through RestrictionMerger, which decides the resulting mode for
     * every pair.
     */
    fun mergeWith(other: PrivacyGroupRestrictions): PrivacyGroupRestrictions = copy(
        sensitiveId = RestrictionMerger.merge(sensitiveId, other.sensitiveId),
        network = RestrictionMerger.merge(network, other.network),
        preciseLocation = RestrictionMerger.merge(preciseLocation, other.preciseLocation),
        deviceFingerprint = RestrictionMerger.merge(deviceFingerprint, other.deviceFingerprint),
        demographics = RestrictionMerger.merge(demographics, other.demographics)
    )

    /**
     * This is the only group whose suppress case can run caller code, and all three of its
     * callbacks default to no-ops.
     */
    fun onSensitiveId(
       onPass: () -> Unit = {},
       onMask: () -> Unit = {},
       onSuppress: () -> Unit = {}
   ) = dispatchRestriction(sensitiveId, onPass, onMask, onSuppress)

    /**
     * A suppressed fingerprint runs nothing, because onSuppress is fixed to an empty lambda here.
     * The next three groups work the same way.
     */
    fun onDeviceFingerprint(
        onPass: () -> Unit,
        onMask: () -> Unit
    ) = dispatchRestriction(deviceFingerprint, onPass, onMask, onSuppress = {})

    fun onNetwork(
        onPass: () -> Unit,
        onMask: () -> Unit
    ) = dispatchRestriction(network, onPass, onMask, onSuppress = {})

    fun onPreciseLocation(
        onPass: () -> Unit,
        onMask: () -> Unit
    ) = dispatchRestriction(preciseLocation, onPass, onMask, onSuppress = {})

    fun onDemographics(
        onPass: () -> Unit,
        onMask: () -> Unit
    ) = dispatchRestriction(demographics, onPass, onMask, onSuppress = {})

    private fun dispatchRestriction(
        restriction: RestrictionMode2,
        onPass: () -> Unit,
        onMask: () -> Unit,
        onSuppress: () -> Unit
    ) {
        when (restriction) {
            RestrictionMode2.PASS -> onPass()
            RestrictionMode2.MASK -> onMask()
            RestrictionMode2.SUPPRESS -> onSuppress()
        }
    }

    /**
     * Despite its general name, this reads only the deviceFingerprint mode, so a suppressed
     * fingerprint runs neither Runnable.
     */
    fun runPassOrMask(onPass: Runnable, onMask: Runnable) = onDeviceFingerprint(
        onPass = { onPass.run() },
        onMask = { onMask.run() }
    )

    /**
     * This reads only the sensitiveId mode.
     */
    fun runPassMaskOrSuppress(onPass: Runnable, onMask: Runnable, onSuppress: Runnable) = onSensitiveId(
        onPass = { onPass.run() },
        onMask = { onMask.run() },
        onSuppress = { onSuppress.run() }
    )

    companion object {
        // Unlike the no-argument constructor, which suppresses every group, these factories set
        // all five groups to one mode.
        fun maskAll() = PrivacyGroupRestrictions(
            sensitiveId = RestrictionMode2.MASK,
            network = RestrictionMode2.MASK,
            preciseLocation = RestrictionMode2.MASK,
            deviceFingerprint = RestrictionMode2.MASK,
            demographics = RestrictionMode2.MASK
        )

        fun passAll() = PrivacyGroupRestrictions(
            sensitiveId = RestrictionMode2.PASS,
            network = RestrictionMode2.PASS,
            preciseLocation = RestrictionMode2.PASS,
            deviceFingerprint = RestrictionMode2.PASS,
            demographics = RestrictionMode2.PASS
        )
    }
}
