/*
 * Builds the inverse of ExistsPurchasedStatesFilter: a raw SQL NOT EXISTS clause that keeps a
 * product row only when purchased_state has no row with the same code and one of the given
 * purchase states, each mapped through ShowcaseMapper.
 */
package products.filter

import app.db.query.RawCondition
import app.notification2.ShowcaseMapper
import app.puzzle.model.Purchase2

class NotExistsPurchasedStatesFilter(purchasedStates: List<Purchase2.PurchaseState>) :
        RawCondition(
                """ NOT EXISTS (
                               SELECT 1 FROM purchased_state 
                               WHERE purchase_type 
                                   IN (${purchasedStates.joinToString(", ") { it.toDbPurchasedTypeString() }}) 
                               AND product.code=purchased_state.code 
                     )"""
        ) {

    companion object {

        /**
         * Each state becomes the string form of its mapped database value, joined with ", " inside
         * the IN list.
         */
        private fun Purchase2.PurchaseState.toDbPurchasedTypeString() =
                ShowcaseMapper.convertToDbPurchasedType(this).toString()

    }

}
