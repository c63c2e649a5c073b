/*
 * Holds immutable game launch settings; packageId and showcaseBlockId may be null.
 */
package com.jaldavo.sdk.internal

class GameLaunchParams(
    val mode: com.jaldavo.sdk.internal.GameMode,
    val packageId: Long?,
    val showcaseBlockId: Long?,
    val startedPackageName: String,
    val singlePuzzlesPackageName: String,
    val isGiftBtnEnabled: Boolean,

)
