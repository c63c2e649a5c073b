package com.jaldavo.sdk.internal

/**
 * Declaration order fixes ordinal(), so reordering changes any stored or compared ordinals.
 */
enum class MissionStatus {

    ACTIVE,

    COMPLETED,

    EXPIRED,
}
