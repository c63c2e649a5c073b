/*
 * Pairs a server-side background entity with its local download, which may be absent.
 */
package com.jaldavo.sdk.internal

data class BackgroundFull(val server: BackgroundEntity, val local: DownloadedBackground?)
