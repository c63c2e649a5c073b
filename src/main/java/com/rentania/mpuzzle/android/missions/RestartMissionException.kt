package com.rentania.mpuzzle.android.missions

/**
 * Thrown when restarted missions cannot replace the old ones in the store.
 */
class RestartMissionException : Exception()
