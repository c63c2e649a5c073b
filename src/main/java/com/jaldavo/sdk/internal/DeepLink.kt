/*
 * Launch source that carries a URI, an action and an optional path.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

data class DeepLink(val uri: Uri, val action: String, val path: String? = null) : LaunchSource()
