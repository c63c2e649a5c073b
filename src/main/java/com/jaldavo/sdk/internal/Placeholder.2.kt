package com.jaldavo.sdk.internal

/**
 * It has no members of its own, so only the type itself is usable.
 */
internal class Placeholder
