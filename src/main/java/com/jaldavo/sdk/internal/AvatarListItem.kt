/*
 * Base for avatar list entries, each holding a mutable image URI and checked flag.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

sealed class AvatarListItem(
    var uri: Uri?,
    var isChecked: Boolean
)
