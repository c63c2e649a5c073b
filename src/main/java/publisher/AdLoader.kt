package publisher

/**
 * Asks a publisher network (e.g. Amazon) for a bid before the mediation loads its ad unit.
 */
interface AdLoader {
    /**
     * With onlyOnes, a loader that already made its request skips every later one.
     */
    suspend fun load(onlyOnes: Boolean = false): AdLoadResult
}
