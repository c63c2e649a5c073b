/*
 * Serializable snapshot of magnets button position, expandability and tray size.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class MagnetsTrayState(
    val magnetsButtonX: Int,
    val magnetsButtonY: Int,
    val isExpandable: Boolean,
    val traySize: Int
) : Serializable
