package app.model2;

/**
 * Wraps one product id string, fixed at construction, for passing as an object.
 */
public class ProductIdHolder {
    private String productId;

    public ProductIdHolder(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
