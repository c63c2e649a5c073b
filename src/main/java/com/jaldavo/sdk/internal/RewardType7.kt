/*
 * Distinguishes a regular reward from a bonus one.
 */
package com.jaldavo.sdk.internal

enum class RewardType7 { REGULAR, BONUS }
