/*
 * Twelve named boost categories, declared in a fixed order with no extra data.
 */
package com.rentania.mpuzzle.android.boosts.data

enum class BoostType {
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
    RV_AFTER_GAME;
}
