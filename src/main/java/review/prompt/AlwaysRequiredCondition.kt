/*
 * isRequired always returns true, without suspending or reading any state.
 */
package review.prompt

class AlwaysRequiredCondition : NotifyCheckStrategy {
    override suspend fun isRequired(): Boolean = true
}
