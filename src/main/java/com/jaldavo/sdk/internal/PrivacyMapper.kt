/*
 * Copies a privacy context into protobuf builders: publisher settings go into the Pub block,
 * platform consent strings into the CMP block, plus the persisted restriction mode, the masked
 * signals and the restriction kinds. Each optional source value is written only when it is
 * non-null, so a missing value leaves that proto field at its default.
 */
package com.jaldavo.sdk.internal

import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.protobuf.sdk.Regs

/**
 * Maps raw privacy settings to proto models.
 */
object PrivacyMapper {
    @JvmStatic
    fun applyPrivacy(
        regsBuilder: Regs.Builder,
        maskedSignalsBuilder: MaskedSignals.Builder,
        privacyContext: PrivacyContext,
    ) {
        // buildPub and buildCmp return builders, and the setter builds each of them here, so
        // neither can be filled in any further after this call.
        regsBuilder.setPub(buildPub(privacyContext.publisherPrivacySettings))
        regsBuilder.setCmp(buildCmp(privacyContext.platformPrivacySettings))
        regsBuilder.setPersistedMode(privacyContext.persistedMode.let(RestrictionModeMapper::toRestrictionMode))
        // The masked signals builder is built at this point, so the caller has to finish filling
        // it before calling applyPrivacy.
        regsBuilder.setMaskedSignals(maskedSignalsBuilder)
        // Each restriction is mapped and appended in list order; an empty list adds nothing.
        privacyContext.restrictions
            .takeIf { it.isNotEmpty() }
            ?.map(RestrictionKindMapper::toRestrictionKind)
            ?.forEach(regsBuilder::addRestrictionKinds)
    }

    fun buildCmp(platformPrivacySettings: PlatformPrivacySettings): Regs.CMP.Builder =
        Regs.CMP.newBuilder().apply {
            platformPrivacySettings.tcfV1?.toStringValue()?.let(::setTcfV1String)
            platformPrivacySettings.tcfV1Subject?.toBoolValue()?.let(::setTcfV1Zone)
            platformPrivacySettings.tcfV2?.toStringValue()?.let(::setTcfV2String)
            platformPrivacySettings.tcfV2Subject?.toBoolValue()?.let(::setTcfV2Zone)
            platformPrivacySettings.ccpa?.toStringValue()?.let(::setCcpa)
            platformPrivacySettings.gppString?.toStringValue()?.let(::setGpp)
            // Each GPP id is narrowed with toInt and appended in order as a section id.
            platformPrivacySettings.gppIds?.forEach { addGppSid(it.toInt()) }
        }

    fun buildPub(publisherPrivacySettings: PublisherPrivacySettings): Regs.Pub.Builder =
        Regs.Pub.newBuilder().apply {
            publisherPrivacySettings.consentString?.toStringValue()?.let(::setConsentString)
            publisherPrivacySettings.gdprZone?.toBoolValue()?.let(::setGdprZone)
            publisherPrivacySettings.gdprConsent?.toBoolValue()?.let(::setGdprConsent)
            publisherPrivacySettings.coppa?.toBoolValue()?.let(::setCoppa)
            publisherPrivacySettings.ccpa?.toStringValue()?.let(::setCcpa)
            publisherPrivacySettings.gpp?.toStringValue()?.let(::setGpp)
            publisherPrivacySettings.nonPersonalized?.toBoolValue()?.let(::setNonPersonalized)
            // The publisher GPP ids are appended the same way as the platform ones in buildCmp.
            publisherPrivacySettings.gppIds?.forEach { addGppSid(it.toInt()) }
        }

}
