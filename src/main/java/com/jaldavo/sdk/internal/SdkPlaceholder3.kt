package com.jaldavo.sdk.internal

/**
 * Has no members and no constructor parameters.
 */
internal class SdkPlaceholder3
