/*
 * Builds a raw SQL EXISTS clause that matches a product row when purchased_state holds a row with
 * the same code whose purchase_type is one of the given states, each state mapped through
 * ShowcaseMapper to its database value.
 */
package products.filter

import app.db.query.RawCondition
import app.notification2.ShowcaseMapper
import app.puzzle.model.Purchase2

class ExistsPurchasedStatesFilter(purchasedStates: List<Purchase2.PurchaseState>) :
        RawCondition(
                """ EXISTS (
                               SELECT 1 FROM purchased_state 
                               WHERE purchase_type 
                                   IN (${purchasedStates.joinToString(", ") { it.toDbPurchasedTypeString() }}) 
                               AND product.code=purchased_state.code 
                     )"""
        ) {

    companion object {

        /**
         * Produces the text inserted into the IN list; the values are joined with ", " and written
         * into the SQL as they are, without quotes.
         */
        private fun Purchase2.PurchaseState.toDbPurchasedTypeString() =
                ShowcaseMapper.convertToDbPurchasedType(this).toString()

    }

}
