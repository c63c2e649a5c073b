/*
 * Prize granting a product, with an optional mark image URI.
 */
package app.collectevent.prize

import android.net.Uri
import app.puzzle.model.Product

data class CollectEventPrizePackage(
    val product: Product,
    val markUri: Uri?,
) : CollectEventPrize
