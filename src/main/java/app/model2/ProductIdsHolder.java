package app.model2;

import java.util.Collection;

/**
 * Wraps a collection of product ids; the getter returns the same collection reference that was
 * passed in.
 */
public class ProductIdsHolder {
    private Collection<String> productIds;

    public ProductIdsHolder(Collection<String> productIds) {
        this.productIds = productIds;
    }

    public Collection<String> getProductIds() {
        return productIds;
    }
}
