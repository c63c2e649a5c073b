package presentation

import collectiondiscount.CollectionDiscountComponent
import collectiondiscount.CollectionDiscountModule

/**
 * Implemented by the application. The collection discount dialog casts the application context to
 * this interface and builds its component from the module passed in.
 */
interface CollectionDiscountComponentProvider {
    fun createCollectionDiscountComponent(module: CollectionDiscountModule): CollectionDiscountComponent
}
