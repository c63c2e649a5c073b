/*
 * Carries the Uri of a picked image as an IntentType value.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.net.Uri

data class PickImageIntent(
    val imageUri: Uri
) : IntentType()
