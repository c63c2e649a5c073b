/*
 * Contract for resetting the user's consent and for syncing consent state, both suspending.
 */
package consent

interface ConsentSynchronizer {
    suspend fun resetUserConsent()
    suspend fun sync()
}
