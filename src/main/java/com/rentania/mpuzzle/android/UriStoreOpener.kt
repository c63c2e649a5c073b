/*
 * Opens the store by passing the held context and the whole ordered URI list to
 * IntentUtils.startIntent.
 */
package com.rentania.mpuzzle.android

import android.content.Context
import android.net.Uri
import com.rentania.utils.IntentUtils

class UriStoreOpener(
        private val context: Context,
        private val uris: List<Uri>
) : StoreOpener {

    override fun openStore() {
        IntentUtils.startIntent(context, uris)
    }

}
