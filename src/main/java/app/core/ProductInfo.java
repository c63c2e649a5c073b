/*
 * Holds a product code; the no-argument constructor leaves it null, and there is no setter.
 */
package app.core;

public class ProductInfo {

    private String productCode;
    public ProductInfo() {
    }

    public String getProductCode() {
        return productCode;
    }

    public ProductInfo(final String productCode) {
        this.productCode = productCode;
    }

}
