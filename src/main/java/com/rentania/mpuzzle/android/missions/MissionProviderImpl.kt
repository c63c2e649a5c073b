/*
 * Builds, stores and replaces the player's missions, with all persistence going through
 * dbPackages. getMissions reads the stored set, and if it is empty it creates one set in a fixed
 * order and inserts it. That order is checkpoint (SUPER), daily-or-easy, normal, hard, then bonus,
 * each built from freshly parsed config with WeightedRandom choices and reward values passed
 * through rewardCalculator. restartMissions builds a replacement for each old mission by type,
 * then hands all pairs to replaceMissions in one call. store keeps the last daily creation time
 * and the last bonus priority between calls. loadSecretPuzzle downloads a secret puzzle image and
 * reports progress through an Observable.
 */
package com.rentania.mpuzzle.android.missions

import io.reactivex.Observable
import app.localization.PackageFiles
import app.missions.config.MissionConfigParser
import app.missions.config.WeightedRandom
import app.missions.settings.ActionSettings
import app.missions.settings.AmountMissionSettings
import app.missions.settings.BonusMissionSettings
import app.missions.settings.DailyMissionSettings
import app.missions.settings.MissionSettings
import app.missions.settings.MissionTaskSettings
import app.missions.settings.RewardSettings
import app.missions.settings.RewardTypeSettings
import app.missions.settings.ObsaVexSettings
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader
import com.rentania.mpuzzle.android.puzzle.PuzzleFactory
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.FileUtils
import com.rentania.utils.Pair2
import com.rentania.utils.TimeUtils
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers
import emailsubscription.domain.EmailSubscriptionInteractor
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking

/**
 * Holds no mission list of its own, so every read of mission state queries dbPackages again and
 * sees the latest stored rows.
 */
class MissionProviderImpl(
    private val configProvider: MissionConfigSource,
    private val dbPackages: SocialPuzzleStore,
    private val downloadInteractor: PuzzleDownloader,
    private val rewardCalculator: RewardCalculator,
    private val evritoApi: ApiServers,
    private val store: MissionPreferences,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val socialHelper: SocialNetwork,
    private val lanviTec: LanviTec,
    private val vipAccountStorage: VipAccountChecker,
    private val appDataStore: AsyncSettings,
    private val behaviourManager: BehaviourConfig,
) : MissionProvider {

    /**
     * Set to true only while the body of loadSecretPuzzle runs and reset in its finally block;
     * volatile so another thread polling it sees the change.
     */
    @Volatile
    override var isDownloadSecretPuzzleNow: Boolean = false


    /**
     * Computed on every access with no caching: each read runs a new query that includes missions
     * waiting for restart.
     */
    private val allMissions: List<Mission2>
        get() = loadMissions(true)

    /**
     * Sorted ascending by order, so lower order values come first.
     */
    override val missionsWaitingForRestart: List<Mission2>
        get() = dbPackages
            .getMissionsWaitingRestart(rewardCalculator)
            .sortedWith(Comparator<Mission2> { o1, o2 -> o1.order compareTo o2.order })

    private fun loadMissions(includeWaitingForRestart: Boolean): List<Mission2> {
        return dbPackages.getMissions(includeWaitingForRestart, rewardCalculator)
    }

    /**
     * Parses the whole config on every call; findMissionConfig therefore re-parses once for each
     * mission it creates.
     */
    private fun loadMissionConfigs(isFirst: Boolean): List<MissionSettings> {
        return MissionConfigParser().map(configProvider.config, isFirst)
    }

    /**
     * Returns true when no creation time is recorded (0 or negative) or the recorded time falls on
     * another calendar day in the default time zone. Example: created at 23:50 yesterday and
     * checked at 00:10 today gives different DAY_OF_YEAR values, so the result is true. YEAR is
     * compared as well, so the same day number in another year also counts as due.
     */
    private fun isDailyCreationDue(): Boolean {
        val lastDailyCreationTime: Long = store.lastDailyCreationTime
        if (lastDailyCreationTime > 0) {
            val now = Calendar.getInstance()
            val creationTime = Calendar.getInstance()
            creationTime.timeInMillis = lastDailyCreationTime
            if (now.get(Calendar.DAY_OF_YEAR) == creationTime.get(Calendar.DAY_OF_YEAR)
                && now.get(Calendar.YEAR) == creationTime.get(Calendar.YEAR)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Keeps input order, so the later sort by order in getMissions is stable against it.
     */
    private fun withoutWaitingForRestart(missions: List<Mission2>): List<Mission2> {
        val result: MutableList<Mission2> = ArrayList()
        for (m in missions) {
            if (!m.isWaitingForRestart) {
                result.add(m)
            }
        }
        return result
    }

    /**
     * Decides whether a bonus action can be offered now; any type not listed returns false and
     * INVITE_FRIEND always returns true. For REGISTER_FB, runBlocking blocks the calling thread on
     * the suspend call, but && only reaches it when social login is enabled and the user is not
     * logged in.
     */
    private fun canCreateMission(settings: MissionTaskSettings): Boolean {
        return when (settings.action.type) {
            ActionType.REGISTER_FB -> socialHelper.isEnabled() && !socialHelper.isLogged() && runBlocking {
                !appDataStore.getLoginMethods().contains("facebook")
            }

            ActionType.COMPLETE_CROSS_PROMO -> {
                // This local lanviTec shadows the constructor field of the same name inside this
                // branch.
                val lanviTec = lanviTec.getExtendedLanviTec()
                lanviTec.canBeShownWithReward() && !lanviTec.isCompleted()
            }

            ActionType.INVITE_FRIEND -> true
            ActionType.BUY_PACK -> !vipAccountStorage.isVipAccount()
            ActionType.REGISTER_EMAIL -> !emailSubscriptionManager.isEmailRegistered()
            else -> false
        }
    }

    /**
     * Returns false as soon as one AMOUNT mission has a SECRET_PUZZLE action, and true for an
     * empty list. It relies on every AMOUNT mission being a DifficultyAmountMission because of the
     * cast.
     */
    private fun hasNoSecretPuzzle(missions: List<Mission2>): Boolean {
        if (missions.isEmpty()) {
            return true
        }
        for (mission in missions) {
            if (mission.missionType == MissionType.AMOUNT) {
                val action = (mission as DifficultyAmountMission).action
                if (action.type == ActionType.SECRET_PUZZLE) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Product code is set before the pack lookup because initDailyMissionPack returns early while
     * productCode is still null.
     */
    private fun initDailyMission(missions: List<Mission2>) {
        val dailyMission = findDailyMission(missions)
        if (dailyMission != null) {
            initDailyMissionProduct(dailyMission)
            initDailyMissionPack(dailyMission)
        }
    }

    /**
     * Picks the first entry in list order that canCreateMission accepts, otherwise the first
     * INVITE_FRIEND entry. If neither exists, the !! throws NullPointerException.
     */
    private fun selectSettings(settings: List<MissionTaskSettings>): MissionTaskSettings {
        return settings.firstOrNull { canCreateMission(it) }
            ?: settings.firstOrNull { it.action.type == ActionType.INVITE_FRIEND }!!
    }

    private fun createAmountMission(
        missionConfig: AmountMissionSettings,
        missionCreationType: MissionRefreshReason,
        canCreateSecretPuzzle: Boolean,
    ): Mission2 {
        // The configured difficulty must map to a Difficulty value, or the !! throws.
        val difficulty = Difficulty.getByValue(missionConfig.difficulty)!!
        var settings: List<ActionSettings> = missionConfig.actionSettings
        // When the without-rotation behaviour is enabled, actions that need rotation are removed
        // before the weighted draw.
        if (behaviourManager.isWithoutRotationEnabled()) {
            settings = settings.filter { !it.action.rotation }
        }
        // Removes secret puzzle actions when another mission in the set already holds one, which
        // keeps at most one secret puzzle among AMOUNT missions.
        if (!canCreateSecretPuzzle) {
            settings = settings.filter { it.action.type != ActionType.SECRET_PUZZLE }
        }
        // Two draws: first an action by weight, then a count taken from that action's own values.
        val actionSettings = WeightedRandom.selectByWeight(settings)
        val count = WeightedRandom.selectRandomInt(actionSettings.values)
        val action = actionSettings.action
        val rewardSettings = missionConfig.rewardSettings
        val mission: Mission2 = when (action.type) {
            // A secret puzzle action becomes a FillMission with a fill percentage drawn by weight;
            // every other action becomes a DifficultyAmountMission.
            ActionType.SECRET_PUZZLE -> {
                val fillSettings = WeightedRandom.selectByWeight(missionConfig.fillSettings)
                FillMission(difficulty, action, count, fillSettings.fillPercentage)
            }

            else -> DifficultyAmountMission(difficulty, action, count)
        }
        applyRewardSettings(mission, rewardSettings)
        mission.keysReward = missionConfig.keysReward
        // Creation time is midnight of today rather than the current instant, so duration is
        // counted from the start of the day.
        mission.creationTime = TimeUtils.getStartOfDay().timeInMillis
        mission.duration = missionConfig.duration
        mission.creationType = missionCreationType
        return mission
    }

    private fun createBonusMission(creationType: MissionRefreshReason): Mission2 {
        val missionConfig =
            findMissionConfigByType(MissionType.BONUS, creationType == MissionRefreshReason.INIT)
        return createBonusMissionFromConfig(missionConfig as BonusMissionSettings, creationType)
    }

    /**
     * Rotates through bonus settings by priority. Example: sorted priorities [1,2,3,4] with last 2
     * gives index 1, so the candidates are [3,4,1,2]. If last is 4 (the final entry) or is not
     * found, index ends at -1 and the candidates are [1,2,3,4]. The chosen priority is saved for
     * the next call.
     */
    private fun createBonusMissionFromConfig(
        missionConfig: BonusMissionSettings,
        creationType: MissionRefreshReason,
    ): Mission2 {
        val settings = missionConfig.settings.sortedWith(PriorityComparator())
        val lastPriority = store.lastBonusPriority
        var index = -1
        for (i in settings.indices) {
            if (settings[i].priority == lastPriority) {
                index = i
                break
            }
        }
        if (index >= settings.size - 1) {
            index = -1
        }
        // Try the settings after the last used priority first, then wrap around
        val randomArray = settings.subList(0, index + 1)
        val startArray = settings.subList(index + 1, settings.size)
        val combinedArray = startArray + randomArray
        val selected = selectSettings(combinedArray)
        store.lastBonusPriority = selected.priority
        return createMissionFromSettings(selected, creationType)
    }

    /**
     * Unlike amount and daily missions, the reward here comes straight from the chosen settings
     * with no weighted draw.
     */
    private fun createMissionFromSettings(
        settings: MissionTaskSettings,
        missionCreationType: MissionRefreshReason,
    ): Mission2 {
        val rewardSettings = settings.rewardSettings
        val type = settings.action.type
        // Cross-promo bonus missions need 100 progress units; every other bonus action completes
        // after 1.
        val progressGoal = if (type == ActionType.COMPLETE_CROSS_PROMO) 100 else 1
        val mission: Mission2 = BonusMission(settings.action, progressGoal)
        mission.rewardType = rewardSettings.type
        mission.rewardValue = rewardCalculator.calcRewardValue(rewardSettings.value)
        mission.keysReward = settings.keysReward
        mission.creationTime = TimeUtils.getStartOfDay().timeInMillis
        mission.duration = settings.duration
        mission.creationType = missionCreationType
        return mission
    }

    /**
     * Keeps config order and converts each configured value through rewardCalculator.
     */
    private fun createRewards(configs: List<RewardSettings>): List<CheckpointReward> {
        val result: MutableList<CheckpointReward> = ArrayList(configs.size)
        for (c in configs) {
            val value = rewardCalculator.calcRewardValue(c.value)
            result.add(CheckpointReward(0, 0, c.type, value))
        }
        return result
    }

    /**
     * Pairs keysToComplete[i] with checkpointsRewards[i]. Example: keys [10, 25] give two
     * checkpoints, the second using rewards[1]. checkpointsRewards needs at least as many entries
     * as keys, or indexing throws.
     */
    private fun createCheckpoints(missionConfig: ObsaVexSettings): List<Checkpoint> {
        val keys = missionConfig.keysToComplete
        val rewards = missionConfig.checkpointsRewards
        val result: MutableList<Checkpoint> = ArrayList(keys.size)
        var i = 0
        for (k in keys) {
            result.add(Checkpoint(0, 0, k, createRewards(rewards[i])))
            i++
        }
        return result
    }

    private fun createDailyMission(
        missionConfig: DailyMissionSettings,
        missionCreationType: MissionRefreshReason,
    ): PackageMission {
        // With no current month product, the code stays null and packId is -1, so packageId is
        // left unset; getMissions later fills both through initDailyMission.
        val monthProduct = DailyMonthsManager.getCurrentMonthProduct()
        val packId =
            if (monthProduct != null) dbPackages.getPackageId(monthProduct.code) else -1L

        val mission = PackageMission(monthProduct?.code)
        if (packId > 0) {
            mission.packageId = packId
        }
        applyRewardSettings(mission, missionConfig.rewardSettings)
        mission.keysReward = missionConfig.keysReward
        mission.creationTime = TimeUtils.getStartOfDay().timeInMillis
        mission.duration = missionConfig.duration
        mission.creationType = missionCreationType
        // Recording this time makes isDailyCreationDue return false for the rest of the calendar
        // day, so further refreshes today produce easy amount missions instead.
        store.lastDailyCreationTime = mission.creationTime
        return mission
    }

    /**
     * On INIT a daily mission is always created, from config parsed with isFirst true. Later
     * refreshes create one only when isDailyCreationDue allows it, otherwise an EASY amount
     * mission.
     */
    private fun createDailyOrEasyMission(
        creationType: MissionRefreshReason,
        canCreateSecretPuzzle: Boolean,
    ): Mission2 {
        if (creationType == MissionRefreshReason.INIT) {
            val missionConfig = findMissionConfigByType(MissionType.DAILY, true)
            return createDailyMission(missionConfig as DailyMissionSettings, creationType)
        }
        if (isDailyCreationDue()) {
            val missionConfig = findMissionConfigByType(MissionType.DAILY, false)
            return createDailyMission(missionConfig as DailyMissionSettings, creationType)
        }
        val missionConfig = findMissionConfig(MissionType.AMOUNT, Difficulty.EASY, false)
        return createAmountMission(missionConfig as AmountMissionSettings, creationType, canCreateSecretPuzzle)
    }

    private fun createHardAmountMission(
        creationType: MissionRefreshReason,
        canCreateSecretPuzzle: Boolean,
    ): Mission2 {
        val missionConfig =
            findMissionConfig(MissionType.AMOUNT, Difficulty.HARD, creationType == MissionRefreshReason.INIT)
        return createAmountMission(missionConfig as AmountMissionSettings, creationType, canCreateSecretPuzzle)
    }

    /**
     * Returns an empty list, with nothing created, unless missions are both activated and shown.
     * canCreateSecretPuzzle is recomputed after each add, so if the normal mission draws a secret
     * puzzle, the hard mission cannot. The bonus mission is not subject to this check.
     */
    private fun createMissions(isMissionsActivated: Boolean, isMissionsShown: Boolean): List<Mission2> {
        val result = ArrayList<Mission2>()
        if (!isMissionsActivated || !isMissionsShown) {
            return result
        }
        val creationType = MissionRefreshReason.INIT
        var canCreateSecretPuzzle: Boolean
        val obsaVex = createObsaVex(creationType)
        result.add(obsaVex)
        canCreateSecretPuzzle = hasNoSecretPuzzle(result)
        val dailyOrEasyMission = createDailyOrEasyMission(creationType, canCreateSecretPuzzle)
        result.add(dailyOrEasyMission)
        canCreateSecretPuzzle = hasNoSecretPuzzle(result)
        val normalMission = createNormalAmountMission(creationType, canCreateSecretPuzzle)
        result.add(normalMission)
        canCreateSecretPuzzle = hasNoSecretPuzzle(result)
        val hardMission = createHardAmountMission(creationType, canCreateSecretPuzzle)
        result.add(hardMission)
        val bonusMission = createBonusMission(creationType)
        result.add(bonusMission)
        return result
    }

    private fun createNormalAmountMission(
        creationType: MissionRefreshReason,
        canCreateSecretPuzzle: Boolean,
    ): Mission2 {
        val missionConfig =
            findMissionConfig(MissionType.AMOUNT, Difficulty.NORMAL, creationType == MissionRefreshReason.INIT)
        return createAmountMission(missionConfig as AmountMissionSettings, creationType, canCreateSecretPuzzle)
    }

    private fun createObsaVex(creationType: MissionRefreshReason): Mission2 {
        val missionConfig =
            findMissionConfigByType(MissionType.SUPER, creationType == MissionRefreshReason.INIT)
        return createObsaVexFromConfig(missionConfig as ObsaVexSettings, creationType)
    }

    /**
     * Unlike the other kinds, the checkpoint mission's creation time is the start of the week, so
     * its duration runs from that point.
     */
    private fun createObsaVexFromConfig(
        missionConfig: ObsaVexSettings,
        missionCreationType: MissionRefreshReason,
    ): Mission2 {
        val checkpoints = createCheckpoints(missionConfig)
        val mission: Mission2 = CheckpointMission(checkpoints)
        mission.creationTime = TimeUtils.getStartOfWeek().timeInMillis
        mission.duration = missionConfig.duration
        mission.creationType = missionCreationType
        return mission
    }

    private fun filterByType(missionType: MissionType, missions: List<Mission2>): List<Mission2> {
        val result: MutableList<Mission2> = ArrayList()
        for (mission in missions) {
            if (mission.missionType === missionType) {
                result.add(mission)
            }
        }
        return result
    }

    /**
     * Returns null when there is no DAILY mission or when the first one is not a PackageMission.
     */
    private fun findDailyMission(missions: List<Mission2>): PackageMission? {
        val dailyMissions = filterByType(MissionType.DAILY, missions)
        return dailyMissions.firstOrNull() as? PackageMission
    }

    /**
     * Two-level weighted draw: first a reward type, then an amount among that type's amount
     * settings. The amount is converted through rewardCalculator.
     */
    private fun applyRewardSettings(mission: Mission2, rewardSettings: List<RewardTypeSettings>) {
        val typeSettings = WeightedRandom.selectByWeight(rewardSettings)
        val rewardType = typeSettings.rewardType
        val amountSettings = WeightedRandom.selectByWeight(typeSettings.amountSettings)
        val value = rewardCalculator.calcRewardValue(amountSettings.amount)
        mission.rewardType = rewardType
        mission.rewardValue = value
    }

    /**
     * built holds replacements already made in the same restartMissions call. SUPER and BONUS
     * replacements skip the secret puzzle check. An EASY mission is replaced through
     * createDailyOrEasyMission, so it can come back as a daily mission when one is due. Any other
     * type throws.
     */
    private fun restartMission(oldMission: Mission2, creationType: MissionRefreshReason, built: List<Mission2>): Mission2 {
        var newMission: Mission2
        when (oldMission.missionType) {
            MissionType.SUPER -> newMission = createObsaVex(creationType)
            MissionType.BONUS -> newMission = createBonusMission(creationType)
            MissionType.DAILY -> {
                // allMissions is read before replaceMissions runs, so it still holds the stored
                // old mission. A secret puzzle held by that mission therefore blocks another
                // secret puzzle in its replacement. Replacements built earlier in the same call count
                // too.
                val canCreateSecretPuzzle = hasNoSecretPuzzle(allMissions + built)
                newMission = createDailyOrEasyMission(creationType, canCreateSecretPuzzle)
            }

            MissionType.AMOUNT -> {
                val canCreateSecretPuzzle = hasNoSecretPuzzle(allMissions + built)
                val difficulty = (oldMission as DifficultyAmountMission).missionDifficulty
                newMission = when (difficulty) {
                    Difficulty.HARD -> createHardAmountMission(creationType, canCreateSecretPuzzle)
                    Difficulty.NORMAL -> createNormalAmountMission(
                        creationType,
                        canCreateSecretPuzzle,
                    )

                    Difficulty.EASY -> createDailyOrEasyMission(creationType, canCreateSecretPuzzle)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return newMission
    }

    /**
     * Returns the first parsed config of the given type; for AMOUNT the difficulty value must also
     * match, and difficultyType must not be null or the !! throws. Throws IllegalArgumentException
     * when nothing matches.
     */
    private fun findMissionConfig(
        missionType: MissionType,
        difficultyType: Difficulty?,
        isFirst: Boolean,
    ): MissionSettings {
        val missionConfigs: List<MissionSettings> = loadMissionConfigs(isFirst)
        for (config in missionConfigs) {
            if (config.type === missionType) {
                if (missionType == MissionType.AMOUNT && (config as AmountMissionSettings).difficulty != difficultyType!!.value) {
                    continue
                }
                return config
            }
        }
        throw IllegalArgumentException()
    }

    private fun findMissionConfigByType(missionType: MissionType, isFirst: Boolean): MissionSettings {
        return findMissionConfig(missionType, null, isFirst)
    }

    /**
     * Goes through getMissions, so it can create and insert a first set as a side effect. Missions
     * waiting for restart are excluded, and only Mission instances whose isActionMatch accepts the
     * action are kept.
     */
    override fun getMatchMissions(
        action: MissionAction,
        isMissionsActivated: Boolean,
        isMissionsShown: Boolean,
    ): List<Mission2> {
        val missions: Iterable<Mission2> = getMissions(false, isMissionsActivated, isMissionsShown)
        val filteredMissions: MutableList<Mission2> = ArrayList()
        for (mission in missions) {
            if (mission is Mission && mission.isActionMatch(action)) {
                filteredMissions.add(mission)
            }
        }
        return filteredMissions
    }

    /**
     * Synchronized on this instance, so two concurrent calls cannot both find the store empty and
     * insert two sets through this method.
     */
    @Synchronized
    override fun getMissions(
        includeWaitingForRestart: Boolean,
        isMissionsActivated: Boolean,
        isMissionsShown: Boolean
    ): List<Mission2> {
        var missions: List<Mission2> = allMissions
        if (missions.isEmpty()) {
            // When missions are inactive or hidden, an empty list is inserted, and the next call
            // finds the store empty again and retries creation.
            missions = createMissions(isMissionsActivated, isMissionsShown)
            dbPackages.insertMissions(missions)
        } else {
            initDailyMission(missions)
        }
        val result: Iterable<Mission2> = if (includeWaitingForRestart) {
            missions
        } else {
            withoutWaitingForRestart(missions)
        }
        return result.sortedBy { it.order }
    }

    /**
     * Does nothing when a package id is already set or no product code is known. It saves only
     * when the lookup finds a positive id, so it is retried on each getMissions until the pack
     * exists locally.
     */
    override fun initDailyMissionPack(dailyMission: PackageMission) {
        if (dailyMission.packageId > 0) {
            return
        }
        val productCode = dailyMission.productCode ?: return
        val packId = dbPackages.getPackageId(productCode)
        if (packId > 0) {
            dailyMission.packageId = packId
            updateMission(dailyMission)
        }
    }

    /**
     * Saves only when a product code was actually assigned; an existing code is never replaced.
     */
    override fun initDailyMissionProduct(dailyMission: PackageMission) {
        if (dailyMission.productCode == null) {
            val monthProduct = DailyMonthsManager.getCurrentMonthProduct()
            if (monthProduct != null) {
                dailyMission.productCode = monthProduct.code
                updateMission(dailyMission)
            }
        }
    }

    /**
     * The body runs on subscription, on the subscribing thread. It emits download percentages,
     * then completes, or errors with CloudDownloadException when downloadFile returns false.
     */
    override fun loadSecretPuzzle(): Observable<Int> = Observable.create { emitter ->
        isDownloadSecretPuzzleNow = true
        var isSuccess = false
        try {
        // The old secret puzzle files and records are removed before the download. A failed
        // download therefore leaves no secret puzzle at all and ends the stream with an error.
        FileUtils.clearDirectory(PackageFiles.secretPuzzlesPackage())
        val info = dbPackages.getSecretPuzzlesPackageInfo()
        for (p in info.puzzles) {
            dbPackages.deleteNorsaTia(p.id)
        }
        val url = evritoApi.shopServer.secretPuzzleUrl()
        // The extension keeps its dot: a URL ending in "/img.jpg" gives ".jpg" and the file name
        // "secret_puzzle.jpg". A URL with no dot makes lastIndexOf return -1, and substring then
        // throws.
        val extension = url.substring(url.lastIndexOf("."))
        val fileName = "secret_puzzle$extension"
        val puzzleFile = File(PackageFiles.secretPuzzlesPackage(), fileName)
        // Only the percentage is forwarded; the current and total byte counts are dropped.
        val progressChanged: (Long, Long, Int) -> Unit = { current, total, percentage ->
            emitter.onNext(percentage)
        }
        isSuccess = downloadInteractor.downloadFile(url, puzzleFile, progressChanged)
        if (isSuccess) {
            val puzzle = PuzzleFactory.createFromImageFile(puzzleFile, null, "secret_puzzle", info)
            dbPackages.saveNorsaTia(puzzle!!)
        }
        } finally {
            // The flag is cleared even when a step throws. A thrown exception skips the emitter
            // calls below, and Observable.create then delivers it through onError.
            isDownloadSecretPuzzleNow = false
        }
        if (isSuccess) {
            emitter.onComplete()
        } else {
            emitter.onError(CloudDownloadException())
        }
    }

    override suspend fun resetGameProgress() {
        dbPackages.resetMissionsGameProgress()
    }

    override suspend fun resetMissionPuzzle(mission: DifficultyAmountMission) {
        dbPackages.resetMissionPuzzle(mission)
    }

    /**
     * All replacements are built before any is stored, each seeing those built before it, and then
     * replaceMissions swaps them in one call. Pairs come back in input order. The store values
     * written while building (last daily creation time, last bonus priority) remain even when
     * replaceMissions fails and RestartMissionException is thrown.
     */
    @Throws(RestartMissionException::class)
    override fun restartMissions(
        oldMissions: List<Mission2>,
        creationType: MissionRefreshReason,
    ): List<Pair2<Mission2, Mission2>> {
        val missionPairs = ArrayList<Pair2<Mission2, Mission2>>()
        for (oldMission in oldMissions) {
            val newMission = restartMission(oldMission, creationType, missionPairs.map { it.second })
            val pair = Pair2<Mission2, Mission2>(oldMission, newMission)
            missionPairs.add(pair)
        }
        if (!dbPackages.replaceMissions(missionPairs)) {
            throw RestartMissionException()
        }
        return missionPairs
    }

    override fun updateMission(mission: Mission2) {
        dbPackages.updateMission(mission)
    }

    /**
     * After this, the mission is left out of getMissions(false, ...) and getMatchMissions until it
     * is restarted.
     */
    override fun waitMission(missionForWait: Mission2) {
        missionForWait.setIsWaitingForRestart(true)
        updateMission(missionForWait)
    }

    /**
     * Orders bonus settings by ascending priority, which the rotation in
     * createBonusMissionFromConfig depends on.
     */
    private class PriorityComparator : Comparator<MissionTaskSettings> {
        override fun compare(o1: MissionTaskSettings, o2: MissionTaskSettings): Int {
            return o1.priority compareTo o2.priority
        }
    }

    companion object
}
