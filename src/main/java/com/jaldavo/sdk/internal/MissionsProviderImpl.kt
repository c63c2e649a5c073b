/*
 * Keeps the stored mission list and builds new missions from the parsed config. getMissions loads
 * the stored missions, creates and saves an initial set when none exist, otherwise fills in
 * missing daily pack data, then drops claimed missions on request and sorts by kind. Each builder
 * picks actions, amounts and rewards by weighted random choice from the matching config entry.
 * recreateMissions builds a replacement of the same type, and for amount missions the same
 * difficulty, for every old mission and swaps them in one repository call. store carries the last
 * used bonus priority between calls, and a companion routine downloads a secret puzzle package
 * while the running flag is held true.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor
import com.rentania.mpuzzle.android.missions.RestartMissionException
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Calendar
import io.reactivex.Observable
import com.rentania.mpuzzle.android.missions.ActionType
import app.missions.settings.MissionSettings
import app.missions.settings.RewardSettings
import com.rentania.mpuzzle.billing.VipAccountStorage

/**
 * Every dependency is injected. Config entries are parsed again on each lookup, and missions are
 * read and written through dbPackages.
 */
class MissionsProviderImpl(
    private val configProvider: ConfigProvider2,
    private val dbPackages: PackagesRepository,
    private val downloadInteractor: DownloadInteractor,
    private val rewardCalculator: RewardCalculator,
    private val evritoApi: EvritoApi,
    private val store: MissionsStore,
    private val emailSubscriptionManager: EmailSubscriptionManager,
    private val socialHelper: SocialHelper,
    private val lanviTec: LanviTec,
    private val vipAccountStorage: VipAccountStorage,
    private val appDataStore: AppDataStore,
    private val behaviourManager: BehaviourManager,
) : MissionsProvider {

    /**
     * Set true for the whole secret puzzle download and reset in its finally block, so isRunning
     * reports whether a download is in progress.
     */
    private var running: Boolean = false

    // Generate a hard amount mission
    private fun createHardAmountMission(
        missionCreationType: CreationType,
        withSecretPuzzle: Boolean,
    ): MissionProgress {
        // isFirst is true only for INIT creation, so initial missions are built from the first-run
        // config set.
        val missionConfig: AmountMissionConfig = findMissionConfig(
            RewardType2.AMOUNT,
            Difficulty.HARD,
            missionCreationType == CreationType.INIT
        ) as AmountMissionConfig
        return buildAmountMission(missionConfig, missionCreationType, withSecretPuzzle)
    }


    /**
     * Builds super, daily, normal, hard and bonus missions in that order. Each amount builder gets
     * a secret puzzle flag computed from the missions added before it, so a secret puzzle amount
     * mission earlier in the list turns that action off for the later ones.
     */
    private fun createInitialMissions(
        isMissionsActivated: Boolean,
        isMissionsShown: Boolean,
    ): ArrayList<MissionProgress> {
        val missions = ArrayList<MissionProgress>()

        // With either flag false the list stays empty; getMissions saves it and tries again on its
        // next call, because the stored list is still empty then.
        if (isMissionsActivated && isMissionsShown) {
            val missionCreationType = CreationType.INIT

            missions.add(createObsaVex(missionCreationType))

            // With INIT the daily branch is always taken, so the secret puzzle flag passed here is
            // not used.
            missions.add(
                createDailyOrEasyAmountMission(
                    missionCreationType, hasNoSecretPuzzle(missions)
                )
            )

            missions.add(
                createNormalAmountMission(
                    missionCreationType, hasNoSecretPuzzle(missions)
                )
            )

            missions.add(
                createHardAmountMission(
                    missionCreationType, hasNoSecretPuzzle(missions)
                )
            )

            missions.add(
                createBonusMission(missionCreationType)
            )
        }

        return missions
    }

    // Generate a normal amount mission
    private fun createNormalAmountMission(
        missionCreationType: CreationType,
        withSecretPuzzle: Boolean,
    ): MissionProgress {
        val missionConfig: AmountMissionConfig = findMissionConfig(
            RewardType2.AMOUNT,
            Difficulty.NORMAL,
            missionCreationType == CreationType.INIT
        ) as AmountMissionConfig
        return buildAmountMission(missionConfig, missionCreationType, withSecretPuzzle)
    }

    // Generate the super mission
    private fun createObsaVex(missionCreationType: CreationType): MissionProgress {
        val missionConfig = findMissionConfigByType(
            RewardType2.SUPER,
            missionCreationType == CreationType.INIT
        ) as ObsaVexConfig
        return buildObsaVex(missionConfig, missionCreationType)
    }


    // Build a super mission from config
    private fun buildObsaVex(
        missionConfig: ObsaVexConfig, missionCreationType: CreationType
    ): MissionProgress {
        // Starts at the UTC start of today, while amount, bonus and daily missions use
        // TimeUtils.startOfTodayCalendar().
        val obsaVex = CheckpointTimeline(buildObsaVexTiers(missionConfig))
        obsaVex.startTime = TimeUtils.utcStartOfToday().timeInMillis
        obsaVex.durationDays = missionConfig.duration
        // The reward field stores the creation type.
        obsaVex.reward = missionCreationType

        return obsaVex
    }

    private fun filterByType(missionType: RewardType2, missions: List<MissionProgress>): List<MissionProgress> {
        return missions.filter { it.missionType == missionType }
    }

    // Looking for the daily mission
    private fun findDailyMission(missions: List<MissionProgress>): SolvePuzzleRequest? {
        return filterByType(RewardType2.DAILY, missions).firstOrNull() as? SolvePuzzleRequest
    }

    // Assign rewards for a mission from the reward settings
    private fun applyRewards(missionProgress: MissionProgress, rewardSettings: List<RewardSettings>) {
        // Two weighted picks: first a RewardSettings entry, then one of its options. Criteria come
        // from the entry, and the reward info comes from the calculator applied to the option's
        // amount.
        val rewards = WeightedRandom.pickWeighted(rewardSettings)
        val reward = WeightedRandom.pickWeighted(rewards.options)
        missionProgress.criteria = rewards.criteria
        missionProgress.rewardInfo = rewardCalculator.calculate(reward.amount)
    }

    // Create a new mission with the type taken from the old one
    private fun recreateMission(
        oldProgress: MissionProgress,
        creationType: CreationType,
    ) :MissionProgress {
        // The when has no else branch, so it has to cover every RewardType2 value; adding a value
        // needs a branch here.
        return when (oldProgress.missionType) {
            RewardType2.SUPER -> createObsaVex(creationType)

            RewardType2.BONUS -> createBonusMission(creationType)

            // The secret puzzle check reads the stored missions. New missions from the same
            // recreateMissions batch are not saved until replaceMissions, so they are not seen
            // here.
            RewardType2.DAILY -> createDailyOrEasyAmountMission(creationType, hasNoSecretPuzzle(loadActiveMissions()))

            RewardType2.AMOUNT -> {
                val secretPuzzle = hasNoSecretPuzzle(loadActiveMissions())
                // Casts every AMOUNT mission to AmountMission, so a mission of another class with
                // that type throws ClassCastException.
                when ((oldProgress as AmountMission).missionDifficulty) {
                    Difficulty.EASY -> createDailyOrEasyAmountMission(creationType, secretPuzzle)
                    Difficulty.NORMAL -> createNormalAmountMission(creationType, secretPuzzle)
                    Difficulty.HARD -> createHardAmountMission(creationType, secretPuzzle)
                }
            }
        }
    }

    // Find the config for the given mission type (and difficulty for amount missions)
    private fun findMissionConfig(
        missionType: RewardType2, difficultyType: Difficulty?, isFirst: Boolean
    ): MissionConfig {
        // Returns the first config of the requested type, in parsed order. AMOUNT entries must
        // also match difficultyType.value; a null difficulty with AMOUNT throws
        // NullPointerException at the !!.
        for (item in loadMissionConfigs(isFirst)) {
            if (item.type == missionType) {
                if (missionType == RewardType2.AMOUNT && (item as AmountMissionConfig).difficulty != difficultyType!!.value) {
                    continue
                }
                return item
            }
        }
        // Thrown when no config matches, for example when no HARD amount entry exists.
        throw IllegalArgumentException()
    }

    /**
     * Only for non-AMOUNT types; passing AMOUNT reaches the !! on the null difficulty.
     */
    private fun findMissionConfigByType(missionType: RewardType2, isFirst: Boolean): MissionConfig {
        return findMissionConfig(missionType, null, isFirst)
    }

    // Load missions from db, including those waiting for restart
    private fun loadActiveMissions(): List<MissionProgress> {
        return loadMissions(true)
    }

    // Load missions from database
    private fun loadMissions(includeWaitingRestart: Boolean): List<MissionProgress> {
        return dbPackages.getRewardMissions(includeWaitingRestart, rewardCalculator)
    }

    // Load mission configs
    private fun loadMissionConfigs(isFirst: Boolean): List<MissionConfig> {
        // A new parser maps the current config on each call, so config changes apply to the next
        // mission built.
        return MissionConfigParser().map(configProvider.config, isFirst)
    }

    /**
     * True when no check has been stored (value of zero or less) or the stored time falls on
     * another calendar day in the default time zone. Example: last check at 23:59 on 31 Dec and
     * now 00:01 on 1 Jan gives day-of-year 365 against 1, so it is a new day. The year comparison
     * separates equal day numbers in different years.
     */
    private fun isNewDay(): Boolean {
        val lastDailyCheck = store.lastDailyCheck
        if (lastDailyCheck > 0) {
            val now = Calendar.getInstance()
            val last = Calendar.getInstance().apply { timeInMillis = lastDailyCheck }
            if (now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)
                && now.get(Calendar.YEAR) == last.get(Calendar.YEAR)
            ) {
                return false
            }
        }
        return true
    }

    private fun filterOutWaiting(missions: List<MissionProgress>): List<MissionProgress> {
        // Removes missions whose claimed flag is set; markWaitingRestart sets it through
        // claim(true).
        return missions.filter { !it.claimed }
    }

    // Check whether a bonus mission with this action can be created
    private fun canCreateMission(missionConfig: MissionSettings): Boolean {
        // INVITE_FRIEND is always allowed. REGISTER_FB needs social login to be enabled, the user
        // not authorized, and no "facebook" entry among the linked networks; runBlocking blocks
        // the calling thread while those are read. Cross promo needs an available, uncompleted
        // model, BUY_PACK needs a non-VIP user, REGISTER_EMAIL needs no subscription, and any
        // other action is refused.
        return when (missionConfig.action.type) {
            ActionType.INVITE_FRIEND -> true
            ActionType.REGISTER_FB -> socialHelper.isEnabled &&
                    !socialHelper.isAuthorized &&
                    !runBlocking { appDataStore.getLinkedSocialNetworks() }.contains("facebook")

            ActionType.COMPLETE_CROSS_PROMO -> lanviTec.getCurrentModel()
                .run { isAvailable && !isCompleted }

            ActionType.BUY_PACK -> !vipAccountStorage.isVip()
            ActionType.REGISTER_EMAIL -> !emailSubscriptionManager.isSubscribed
            else -> false
        }
    }

    // True if no amount mission asks for a secret puzzle
    private fun hasNoSecretPuzzle(missions: List<MissionProgress>): Boolean {
        // An empty list gives true. Otherwise true only when no AMOUNT mission has a SECRET_PUZZLE
        // action, and every AMOUNT mission is cast to AmountMission for the check.
        return missions.isEmpty() || !missions.any {
            it.missionType == RewardType2.AMOUNT && (it as AmountMission).action.type == ActionType.SECRET_PUZZLE
        }
    }

    // Fill in missing pack data of the daily mission
    private fun updateDailyMission(missions: List<MissionProgress>) {
        // The key is assigned first because assignDailyId looks up the version by the puzzleId
        // that this step may have just set.
        findDailyMission(missions)?.let {
            assignDailyMissionKey(it)
            assignDailyId(it)
        }
    }

    // Falls back to the invite friend settings when no other can be used
    private fun pickSettings(configs: List<MissionSettings>): MissionSettings {
        // Returns the first entry, in rotation order, that canCreateMission accepts. When the list
        // has no acceptable entry, the !! throws NullPointerException.
        return configs.firstOrNull {canCreateMission(it)} ?: configs.firstOrNull { it.action.type == ActionType.INVITE_FRIEND}!!
    }

    // Build a new amount mission from the configuration
    private fun buildAmountMission(
        missionConfig: AmountMissionConfig,
        missionCreationType: CreationType,
        withSecretPuzzle: Boolean,
    ): MissionProgress {
        // An unknown difficulty value makes fromValue's result null and throws at the !!.
        val difficulty = Difficulty.fromValue(missionConfig.difficulty)!!
        var actionConfigs = missionConfig.actionSettings
        // Rotation actions are removed while behaviourManager reports closed, and SECRET_PUZZLE
        // actions are removed when the caller forbids them.
        if (behaviourManager.isClosed) {
            actionConfigs = actionConfigs.filter { !it.action.isRotation }
        }
        if (!withSecretPuzzle) {
            actionConfigs = actionConfigs.filter { it.action.type != ActionType.SECRET_PUZZLE }
        }

        // The action is chosen by weight, then the reward amount is chosen at random from that
        // action's values.
        val actionSettings = WeightedRandom.pickWeighted(actionConfigs)
        val rewardAmount = WeightedRandom.pickRandom(actionSettings.values)
        val action = actionSettings.action
        // A secret puzzle action produces a FillPercentageMission whose fill amount is picked by
        // weight from fillSettings; other actions produce a plain AmountMission.
        val missionProgress = if (action.type == ActionType.SECRET_PUZZLE) {
            val fillPercentageSettings = WeightedRandom.pickWeighted(missionConfig.fillSettings).amount
            FillPercentageMission(difficulty, action, rewardAmount, fillPercentageSettings)
        } else {
            AmountMission(difficulty, action, rewardAmount)
        }

        applyRewards(missionProgress, missionConfig.rewardSettings)
        missionProgress.tier = missionConfig.keysReward
        missionProgress.startTime = TimeUtils.startOfTodayCalendar().timeInMillis
        missionProgress.durationDays = missionConfig.duration
        missionProgress.reward = missionCreationType
        return missionProgress
    }

    private fun buildBonusMissionFromConfig(
        missionConfig: BonusMissionConfig,
        creationType: CreationType
    ): MissionProgress {
        // Sorts by ascending priority and rotates the list to start just after the last used
        // priority. Example: priorities 1,2,3,4 with last 2 gives startId 1, a head of [1,2] and
        // the order 3,4,1,2. A last priority of 4 (the final index) or one not found (-1) leaves
        // the order 1,2,3,4.
        var settings = missionConfig.settingsList.sortedWith(ConfigPriorityComparator())
        val lastPriority = store.currentPriority
        val startId = settings.indexOfFirst { it.priority == lastPriority }
        // Start right after the last used priority and wrap around
        val secondArray = settings.subList(
            0, when (startId) {
                in 0 until settings.size - 1 -> startId + 1
                else -> 0
            }
        )
        settings = settings.subList(secondArray.size, settings.size) + secondArray
        val configSelected = pickSettings(settings)
        // The chosen priority is stored so the next bonus mission starts after it.
        store.currentPriority = configSelected.priority
        return buildMission(configSelected, creationType)
    }

    private fun buildMission(
        missionConfig: MissionSettings,
        creationType: CreationType
    ): BonusGoal {
        val reward = missionConfig.reward
        // Cross promo missions need a progress of 100; every other bonus action needs 1.
        val target = if (missionConfig.action.type == ActionType.COMPLETE_CROSS_PROMO) 100 else 1
        val bonusMission = BonusGoal(
            missionConfig.action,
            target
        )
        bonusMission.criteria = reward.type
        bonusMission.rewardInfo = rewardCalculator.calculate(reward.value)
        bonusMission.tier = missionConfig.tier
        bonusMission.startTime = TimeUtils.startOfTodayCalendar().timeInMillis
        bonusMission.durationDays = missionConfig.duration
        bonusMission.reward = creationType
        return bonusMission
    }

    // Create a bonus mission, rotating through the configs by priority
    private fun createBonusMission(creationType: CreationType): MissionProgress {
        val config = findMissionConfigByType(
            RewardType2.BONUS,
            creationType == CreationType.INIT
        ) as BonusMissionConfig
        return buildBonusMissionFromConfig(config, creationType)
    }

    private fun buildRewardTiers(configs: List<RewardSettings2>): List<CheckpointReward> {
        // One CheckpointReward per setting, with reward info from the calculator and both leading
        // long fields set to zero.
        val rewards = ArrayList<CheckpointReward>(configs.size)
        for (config in configs) {
            val info = rewardCalculator.calculate(config.value)
            rewards.add(CheckpointReward(0L, 0L, config.type, info))
        }
        return rewards
    }

    // Build the super mission checkpoints
    private fun buildObsaVexTiers(missionConfig: ObsaVexConfig): List<Checkpoint2> {
        // Thresholds and tiers are paired by index. Each threshold needs a tiers entry at the same
        // index, or IndexOutOfBoundsException is thrown; extra tiers are ignored.
        val thresholds = missionConfig.thresholds
        val rewards = missionConfig.tiers

        return thresholds.mapIndexed { index, threshold ->
            val stepRewards = buildRewardTiers(rewards[index])
            Checkpoint2(0L, 0L, threshold, stepRewards)
        }
    }

    /**
     * Ascending priority; a null argument throws at the !!.
     */
    private class ConfigPriorityComparator : Comparator<MissionSettings> {
        override fun compare(left: MissionSettings?, right: MissionSettings?): Int {
            return left!!.priority.compareTo(right!!.priority)
        }
    }

    // Create the daily mission for the current month pack
    private fun createDailyMission(
        missionConfig: DailyMissionConfig,
        missionCreationType: CreationType,
    ): SolvePuzzleRequest {
        // Without a current month pack, puzzleId stays null and the version is -1.
        // assignDailyMissionKey and assignDailyId fill these in later when they become available.
        val monthlyPack = DailyPacksInteractor.getCurrentMonthPack()
        val version = monthlyPack?.run { dbPackages.getPackageVersion(code) } ?: -1L
        val missionProgress = SolvePuzzleRequest(monthlyPack?.code)
        // reward2 is set only for a positive version, so a missing package leaves the default for
        // assignDailyId to replace.
        if (version > 0) missionProgress.reward2 = version
        applyRewards(missionProgress, missionConfig.rewardSettings)
        missionProgress.tier = missionConfig.keysReward
        missionProgress.startTime = TimeUtils.startOfTodayCalendar().timeInMillis
        missionProgress.durationDays = missionConfig.duration
        missionProgress.reward = missionCreationType
        // The start time of each new daily mission is written to the store.
        store.saveTimestamp(missionProgress.startTime)
        return missionProgress
    }

    // Create a daily mission, or an easy amount mission if a daily one was already created today
    private fun createDailyOrEasyAmountMission(
        missionCreationType: CreationType,
        withSecretPuzzle: Boolean,
    ): MissionProgress {
        // INIT always builds a daily mission from the first-run configs. Later creation builds a
        // daily mission only when isNewDay reports a new day; otherwise it falls back to an easy
        // amount mission, the only branch that uses withSecretPuzzle.
        return when {
            missionCreationType == CreationType.INIT -> {
                val missionConfig = findMissionConfigByType(
                    RewardType2.DAILY, true
                )
                createDailyMission(missionConfig as DailyMissionConfig, missionCreationType)
            }

            isNewDay() -> {
                val missionConfig = findMissionConfigByType(
                    RewardType2.DAILY, false
                )
                createDailyMission(missionConfig as DailyMissionConfig, missionCreationType)
            }
            else -> {
                return buildAmountMission(
                    findMissionConfig(RewardType2.AMOUNT, Difficulty.EASY, false) as AmountMissionConfig,
                    missionCreationType,
                    withSecretPuzzle
                )
            }
        }
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun saveMission(missionProgress: MissionProgress) {
        dbPackages.saveMission(missionProgress)
    }

    /**
     * Only clears the repository cache, so the next load reads from the database again.
     */
    override suspend fun reloadMissions() {
        dbPackages.clearCache()
    }

    // Recreating missions from oldMissions
    @Throws(RestartMissionException::class)
    override fun recreateMissions(oldMissions: List<MissionProgress>, creationType: CreationType):
            List<MissionRestartPair<MissionProgress, MissionProgress>> {
        // All replacements are built before the single replaceMissions call. A false result throws
        // RestartMissionException and discards the pairs, but store writes made while building,
        // such as the bonus priority and daily timestamp, stay.
        val missionPairs = ArrayList<MissionRestartPair<MissionProgress, MissionProgress>>()
        for (oldMission in oldMissions) {
            val newMission = recreateMission(oldMission, creationType)
            missionPairs.add(MissionRestartPair(oldMission, newMission))
        }
        if (!dbPackages.replaceMissions(missionPairs)){
            throw RestartMissionException()
        }
        return missionPairs
    }

    override fun createSecretPuzzleObservable(): Observable<Int> {
        // Each subscription starts a new download and emits the download speed in bytes per
        // second.
        return Observable.create { emitter -> downloadSecretPuzzle(this, emitter) }
    }

    override fun getMissionsForAction(
        action: ActionType,
        isMissionsActivated: Boolean,
        isMissionsShown: Boolean
    ): List<MissionProgress> {
        // Waiting missions are excluded; mapNotNull with takeIf keeps only BaseTask missions whose
        // action matches.
        return getMissions(false, isMissionsActivated, isMissionsShown).mapNotNull {
            it.takeIf { it is BaseTask && it.matchesAction(action) }
        }
    }

    /**
     * Synchronized on this instance, so concurrent callers cannot both see an empty store and each
     * save an initial set.
     */
    @Synchronized
    override fun getMissions(
        includeWaitingForRestart: Boolean,
        isMissionsActivated: Boolean,
        isMissionsShown: Boolean
    ): List<MissionProgress> {
        // Missions waiting for restart are included here, so seeding happens only when nothing is
        // stored at all.
        var missions: List<MissionProgress> = loadActiveMissions()
        if (missions.isEmpty()) {
            missions = createInitialMissions(isMissionsActivated, isMissionsShown)
            dbPackages.saveMissions(missions)
        } else {
            updateDailyMission(missions)
        }
        if (!includeWaitingForRestart) {
            missions = filterOutWaiting(missions)
        }
        // Sorted by kind in ascending order.
        return missions.sortedWith(MissionOrderComparator())
    }

    override suspend fun updateMission(mission: AmountMission) {
        dbPackages.completeMission(mission)
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun assignDailyId(dailyMission: SolvePuzzleRequest) {
        // Runs only while no positive version is recorded and a puzzleId exists, and saves only
        // when the package returns a positive version.
        if (dailyMission.reward2 <= 0) {
            dailyMission.puzzleId?.let { puzzleId ->
                val puzzleVersion = dbPackages.getPackageVersion(puzzleId)
                if (puzzleVersion > 0) {
                    dailyMission.reward2 = puzzleVersion
                    saveMission(dailyMission)
                }
            }
        }
    }

    override fun markWaitingRestart(missionForWait: MissionProgress) {
        // The mission is claimed and saved, so getMissions hides it unless waiting missions are
        // requested.
        missionForWait.claim(true)
        saveMission(missionForWait)
    }

    override fun assignDailyMissionKey(dailyMission: SolvePuzzleRequest) {
        // Assigns and saves the current month pack code only when the mission has no puzzleId and
        // a pack exists.
        if (dailyMission.puzzleId == null) {
            val autoPack = DailyPacksInteractor.getCurrentMonthPack()
            if (autoPack != null) {
                dailyMission.puzzleId = autoPack.code
                saveMission(dailyMission)
            }
        }
    }

    /**
     * Orders by kind ascending; a null entry throws at the !!.
     */
    private class MissionOrderComparator : Comparator<MissionProgress?> {
        override fun compare(lhs: MissionProgress?, rhs: MissionProgress?): Int {
            return lhs!!.kind.compareTo(rhs!!.kind)
        }
    }

    companion object {
        /**
         * running is reset in finally even when a step throws; onComplete is reached only when no
         * exception escapes.
         */
        private fun downloadSecretPuzzle(provider: MissionsProviderImpl, emitter: ResultCallback3) {
            provider.setRunning(true)
            try {
            FileUtils2.ensureDirectory(PackageFiles.getSecretPuzzlesDir())
            // The puzzles of the next package are removed from the database before the download
            // starts.
            val packageInfo = provider.dbPackages.nextPackage
            for (puzzleItem in packageInfo.puzzles) {
                provider.dbPackages.removePuzzle(puzzleItem.id)
            }
            val url = provider.evritoApi.settings.packageUrl
            // The extension includes the dot, so a URL ending in pack.zip gives the file name
            // secret_puzzle.zip. A URL without a dot makes lastIndexOf return -1, and substring
            // throws.
            val urlExt = url.substring(url.lastIndexOf("."))
            val pckName = "secret_puzzle${urlExt}"
            val pckFile = File(PackageFiles.getSecretPuzzlesDir(), pckName)
            val completed = provider.downloadInteractor.download(url, pckFile) { total, progress, bytesPerSecond ->
                reportProgress(emitter, total, progress, bytesPerSecond)
            }
            // An incomplete download inserts nothing, yet onComplete is still called.
            if (completed) {
                val secretPuzzle = PuzzleItemFactory.createFromPaths(
                    pckFile,
                    null,
                    "secret_puzzle",
                    packageInfo
                )
                // A null result from createFromPaths throws at the !!.
                provider.dbPackages.insertNorsaTia(secretPuzzle!!)
            }

            } finally {
                provider.setRunning(false)
            }
            emitter.onComplete()
        }

        /**
         * Only the speed is emitted; total and progress are ignored.
         */
        private fun reportProgress(emitter: ResultCallback3, total: Long, progress: Long, bytesPerSecond: Int) {
            emitter.onNext(bytesPerSecond)
        }
    }
}
