/*
 * Private holder pairing per-difficulty reward counts with an icon file.
 */
package com.jaldavo.sdk.internal

import java.io.File

private class RewardBundle(
    val rewards: Map<Difficulty2, Int>,
    val icon: File
)
