package com.jaldavo.sdk.internal

import java.io.File
import java.util.concurrent.TimeUnit

internal class BeldaVexManagerImpl(
    private val logger: Logger,
    private val configStore: ConfigStore,
    private val clock: Clock,
    private val analytics: Analytics,
    private val eventLogger: EventLogger,
    private val configProvider: ConfigProvider,
    private val timeProvider: TimeProvider,
    private val resourceProvider: ResourceProvider
) : BeldaVexManager {

    // Turns the season pass rewards into the reward items shown on the back of the pass.
    // Rewards whose resources or texts are not available are left out.
    private suspend fun createBackRewards(rewards: List<BeldaVexReward>): List<PassReward> {
        // Rewards that map to null are dropped, so the result keeps input order but can be shorter
        // than the input list.
        return rewards.mapNotNull { seasonReward ->
            when (seasonReward.type) {
                RewardType.COINS -> CurrencyReward(
                    id = -1L,
                    type = CurrencyType.COINS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                RewardType.MAGNETS -> CurrencyReward(
                    id = -1L,
                    type = CurrencyType.MAGNETS,
                    value = RewardValue(seasonReward.value.toInt())
                )

                RewardType.BACKGROUND -> {
                    // Resources and localization are fetched again for every icon reward, and if
                    // either is null only that reward is skipped.
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // The key is built from the reward value, so a value of 3 looks up
                        // "background_3". A missing key still yields the reward, holding File("")
                        // as its icon.
                        BackgroundReward(
                            value = resources.cardIcon["background_${seasonReward.value}"] ?: File(""),
                            text = localization.cardTextBackground
                        )
                    } else {
                        null
                    }
                }

                RewardType.AVATAR -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // Uses the same key scheme as backgrounds, with the prefix "avatar_".
                        IconEntry(
                            value = resources.cardIcon["avatar_${seasonReward.value}"] ?: File(""),
                            text = localization.cardTextAvatar
                        )
                    } else {
                        null
                    }
                }

                RewardType.AVATAR_FRAME -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // Uses the prefix "avatar_frame_" with the reward value appended.
                        FileIconValueItem(
                            value = resources.cardIcon["avatar_frame_${seasonReward.value}"] ?: File(
                                ""
                            ),
                            text = localization.cardTextAvatarFrame
                        )
                    } else {
                        null
                    }
                }

                RewardType.SOUND -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // This reward uses the fixed key "sound" and ignores the reward value.
                        SoundReward(
                            value = resources.cardIcon["sound"] ?: File(""),
                            text = localization.cardTextSound
                        )
                    } else {
                        null
                    }
                }

                RewardType.AD_REWARDED_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        // This reward and PRODUCT both show localization.cardTextProduct, but they
                        // look up different icon keys.
                        IconFileItem(
                            value = resources.cardIcon["ad_rewarded_product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconFileItem(
                            value = resources.cardIcon["product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.RANDOM_PRODUCT -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        SoundReward(
                            value = resources.cardIcon["random_product"] ?: File(""),
                            text = localization.cardTextProduct
                        )
                    } else {
                        null
                    }
                }

                RewardType.IMAGE -> {
                    val resources = getResources()
                    val localization = getLocalization()
                    if (resources != null && localization != null) {
                        IconValueItem(
                            value = resources.cardIcon["image"] ?: File(""),
                            text = localization.cardTextImage
                        )
                    } else {
                        null
                    }
                }

                RewardType.MULTIPLIER -> {
                    // The value holds JSON for a MultiplierValue and is parsed anew with a fresh
                    // Gson instance for each multiplier reward; this branch needs no resources or
                    // localization.
                    val multiplierValue = GsonFactory.createGson()
                        .fromJson(seasonReward.value, MultiplierValue::class.java)
                    // The duration is read as minutes and stored in milliseconds, so a duration of
                    // 15 gives durationMs 900000.
                    MultiplierReward(
                        id = -1L,
                        value = TalmeTro(
                            ratio = multiplierValue.ratio,
                            durationMs = TimeUnit.MINUTES.toMillis(multiplierValue.duration)
                        )
                    )
                }
            }
        }
    }

}
