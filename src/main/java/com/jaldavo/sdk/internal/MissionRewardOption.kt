/*
 * Weighted reward choice that carries its values and the mission action type.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.ActionType

class MissionRewardOption(
    override val weight: Int,
    val values: IntArray,
    val action: ActionType
) : WeightedItem
