/*
 * Resolves the scheduling conditions for a long series of named slots, each backed by one field of
 * StartConditionsConfig. For a lookup it first asks the behaviour manager for a config, uses the
 * game configs manager only when that returns null, and then reads the slot's field. If that
 * config or that field is missing, it reads the same field from a default config parsed from a
 * bundled JSON file. Most fields go through toResolvedConditions, while the Theme and Route slots
 * use their own converters. The live config is fetched again on every call, while the default is
 * parsed lazily and reused by the instance.
 */
package com.jaldavo.sdk.internal

import com.google.gson.reflect.TypeToken

/**
 * Repository class for managing start conditions configuration with fallback logic.
 *
 * Default values are loaded from a local file and are overridden by the configuration
 * from the behaviour manager or the game configs manager when available.
 */
internal class StartConditionsRepository(
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: PlayerController2
) : AdPlacements {

    // Default configuration loaded from local file
    private val defaultConfigLazy = lazy { loadDefaultConfig() }

    // Access to default configuration
    private fun defaultConfig(): StartConditionsConfig {
        // The lazy delegate uses Kotlin's default synchronized mode, so the JSON is parsed at most
        // once per repository even when getters run concurrently, and only when some getter first
        // needs a fallback. If parsing throws, the exception reaches that getter's caller and the
        // next access tries the load again.
        return defaultConfigLazy.value
    }

    // Configuration from the behaviour manager, else from the game configs manager
    private fun currentConfig(): StartConditionsConfig? {
        // Nothing is cached, so both managers are consulted on each getter call and a config that
        // appears or changes later is used from the next call on. The game configs manager is
        // reached only when the behaviour manager returns null. A non-null config from the
        // behaviour manager wins even if the field a getter needs is null inside it; the getter
        // then falls back to the default file, not to the game configs manager.
        return behaviourManager.getPlaybackState()
            ?: gameConfigsManager.getStartConditionsConfig()
    }

    /**
     * Converts PromoTriggerConfig to ScheduleConditions with Boolean enabled.
     */
    private fun toResolvedConditions(config: PromoTriggerConfig): ScheduleConditions {
        // enabled is false only when turnedOff equals exactly 1. A value of 0, or any other value,
        // gives true.
        return ScheduleConditions(
            enabled = config.turnedOff != 1,
            afterLaunches = config.afterAmountSessions,
            afterMoves = config.afterPuzzlesAssembled,
            afterLevel = config.afterLevel,
            afterDays = config.afterDays
        )
    }

    // Rewarded
    override fun getRewarded(): ScheduleConditions {
        // Example of the shape every fallback getter below shares: a current config whose
        // randomBoxAutoShow has turnedOff = 1 and afterLevel = 5 yields enabled = false and
        // afterLevel = 5. If the current config is null or lacks the field, the default's field is
        // converted instead, and the !! throws NullPointerException when the default JSON lacks it
        // too.
        return currentConfig()?.randomBoxAutoShow?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().randomBoxAutoShow!!)
    }

    // Native
    override fun getNative(): ScheduleConditions {
        return currentConfig()?.gardenerFaster?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().gardenerFaster!!)
    }

    // AppOpen
    override fun getAppOpen(): ScheduleConditions {
        return currentConfig()?.subscription?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().subscription!!)
    }

    // Splash
    override fun getSplash(): ScheduleConditions {
        return currentConfig()?.piggyBank?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().piggyBank!!)
    }

    // Exit
    override fun getExit(): ScheduleConditions {
        return currentConfig()?.dailyPuzzles?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().dailyPuzzles!!)
    }

    // Offer
    override fun getOffer(): ScheduleConditions {
        return currentConfig()?.inviteFriendsPopupAutoShow?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().inviteFriendsPopupAutoShow!!)
    }

    // Theme
    override fun getTheme(): RewardAdPromptConfig {
        // The field is converted with toExtendedConfig into a RewardAdPromptConfig rather than
        // through toResolvedConditions, so changes to toResolvedConditions do not affect this
        // slot.
        return currentConfig()?.rewardAdvertCheckpoint?.let {
            it.toExtendedConfig()
        } ?: defaultConfig().rewardAdvertCheckpoint!!.toExtendedConfig()
    }

    // Promo
    override fun getPromo(): ScheduleConditions {
        return currentConfig()?.coinsRewardToBuyPack?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().coinsRewardToBuyPack!!)
    }

    // Video
    override fun getVideo(): ScheduleConditions {
        return currentConfig()?.mailBox?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().mailBox!!)
    }

    // Bottom
    override fun getBottom(): ScheduleConditions {
        return currentConfig()?.firstEvent?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().firstEvent!!)
    }

    // Top
    override fun getTop(): ScheduleConditions {
        return currentConfig()?.myPhoto?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().myPhoto!!)
    }

    // Menu
    override fun getMenu(): ScheduleConditions {
        // Reads cooldownAdvertGame; the similarly named cooldownAdvertGameSetting is a separate
        // field, read by getRoute, and the two are resolved independently.
        return currentConfig()?.cooldownAdvertGame?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().cooldownAdvertGame!!)
    }

    // Dialog
    override fun getDialog(): ScheduleConditions {
        return currentConfig()?.fixedPieces?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().fixedPieces!!)
    }

    // Card
    override fun getCard(): ScheduleConditions {
        return currentConfig()?.allAdverts?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().allAdverts!!)
    }

    // List
    override fun getList(): ScheduleConditions {
        return currentConfig()?.lanviTec?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().lanviTec!!)
    }

    // Home
    override fun getHome(): ScheduleConditions {
        return currentConfig()?.checkpoints?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().checkpoints!!)
    }

    // Search
    override fun getSearch(): ScheduleConditions {
        return currentConfig()?.inviteFriendsMenu?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().inviteFriendsMenu!!)
    }

    // Profile
    override fun getProfile(): ScheduleConditions {
        return currentConfig()?.qualaVan?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().qualaVan!!)
    }

    // Settings
    override fun getSettingsSlot(): ScheduleConditions {
        return currentConfig()?.dailyBonus?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().dailyBonus!!)
    }

    // Help
    override fun getHelp(): ScheduleConditions {
        return currentConfig()?.missionsAutoShow?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().missionsAutoShow!!)
    }

    // Optional
    override fun getOptional(): ScheduleConditions? {
        // This is the only getter without a default fallback. It returns null when there is no
        // current config or it has no beldaVex.
        return currentConfig()?.beldaVex?.let { toResolvedConditions(it) }
    }

    // Share
    override fun getShare(): ScheduleConditions {
        return currentConfig()?.contentAdvert?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().contentAdvert!!)
    }

    // Banner
    override fun getBanner(): ScheduleConditions {
        return currentConfig()?.bannerAdvert?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().bannerAdvert!!)
    }

    // Interstitial
    override fun getInterstitial(): ScheduleConditions {
        return currentConfig()?.interstitialAdvert?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().interstitialAdvert!!)
    }

    // Login
    override fun getLogin(): ScheduleConditions {
        return currentConfig()?.subscriptionTrial?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().subscriptionTrial!!)
    }

    // Signup
    override fun getSignup(): ScheduleConditions {
        return currentConfig()?.achievements?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().achievements!!)
    }

    // Reset
    override fun getReset(): ScheduleConditions {
        return currentConfig()?.belvaDor?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().belvaDor!!)
    }

    // Verify
    override fun getVerify(): ScheduleConditions {
        return currentConfig()?.randomBox?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().randomBox!!)
    }

    // Inbox
    override fun getInbox(): ScheduleConditions {
        return currentConfig()?.missions?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().missions!!)
    }

    // Feed
    override fun getFeed(): ScheduleConditions {
        return currentConfig()?.leagues?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().leagues!!)
    }

    // Detail
    override fun getDetail(): ScheduleConditions {
        // staticLanviTecIcon is a separate field from the lanviTec read by getList, so each of the
        // two slots can fall back to the default on its own.
        return currentConfig()?.staticLanviTecIcon?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().staticLanviTecIcon!!)
    }

    // Edit
    override fun getEdit(): ScheduleConditions {
        return currentConfig()?.afterplayReward?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().afterplayReward!!)
    }

    // Checkout
    override fun getCheckout(): ScheduleConditions {
        return currentConfig()?.puzzlesFeed?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().puzzlesFeed!!)
    }

    // Cart
    override fun getCart(): ScheduleConditions {
        return currentConfig()?.velvoDor?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().velvoDor!!)
    }

    // Route
    override fun getRoute(): CooldownRule {
        // Follows the same fallback order as the other getters, but the field is turned into a
        // CooldownRule by toInternalConfig, so changes to toResolvedConditions do not affect this
        // slot.
        return currentConfig()?.cooldownAdvertGameSetting?.let {
            it.toInternalConfig()
        } ?: defaultConfig().cooldownAdvertGameSetting!!.toInternalConfig()
    }

    // Map
    override fun getMap(): ScheduleConditions {
        return currentConfig()?.charitySubscriptionAutoShow?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().charitySubscriptionAutoShow!!)
    }

    // Chat
    override fun getChat(): ScheduleConditions {
        return currentConfig()?.startedOffer?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().startedOffer!!)
    }

    // Alert
    override fun getAlert(): ScheduleConditions {
        return currentConfig()?.puzzlesStore?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().puzzlesStore!!)
    }

    // Toast
    override fun getToast(): ScheduleConditions {
        return currentConfig()?.emailSubscription?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().emailSubscription!!)
    }

    // Badge
    override fun getBadge(): ScheduleConditions {
        return currentConfig()?.sweetWeekending?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().sweetWeekending!!)
    }

    // Tab
    override fun getTab(): ScheduleConditions {
        return currentConfig()?.rateIt?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().rateIt!!)
    }

    // Sheet
    override fun getSheet(): ScheduleConditions {
        return currentConfig()?.interstitialAdvertAfterGame?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().interstitialAdvertAfterGame!!)
    }

    // Popup
    override fun getPopup(): ScheduleConditions {
        // A new slot added to this class would take the same shape: read its field from
        // currentConfig(), convert it, otherwise convert the default's field with !!, which
        // requires that the field be present in the default JSON file.
        return currentConfig()?.noAdsSub?.let {
            toResolvedConditions(it)
        } ?: toResolvedConditions(defaultConfig().noAdsSub!!)
    }

    /**
     * Being private, the loader is reached only through defaultConfigLazy; since that lazy is an
     * instance field, each repository instance parses the file separately.
     */
    companion object {
        /**
         * Load default configuration from the start_conditions_config.json file.
         */
        private fun loadDefaultConfig(): StartConditionsConfig {
            // The file name is fixed and nothing here catches a read failure, so any exception
            // raised while reading propagates through the lazy to the getter that needed a
            // fallback.
            val jsonContent = FileUtils2.readText("start_conditions_config.json")
            // Gson fills the config's fields reflectively, so any entry absent from the JSON stays
            // null; the getters' !! is where such a gap surfaces, and only when the live config
            // also lacks that entry. TypeToken.get on a plain class gives the same result as
            // passing the class itself.
            return GsonFactory.createGson().fromJson(
                jsonContent,
                TypeToken.get(StartConditionsConfig::class.java)
            )
        }
    }
}
