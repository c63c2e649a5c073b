/*
 * Supplies a MainActivity on request; callers must handle a null result.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity

interface ActivityProvider {
    fun get(): MainActivity?
}
