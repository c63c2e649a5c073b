/*
 * App details and server address used to build crash report uploads.
 */
package com.evrito.api.xsflogserver

data class XSFLogServerConfig(
    val serverUrl: String,
    val appVersionName: String,
    val platform: String,
    val packageName: String,
    val isDebugVersion: Boolean
)
