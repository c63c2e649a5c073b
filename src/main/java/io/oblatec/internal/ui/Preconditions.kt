package io.oblatec.internal.ui

import io.oblatec.internal.logging.SdkLoggerImpl
import java.util.IllegalFormatException

object Preconditions {

  /**
   * Checks whether the reference is not null. Optionally throws an exception if the condition is not met.
   *
   * @param reference The object to check.
   * @param allowThrow Whether to throw a NullPointerException if the reference is null.
   * @param errorMessageTemplate A template string for the error message, using "%s" as placeholders.
   * @param errorMessageArgs Arguments to be substituted into the error message template.
   * @return true if the reference is not null, false otherwise. If allowThrow is true and the reference is null, an exception is thrown instead of returning false.
   */
  private fun checkCondition(
    reference: Any?,
    allowThrow: Boolean,
    errorMessageTemplate: String,
    vararg errorMessageArgs: Any?,
  ): Boolean {
    if (reference == null) {
      // The message is only formatted when the check fails, so passing checks never pay for
      // String.format.
      val errorMessage = format2(errorMessageTemplate, *errorMessageArgs)
      if (allowThrow) {
        throw NullPointerException(errorMessage)
      } else {
        // With allowThrow false a null only logs a warning, but every public caller here passes
        // true.
        SdkLoggerImpl.w(errorMessage)

        return false
      }
    }

    return true
  }

  /**
   * Checks that the object is not null. Throws a NullPointerException if it is.
   * @param reference The object to check.
   */
  fun checkNotNull(reference: Any?) {
    // String.format ignores extra arguments, so the empty string is unused when the template has
    // no placeholders.
    checkCondition(reference, true, "Object can not be null.", "")
  }

  /**
   * Checks that the object is not null. Throws a NullPointerException with a custom message if it is.
   * @param reference The object to check.
   * @param errorMessage The error message to be used if the object is null.
   */
  fun checkNotNull(reference: Any?, errorMessage: String) {
    // The custom message is still treated as a format template, so a literal percent sign can fail
    // formatting and fall back to format2's unchanged template.
    checkCondition(reference, true, errorMessage, "")
  }

  /**
   * Checks that the object is not null. Throws a NullPointerException with a formatted message if it is.
   * @param reference The object to check.
   * @param errorMessageTemplate A template string for the error message, using "%s" as placeholders.
   * @param errorMessageArgs Arguments to be substituted into the error message template.
   */
  fun checkNotNull(reference: Any?, errorMessageTemplate: String, vararg errorMessageArgs: Any) {
    checkCondition(reference, true, errorMessageTemplate, *errorMessageArgs)
  }

  /**
   * Formats a string with the provided arguments. If formatting fails, logs a warning and returns
   * the unformatted template string.
   *
   * @param template The template string to format.
   * @param args The arguments to substitute into the template.
   * @return The formatted string or the original template if formatting fails.
   */
  private fun format2(template: String, vararg args: Any?): String =
    try {
      String.format(template, *args)
    } catch (e: IllegalFormatException) {
      SdkLoggerImpl.w(e)

      // For example, "Count %d" with the argument "" fails conversion, so "Count %d" is returned
      // as written.
      template
    }
}
