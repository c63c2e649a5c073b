package mediation.network

/**
 * An ad network SDK the mediation initialises before it preloads its waterfall.
 */
interface Network2 {
    suspend fun initialize()
}
