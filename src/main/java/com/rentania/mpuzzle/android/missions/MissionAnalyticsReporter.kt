/*
 * Translates mission and checkpoint callbacks from MissionListener into Evrito events and Firebase
 * accomplishment calls. Each public callback starts a new parameter list and fills it by calling
 * the add helpers, which append name and value pairs in a fixed order. A send helper then stamps
 * the event with the manager's current session id. Plain missions (Mission2) and checkpoint
 * missions (a CheckpointMission plus one Checkpoint) take separate paths. Plain missions report
 * their type, rewards, restart flag and action details, while checkpoints report only a
 * Chest-numbered name and their rewards. The class keeps no state beyond the two injected
 * backends.
 */
package com.rentania.mpuzzle.android.missions

import app.analytics3.AnalyticsEvent
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.PackageFilter
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * Turns mission lifecycle callbacks into analytics events. Accomplishments go to both the Evrito
 * and Firebase backends.
 */
class MissionAnalyticsReporter(
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val firebaseAnalytics: FirebaseAnalyticsHelper
) : MissionListener {

    /**
     * Action details exist only on the Mission subtype, so any other Mission2 gets no Type,
     * NParameter, SlicingType or DParameter entries.
     */
    private fun addActionParams(
        source: MutableList<EvritoAnalyticsEventParameter>, 
        mission: Mission2
    ) {
        if (mission is Mission) {
            source.addAll(buildActionParams(mission))
        }
    }

    private fun addRestartParam(
        source: MutableList<EvritoAnalyticsEventParameter>, 
        mission: Mission2
    ) {
        // isRestartMission is true only for missions created as an ad reward, and every other
        // creation type reports false.
        val isRestart = mission.creationType == MissionRefreshReason.AD_REWARD
        source.add(EvritoAnalyticsEventParameter("isRestartMission", isRestart))
    }

    private fun addMissionTypeParam(
        source: MutableList<EvritoAnalyticsEventParameter>, 
        mission: Mission2
    ) {
        source.add(EvritoAnalyticsEventParameter("Mission", getMissionTypeName(mission)))
    }

    /**
     * Checkpoints report under the same Mission key as plain missions, with a Chest-numbered value
     * in place of a mission type name.
     */
    private fun addObsaVexParam(
        source: MutableList<EvritoAnalyticsEventParameter>,
        obsaVex: CheckpointMission,
        checkpoint: Checkpoint
    ) {
        source.add(EvritoAnalyticsEventParameter("Mission", getCheckpointName(obsaVex, checkpoint)))
    }

    private fun addCheckpointRewardParams(
        source: MutableList<EvritoAnalyticsEventParameter>, 
        checkpoint: Checkpoint
    ) {
        // Only the first coin reward and the first boost reward in the checkpoint's list are used,
        // so a second reward of the same kind is not added in, and a missing kind reports 0.
        // Checkpoints always report 0 keys.
        val rewardCoins = checkpoint.rewards.firstOrNull { it.type.isCoins() }?.value?.count ?: 0
        val rewardKeys = 0
        val rewardBoosts = checkpoint.rewards.firstOrNull { it.type.isBoost() }?.value?.count ?: 0
        source.addAll(buildRewardParams(rewardCoins, rewardKeys, rewardBoosts))
    }

    private fun addRewardParams(
        source: MutableList<EvritoAnalyticsEventParameter>, 
        mission: Mission2
    ) {
        // A mission has a single reward type, so at most one of coins and boosts is non-zero,
        // while keys come from a separate field. Example: a boost reward of 3 with 2 keys gives
        // RewardCoins 0, RewardKeys 2, RewardBoosts 3.
        val rewardCoins = if (mission.rewardType.isCoins()) mission.rewardValue.count else 0
        val rewardKeys = mission.keysReward
        val rewardBoosts = if (mission.rewardType.isBoost()) mission.rewardValue.count else 0
        source.addAll(buildRewardParams(rewardCoins, rewardKeys, rewardBoosts))
    }

    /**
     * Type and NParameter are always present, and SlicingType and DParameter are added only when
     * the action sets a pattern or a difficulty.
     */
    private fun buildActionParams(mission: Mission): List<EvritoAnalyticsEventParameter> {
        val result = mutableListOf<EvritoAnalyticsEventParameter>()
        
        result.add(EvritoAnalyticsEventParameter("Type", getActionTypeName(mission.action)))
        result.add(EvritoAnalyticsEventParameter("NParameter", mission.targetAmount))
        
        mission.action.patternType?.let { patternType ->
            result.add(
                EvritoAnalyticsEventParameter(
                    "SlicingType", 
                    PackageFilter.getPatternTypeAnalyticsName(patternType)
                )
            )
        }
        
        // A difficulty level not listed in getDifficultyName throws there, which aborts the whole
        // event being built.
        mission.action.difficultyLevel?.let { difficultyLevel ->
            result.add(EvritoAnalyticsEventParameter("DParameter", getDifficultyName(difficultyLevel)))
        }
        
        return result
    }

    /**
     * The three reward keys are always sent together in this order, with 0 standing for an absent
     * kind.
     */
    private fun buildRewardParams(
        rewardCoins: Int,
        rewardKeys: Int, 
        rewardBoosts: Int
    ): List<EvritoAnalyticsEventParameter> {
        return listOf(
            EvritoAnalyticsEventParameter("RewardCoins", rewardCoins),
            EvritoAnalyticsEventParameter("RewardKeys", rewardKeys),
            EvritoAnalyticsEventParameter("RewardBoosts", rewardBoosts)
        )
    }

    private fun getActionTypeName(action: MissionAction): String {
        return when (action.type) {
            ActionType.SOLVE_PUZZLE -> {
                val hasMask = action.patternType != null
                val hasDifficulty = action.difficultyLevel != null
                val hasRotation = action.rotation

                // The checks run in precedence order: difficulty with rotation, then difficulty,
                // then rotation, then mask. A mask is named only when neither difficulty nor
                // rotation is set, so an action with both a pattern and a difficulty reports
                // CompleteNPuzzlesWithCertainDifficulty.
                if (hasDifficulty && hasRotation) {
                    "CompleteNPuzzlesWithCertainDifficultyAndRotation"
                } else if (hasDifficulty) {
                    "CompleteNPuzzlesWithCertainDifficulty"
                } else if (hasRotation) {
                    "CompleteNPuzzlesWithRotation"
                } else if (hasMask) {
                    "CompleteNPuzzlesWithCertainMask"
                } else {
                    "CompleteNPuzzles"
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

    private fun getMissionTypeName(mission: Mission2): String {
        return when (mission.missionType) {
            MissionType.SUPER -> "Chest"
            MissionType.DAILY -> "MonthlyPuzzles"
            MissionType.AMOUNT -> {
                // AMOUNT missions are cast to DifficultyAmountMission, and a mission of another
                // class carrying this type fails with ClassCastException.
                when ((mission as DifficultyAmountMission).missionDifficulty) {
                    Difficulty.EASY -> "Easy"
                    Difficulty.NORMAL -> "Medium"
                    Difficulty.HARD -> "Hard"
                }
            }
            MissionType.BONUS -> "Bonus"
        }
    }

    private fun getDifficultyName(difficultyLevel: DifficultyLevel): String {
        // The reported names do not always match the enum names: GRANDMASTER reports Expert.
        // Levels not listed here throw IllegalArgumentException.
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> "Kids"
            DifficultyLevel.BEGINNER -> "Beginner"
            DifficultyLevel.ADVANCED -> "Advanced"
            DifficultyLevel.PROFESSIONAL -> "Professional"
            DifficultyLevel.MASTER -> "Master"
            DifficultyLevel.GRANDMASTER -> "Expert"
            else -> throw IllegalArgumentException()
        }
    }

    private fun getCheckpointName(obsaVex: CheckpointMission, checkpoint: Checkpoint): String {
        // The number is the one-based position in the checkpoint list, so the first checkpoint
        // gives Chest1. indexOf returns -1 for a checkpoint not in the list, which gives Chest0.
        return "Chest${obsaVex.checkpoints.indexOf(checkpoint) + 1}"
    }

    private fun sendMissionAccomplishedEvent(params: List<EvritoAnalyticsEventParameter>) {
        // The session id is read at send time, so the event is tied to whichever session the
        // manager holds at that moment.
        val event = AnalyticsEvent("MissionAccomplished", evritoAnalytics.sessionId)
        event.addParams(params)
        evritoAnalytics.sendEvent(event)
    }

    private fun sendFirebaseMissionAccomplished(mission: Mission2) {
        val missionName = getMissionTypeName(mission)
        // Firebase gets a difficulty only for a Mission whose action sets one, and every other
        // case sends null.
        val difficulty = if (mission is Mission) {
            mission.action.difficultyLevel?.let { getDifficultyName(it) }
        } else {
            null
        }
        firebaseAnalytics.sendMissionAccomplished(missionName, difficulty)
    }

    private fun sendFirebaseObsaVexAccomplished(obsaVex: CheckpointMission, checkpoint: Checkpoint) {
        val missionName = getCheckpointName(obsaVex, checkpoint)
        firebaseAnalytics.sendMissionAccomplished(missionName, null)
    }

    /**
     * The resulting key order is Mission, RewardCoins, RewardKeys, RewardBoosts, isRestartMission,
     * then any action keys.
     */
    private fun trackMissionAccomplished(mission: Mission2) {
        val params = mutableListOf<EvritoAnalyticsEventParameter>()
        
        addMissionTypeParam(params, mission)
        addRewardParams(params, mission)
        addRestartParam(params, mission)
        addActionParams(params, mission)
        
        sendMissionAccomplishedEvent(params)
    }

    /**
     * Checkpoint accomplishments carry only the chest name and its rewards, with no restart or
     * action keys.
     */
    private fun trackObsaVexAccomplished(obsaVex: CheckpointMission, checkpoint: Checkpoint) {
        val params = mutableListOf<EvritoAnalyticsEventParameter>()
        
        addObsaVexParam(params, obsaVex, checkpoint)
        addCheckpointRewardParams(params, checkpoint)
        
        sendMissionAccomplishedEvent(params)
    }

    /**
     * Action is always the first parameter, extra parameters follow in the order given, and null
     * adds nothing.
     */
    private fun sendMissionDialogAction(
        action: String, 
        additionalParams: List<EvritoAnalyticsEventParameter>? = null
    ) {
        val event = AnalyticsEvent("MissionDlgAction", evritoAnalytics.sessionId)
        event.addParam(EvritoAnalyticsEventParameter("Action", action))
        additionalParams?.let { event.addParams(it) }
        evritoAnalytics.sendEvent(event)
    }

    override fun sendLoginButtonPressed() {
        // Fixed source and provider labels are sent, and no mission data is attached.
        evritoAnalytics.sendLoginButtonPressed("BonusMission", "Facebook")
    }

    override fun sendMissionAccomplished(mission: Mission2) {
        // Evrito is sent before Firebase, so an exception in the first call stops the second.
        trackMissionAccomplished(mission)
        sendFirebaseMissionAccomplished(mission)
    }

    override fun sendMissionDialogActionAdShow() {
        sendMissionDialogAction("AdShow")
    }

    override fun sendMissionDialogActionClosed() {
        sendMissionDialogAction("Closed")
    }

    override fun sendMissionDialogActionGetMonthlyPack() {
        sendMissionDialogAction("GetMonthlyPack")
    }

    /**
     * TotalKeys comes from the caller and follows the reward entries, and no restart or action
     * keys are added.
     */
    override fun sendMissionDialogActionGetReward(mission: Mission2, totalKeys: Int) {
        val params = mutableListOf<EvritoAnalyticsEventParameter>()
        
        addMissionTypeParam(params, mission)
        addRewardParams(params, mission)
        params.add(EvritoAnalyticsEventParameter("TotalKeys", totalKeys))
        
        sendMissionDialogAction("GetReward", params)
    }

    /**
     * Play repeats only the SlicingType part of buildActionParams, so Type, NParameter and
     * DParameter are not sent here.
     */
    override fun sendMissionDialogActionPlay(mission: Mission2) {
        val params = mutableListOf<EvritoAnalyticsEventParameter>()
        
        addMissionTypeParam(params, mission)
        
        if (mission is Mission) {
            mission.action.patternType?.let { patternType ->
                params.add(
                    EvritoAnalyticsEventParameter(
                        "SlicingType",
                        PackageFilter.getPatternTypeAnalyticsName(patternType)
                    )
                )
            }
        }
        
        sendMissionDialogAction("Play", params)
    }

    override fun sendMissionStarted(mission: Mission2) {
        val event = AnalyticsEvent("MissionStarted", evritoAnalytics.sessionId)
        // Parameters go straight into the event's own list rather than a separate one, giving the
        // same keys and order as MissionAccomplished. No Firebase call is made for starts.
        val params = event.params
        
        addMissionTypeParam(params, mission)
        addRewardParams(params, mission)
        addRestartParam(params, mission)
        addActionParams(params, mission)
        
        evritoAnalytics.sendEvent(event)
    }

    /**
     * In this checkpoint overload, Evrito is sent first, then Firebase with a null difficulty.
     */
    override fun sendMissionAccomplished(obsaVex: CheckpointMission, checkpoint: Checkpoint) {
        trackObsaVexAccomplished(obsaVex, checkpoint)
        sendFirebaseObsaVexAccomplished(obsaVex, checkpoint)
    }

    /**
     * Unlike the plain-mission overload, no TotalKeys entry is sent.
     */
    override fun sendMissionDialogActionGetReward(obsaVex: CheckpointMission, checkpoint: Checkpoint) {
        val params = mutableListOf<EvritoAnalyticsEventParameter>()
        
        addObsaVexParam(params, obsaVex, checkpoint)
        addCheckpointRewardParams(params, checkpoint)
        
        sendMissionDialogAction("GetReward", params)
    }

    companion object
}
