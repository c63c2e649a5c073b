package com.jaldavo.sdk.internal

/**
 * Has no members, so every instance is interchangeable.
 */
class Placeholder
