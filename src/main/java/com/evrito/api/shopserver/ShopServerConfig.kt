/*
 * Server URL and device details sent with requests; lang is read lazily.
 */
package com.evrito.api.shopserver

data class ShopServerConfig(
    val serverUrl: String,
    val appVersion: Int,
    val deviceType: String,
    val lang: () -> String,
    val device: String,
)
