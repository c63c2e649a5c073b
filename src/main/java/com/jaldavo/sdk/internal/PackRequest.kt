/*
 * A PackEvent for a pack id, adding no members of its own.
 */
package com.jaldavo.sdk.internal

internal class PackRequest(packId: String) : PackEvent(packId)
