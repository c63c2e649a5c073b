/*
 * Text separators; doubleHorizontalRule reads horizontalRule, so it must stay declared below it.
 */
package com.jaldavo.sdk.internal

internal val horizontalRule: String = "H".repeat(10)

internal val doubleHorizontalRule: String = horizontalRule + "\n" + horizontalRule
