/*
 * Six choices for handling a pack conflict. The enum holds no logic of its own.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.DELETE

enum class PackConflictAction {
    DELETE_IMAGES,
    DELETE_PACKAGE,
    RENAME,
    DELETE,
    ABORT_DOWNLOAD,
    WAIT_MORE
}
