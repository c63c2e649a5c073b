/*
 * Declares a suspending lookup that returns a SkinModel for an event name, skin id and scale,
 * given the previous skin or null.
 */
package com.jaldavo.sdk.internal

interface SkinResolver {
    suspend fun resolveSkin(
        eventName: String,
        skinId: Int,
        skinScale: SkinScale,
        oldSkin: SkinModel?
    ): SkinModel
}
