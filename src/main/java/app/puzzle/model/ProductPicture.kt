/*
 * Links a picture to a product code with its update time, and turns a numeric share type into a
 * ShareState.
 */
package app.puzzle.model

import com.rentania.mpuzzle.android.showcase.ShareState
import java.util.Date

data class ProductPicture(
   val productCode: String,
   val updatedAt: Date,
   val picture: Picture,
   val shareType: Int
) {
   /**
    * Codes other than 0, 1 and 2 give null instead of a default state.
    */
   val shareInfo: ShareState?
      get() = when (shareType) {
         0 -> ShareState.NOT_SHARED
         1 -> ShareState.SHARED_OPEN
         2 -> ShareState.SHARED_HIDDEN
         else -> null
      }
}
