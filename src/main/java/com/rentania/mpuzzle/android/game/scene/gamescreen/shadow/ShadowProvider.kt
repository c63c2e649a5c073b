/*
 * Shared read-write switch for whether game shadows are drawn.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.shadow

interface ShadowProvider {
    var isShadowEnabled: Boolean
}
