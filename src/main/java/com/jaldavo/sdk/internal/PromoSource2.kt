/*
 * Enumerates the sources or triggers that a promotion can be tagged with.
 */
package com.jaldavo.sdk.internal

enum class PromoSource2 {

    BOOST_USED,

    TOURNAMENT,

    BIG_OFFER,

    ADS,

    LEVEL_UP,

    MISSION,

    BACK_REWARD,

    RANDOM_BOX,

    CHECKPOINT,

    IN_APP,

    COINS,

    RV_AFTER_GAME,
}
