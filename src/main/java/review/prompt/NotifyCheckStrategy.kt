/*
 * A single suspending check that answers whether something is required.
 */
package review.prompt

interface NotifyCheckStrategy {
    suspend fun isRequired(): Boolean
}
