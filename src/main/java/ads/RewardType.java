/*
 * Seven reward kinds, ordinals following declaration order from COINS.
 */
package ads;

public enum RewardType {
    COINS,
    PLAY,
    PACK,
    COLLECT_EVENT_BOOST,
    BONUS_CARD,
    MISSIONS,
    MAGNETS
}
