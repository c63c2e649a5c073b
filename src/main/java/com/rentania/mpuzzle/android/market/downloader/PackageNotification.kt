/*
 * Serializable value pairing a numeric package id with a completion flag.
 */
package com.rentania.mpuzzle.android.market.downloader

import java.io.Serializable

data class PackageNotification(
    val packageId: Long,
    val isCompleted: Boolean,
) : Serializable
