/*
 * A singleton data object with no fields, used as an empty marker value.
 */
package com.jaldavo.sdk.internal

data object NullRequestData
