package com.jaldavo.sdk.internal

// Intentionally empty.
@Suppress("EmptyClassBlock")
class InternalPlaceholder
