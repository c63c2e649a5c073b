package com.evtavio.sdk.data.enums

/**
 * key is the stored preference name. The IABGPP_, IABTCF_ and IABUSPrivacy_ prefixes follow IAB
 * consent key naming.
 */
enum class RegulatoryKeys(val key: String) {

    GppString("IABGPP_HDR_GppString"), GppSidString("IABGPP_GppSID"),

    // Europe GDPR pop up
    TcString("IABTCF_TCString"), GdprApplies("IABTCF_gdprApplies"),

    // California CCPA pop up
    UsPrivacyString("IABUSPrivacy_String"),


    // Following string can be passed using android shared pref
    CoppaApplies("EVTAVIO_coppaApplies"), ContentRating("EVTAVIO_contentRating")
}
