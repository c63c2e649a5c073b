/*
 * Suspend contract for reading and replacing the whole BraneVexData list.
 */
package com.rentania.domain

import app.rewards.BraneVexData

interface BraneVexStorage {
  suspend fun loadBraneVex(): List<BraneVexData>
  suspend fun saveBraneVex(data: List<BraneVexData>)
}
