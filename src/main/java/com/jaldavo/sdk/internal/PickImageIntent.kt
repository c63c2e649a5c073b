/*
 * Data class carrying the Uri of a picked image; equality and copy are based on that Uri.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

data class PickImageIntent(val imageUri: Uri) : NonInstantiableBase()
