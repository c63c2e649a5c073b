package publisher

/**
 * Outcome of a publisher request; payload is the network's own response or error object, passed
 * on to the mediation as a local extra parameter.
 */
sealed class AdLoadResult {
    object Skipped : AdLoadResult()
    data class Success(val payload: Any) : AdLoadResult()
    data class Failure(val payload: Any) : AdLoadResult()
}
