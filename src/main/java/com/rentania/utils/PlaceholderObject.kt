package com.rentania.utils

/**
 * Declares an internal singleton with no members.
 */
internal object PlaceholderObject
