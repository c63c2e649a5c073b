/*
 * Parsed deep link holding the full URI, its action name and an optional path segment.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.net.Uri

data class DeepLinkIntent(val uri: Uri, val action: String, val path: String? = null) : IntentType()
