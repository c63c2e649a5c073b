package com.rentania.domain

import app.rewards.PersonalReward

/**
 * Rewards are loaded and saved as one whole list.
 */
interface BraneVexStorage {
  suspend fun loadBraneVex(): List<PersonalReward>
  suspend fun saveBraneVex(data: List<PersonalReward>)
}
