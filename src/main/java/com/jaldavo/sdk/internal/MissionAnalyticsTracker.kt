/*
 * Turns mission and checkpoint callbacks into analytics for two sinks: evritoAnalytics receives
 * AnalyticsEvent objects tagged with its sessionId, and firebaseAnalytics receives only
 * logMissionAccomplished calls. Dialog steps go through sendEvent as one MissionDlgAction event
 * whose Action parameter names the step, while the other callbacks build MissionStarted or
 * MissionAccomplished events directly. Parameters are gathered by small add helpers that append to
 * one mutable list, so the order of those calls sets the parameter order. Missions are labelled by
 * mapMissionName and checkpoints by buildChestName.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.missions.ActionType
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.missions.Mission

/**
 * Holds no mutable state of its own, so each callback works independently of the order in which
 * callbacks arrive.
 */
class MissionAnalyticsTracker(
    private val evritoAnalytics: GameAnalyticsManager,
    private val firebaseAnalytics: AnalyticsLogger2,
) : MissionsAnalyticsManager {

    companion object {
        /**
         * Event name for every sendEvent call; the Action parameter, always added first, tells the
         * dialog steps apart.
         */
        private const val EVENT_NAME = "MissionDlgAction"

        private const val P_ACTION = "Action"
        private const val P_MISSION = "Mission"
        private const val P_REWARD_COINS = "RewardCoins"
        private const val P_REWARD_KEYS = "RewardKeys"
        private const val P_REWARD_BOOSTS = "RewardBoosts"
        private const val P_IS_RESTART_MISSION = "isRestartMission"
        private const val P_TYPE = "Type"

        private const val P_SLICING_TYPE = "SlicingType"
        private const val P_DIFFICULTY_TYPE = "DParameter"
        private const val P_NUMBER = "NParameter"

        /**
         * Each action constant is used by exactly these callbacks: A_SHOW by onShow, A_HIDE by
         * onClose, A_CLOSED by onReset, A_LOCKED by onMissionLocked, and A_UNLOCKED by
         * onMissionProgress and onObsaVexCompleted.
         */
        private const val A_SHOW = "GetMonthlyPack"

        private const val A_CLOSED = "Closed"

        private const val A_HIDE = "AdShow"

        private const val A_LOCKED = "Play"

        private const val A_UNLOCKED = "GetReward"

        // event name start mission and sent parameters
        private const val EVENT_NAME_MISSION_STARTED = "MissionStarted"

        // event name complete mission - send custom parameters
        private const val EVENT_NAME_MISSION_ACCOMPLISHED = "MissionAccomplished"

        /**
         * Serves as the label for SUPER missions and as the prefix for checkpoint labels built in
         * buildChestName.
         */
        private const val V_SUPER = "Chest"

    }

    /**
     * Sends a MissionAccomplished event, then logs the same mission name to firebaseAnalytics with
     * an optional difficulty.
     */
    override fun onMissionUnlocked(mission: Mission) {
        collectMissionParams(mission)
        sendFirebaseMission(mission)
    }

    override fun onMissionLocked(mission: Mission) {
        val event = mutableListOf<EvritoAnalyticsEventParameter>()
        addMissionNameParam(event, mission)
        if (mission is BaseTask) {
            mission.action.patternType?.let { event.add(EvritoAnalyticsEventParameter(P_SLICING_TYPE, DisplayLabels.getStyleName(it))) }
        }

        sendEvent(A_LOCKED, event)
    }

    override fun onClose() {
        sendEvent(A_HIDE)
    }

    override fun onReset() {
        sendEvent(A_CLOSED)
    }

    override fun onShow() {
        sendEvent(A_SHOW)
    }

    /**
     * Builds no MissionDlgAction event; it reports through trackLoginButtonPressed with fixed
     * arguments.
     */
    override fun onHide() {
        evritoAnalytics.trackLoginButtonPressed("BonusMission", "Facebook")
    }

    /**
     * Tracked directly, not through sendEvent, so there is no Action parameter. The order is name,
     * three reward values, restart flag, then type parameters for BaseTask missions.
     */
    override fun onMissionCompleted(mission: Mission) {
        val event = AnalyticsEvent(EVENT_NAME_MISSION_STARTED, evritoAnalytics.sessionId).apply {
            addMissionNameParam(parameters, mission)
            addMissionRewards(parameters, mission)
            addRestartParam(parameters, mission)
            addTypeParams(parameters, mission)
        }
        evritoAnalytics.trackEvent(event)
    }

    override fun onMissionProgress(mission: Mission, totalKeys: Int) {
        val event = mutableListOf<EvritoAnalyticsEventParameter>()
        addMissionNameParam(event, mission)
        addMissionRewards(event, mission)
        event.add(EvritoAnalyticsEventParameter("TotalKeys", totalKeys))
        sendEvent(A_UNLOCKED, event)
    }

    /**
     * The Mission parameter holds the chest label here, the rewards come from the checkpoint, and
     * the restart flag comes from the whole obsaVex.
     */
    override fun onObsaVexFailed(obsaVex: Mission3, checkpoint: Checkpoint2) {
        val event = AnalyticsEvent(EVENT_NAME_MISSION_STARTED, evritoAnalytics.sessionId).apply {
            addObsaVexParam(parameters, obsaVex, checkpoint)
            addCheckpointRewards(parameters, checkpoint)
            addRestartParam(parameters, obsaVex)
        }

        evritoAnalytics.trackEvent(event)
    }

    override fun onObsaVexCompleted(obsaVex: Mission3, checkpoint: Checkpoint2) {
        val event = mutableListOf<EvritoAnalyticsEventParameter>()
        addObsaVexParam(event, obsaVex, checkpoint)
        addCheckpointRewards(event, checkpoint)
        sendEvent(A_UNLOCKED, event)
    }

    /**
     * Mirrors onMissionUnlocked for a checkpoint: it sends a MissionAccomplished event, then a
     * firebase log with no difficulty.
     */
    override fun onObsaVexStarted(obsaVex: Mission3, checkpoint: Checkpoint2) {
        collectObsaVexParams(obsaVex, checkpoint)
        sendFirebaseCheckpoint(obsaVex, checkpoint)
    }

    private fun collectMissionParams(mission: Mission) {
        sendMissionAccomplished(
            mutableListOf<EvritoAnalyticsEventParameter>().apply {
                addMissionNameParam(this, mission)
                addMissionRewards(this, mission)
                addRestartParam(this, mission)
                addTypeParams(this, mission)
            },
        )
    }

    private fun collectObsaVexParams(obsaVex: Mission3, checkpoint: Checkpoint2) {
        val event = mutableListOf<EvritoAnalyticsEventParameter>()
        addObsaVexParam(event, obsaVex, checkpoint)
        addCheckpointRewards(event, checkpoint)
        sendMissionAccomplished(event)
    }

    /**
     * When parameters is null the event carries only the Action value; otherwise the parameters
     * follow it in list order.
     */
    private fun sendEvent(
        action: String,
        parameters: List<EvritoAnalyticsEventParameter>? = null,
    ) {
        AnalyticsEvent(EVENT_NAME, evritoAnalytics.sessionId).apply {
            addParameter(EvritoAnalyticsEventParameter(P_ACTION, action))
            if (parameters != null) addParameters(parameters)
            evritoAnalytics.trackEvent(this)
        }
    }

    private fun addTypeParams(parameters: MutableList<EvritoAnalyticsEventParameter>, mission: Mission) {
        // Missions that are not BaseTask add nothing, so their events have no Type or NParameter.
        if (mission is BaseTask) parameters.addAll(buildAmountParams(mission))
    }

    private fun addRestartParam(parameters: MutableList<EvritoAnalyticsEventParameter>, mission: Mission) {
        // True only when reward equals AD_REWARD; any other value gives false.
        parameters.add(EvritoAnalyticsEventParameter(P_IS_RESTART_MISSION, mission.reward == MissionCreationType.AD_REWARD))
    }

    private fun addMissionNameParam(parameters: MutableList<EvritoAnalyticsEventParameter>, mission: Mission) {
        parameters.add(EvritoAnalyticsEventParameter(P_MISSION, mapMissionName(mission)))
    }

    private fun addObsaVexParam(
        parameters: MutableList<EvritoAnalyticsEventParameter>,
        obsaVex: Mission3,
        checkpoint: Checkpoint2,
    ) {
        parameters.add(EvritoAnalyticsEventParameter(P_MISSION, buildChestName(obsaVex, checkpoint)))
    }

    private fun addCheckpointRewards(parameters: MutableList<EvritoAnalyticsEventParameter>, checkpoint: Checkpoint2) {
        // Coins come from the first non-magnet reward and boosts from the first magnet reward, and
        // keys are always 0. For example, rewards [magnets 5, coins 100, coins 50] give coins 100,
        // keys 0 and boosts 5, and an empty list gives three zeros.
        val coins: Int = checkpoint.rewards.firstOrNull { it.type.isNotMagnets }?.value?.count ?: 0
        val boosts: Int = checkpoint.rewards.firstOrNull { it.type.isMagnets }?.value?.count ?: 0
        parameters += buildRewardParams(coins, 0, boosts)
    }

    private fun addMissionRewards(parameters: MutableList<EvritoAnalyticsEventParameter>, mission: Mission) {
        // criteria decides which slot receives rewardInfo.count, and keys come from tier. For
        // example, a non-magnet mission with count 200 and tier 3 gives coins 200, keys 3 and
        // boosts 0.
        val coins: Int = if (mission.criteria.isNotMagnets) mission.rewardInfo.count else 0
        val boosts: Int = if (mission.criteria.isMagnets) mission.rewardInfo.count else 0
        parameters += buildRewardParams(
            coins = coins,
            keys = mission.tier,
            boosts = boosts,
        )
    }

    /**
     * SlicingType and DParameter are added only when the action sets them. mapDifficulty throws
     * for levels it does not list, and that exception passes through onMissionCompleted and
     * onMissionUnlocked.
     */
    private fun buildAmountParams(mission: BaseTask): MutableList<EvritoAnalyticsEventParameter> {
        val event = mutableListOf<EvritoAnalyticsEventParameter>()
        event.add(EvritoAnalyticsEventParameter(P_TYPE, mapActionType(mission.action)))
        event.add(EvritoAnalyticsEventParameter(P_NUMBER, mission.goal))
        mission.action.patternType?.let { event.add(EvritoAnalyticsEventParameter(P_SLICING_TYPE, DisplayLabels.getStyleName(it))) }
        mission.action.difficultyLevel?.let { event.add(EvritoAnalyticsEventParameter(P_DIFFICULTY_TYPE, mapDifficulty(it))) }
        return event
    }

    private fun buildRewardParams(
        coins: Int,
        keys: Int,
        boosts: Int,
    ): List<EvritoAnalyticsEventParameter> {
        // Always three entries in the fixed order coins, keys, boosts, so every reward event
        // carries all three, even zeros.
        return listOf(
            EvritoAnalyticsEventParameter(P_REWARD_COINS, coins),
            EvritoAnalyticsEventParameter(P_REWARD_KEYS, keys),
            EvritoAnalyticsEventParameter(P_REWARD_BOOSTS, boosts),
        )
    }

    private fun mapActionType(action: ActionType): String {
        // Branch order decides the label: difficulty wins over rotation alone, and a slicing mask
        // is named only when neither is set. With no else branch, a new ActionType value must be
        // mapped here before this compiles.
        return when (action.type) {
            ActionType.SOLVE_PUZZLE -> {
                val hasDifficulty = action.difficultyLevel != null
                val hasSlice = action.patternType != null
                val hasRotation = action.isRotation
                when {
                    // For example, difficulty and slice set without rotation give the difficulty
                    // label. Type then omits the mask, but buildAmountParams still adds
                    // SlicingType.
                    hasDifficulty && hasRotation -> "CompleteNPuzzlesWithCertainDifficultyAndRotation"
                    hasDifficulty -> "CompleteNPuzzlesWithCertainDifficulty"
                    hasRotation -> "CompleteNPuzzlesWithRotation"
                    hasSlice -> "CompleteNPuzzlesWithCertainMask"
                    else -> "CompleteNPuzzles"
                }
            }
            ActionType.CONNECT_PIECES -> "AssembleNPuzzlePieces"
            ActionType.SECRET_PUZZLE -> "CompletePresetPuzzle"
            ActionType.INVITE_FRIEND -> "InviteFriend"
            ActionType.REGISTER_FB -> "RegisterFB"
            ActionType.COMPLETE_CROSS_PROMO -> "CompleteLanviTec"
            ActionType.BUY_PACK -> "BuyPack"
            ActionType.REGISTER_EMAIL -> "RegisterEmail"
        }
    }

    private fun mapMissionName(mission: Mission): String {
        // AMOUNT missions must be Mission2, because otherwise the cast throws. The nested when has
        // no else, so each MissionDifficulty value needs its own branch.
        return when (mission.owner) {
            TaskSchedule.DAILY -> "MonthlyPuzzles"
            TaskSchedule.SUPER -> V_SUPER
            TaskSchedule.AMOUNT -> when ((mission as Mission2).difficulty) {
                MissionDifficulty.EASY -> "Easy"
                MissionDifficulty.NORMAL -> "Medium"
                MissionDifficulty.HARD -> "Hard"
            }
            TaskSchedule.BONUS -> "Bonus"
        }
    }

    private fun mapDifficulty(difficultyLevel: DifficultyLevel): String {
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> "Kids"
            DifficultyLevel.BEGINNER -> "Beginner"
            DifficultyLevel.ADVANCED -> "Advanced"
            DifficultyLevel.PROFESSIONAL -> "Professional"
            DifficultyLevel.MASTER -> "Master"
            // GRANDMASTER is reported as Expert, and any unlisted level throws
            // IllegalArgumentException with no message.
            DifficultyLevel.GRANDMASTER -> "Expert"
            else -> throw IllegalArgumentException()
        }
    }

    private fun buildChestName(obsaVex: Mission3, checkpoint: Checkpoint2): String {
        // indexOf is zero-based, which is why 1 is added: the third checkpoint gives Chest3. A
        // checkpoint missing from the list yields -1 + 1, which gives Chest0.
        val number: Int = obsaVex.checkpoints.indexOf(checkpoint) + 1
        val chestName: String = V_SUPER + number
        return chestName
    }

    private fun sendMissionAccomplished(parameters: List<EvritoAnalyticsEventParameter>) {
        val event = AnalyticsEvent(EVENT_NAME_MISSION_ACCOMPLISHED, evritoAnalytics.sessionId)
        event.addParameters(parameters)
        evritoAnalytics.trackEvent(event)
    }

    private fun sendFirebaseMission(mission: Mission) {
        val name = mapMissionName(mission)
        // Stays null unless the mission is a BaseTask whose action sets a difficulty level.
        val difficulty = (mission as? BaseTask)?.action?.difficultyLevel?.let { mapDifficulty(it) }
        firebaseAnalytics.logMissionAccomplished(name, difficulty)
    }

    private fun sendFirebaseCheckpoint(obsaVex: Mission3, checkpoint: Checkpoint2) {
        val name = buildChestName(obsaVex, checkpoint)
        firebaseAnalytics.logMissionAccomplished(missionName = name, difficulty = null)
    }
}
