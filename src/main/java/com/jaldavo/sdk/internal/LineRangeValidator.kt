/*
 * Checks that minLines and maxLines are both positive and that minLines does not exceed maxLines,
 * reporting each violation through Logger7.requireArgument. For example, (3, 2) passes the first
 * check and fails the second.
 */
package com.jaldavo.sdk.internal

object LineRangeValidator {

    @JvmStatic
    fun validateLineRange(minLines: Int, maxLines: Int) {
        if (!(minLines > 0 && maxLines > 0)) {
            Logger7.requireArgument("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (minLines > maxLines) {
            Logger7.requireArgument("minLines $minLines must be less than or equal to maxLines $maxLines")
        }
    }

}
