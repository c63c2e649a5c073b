/*
 * Holds a product code that is set only at construction and never changed.
 */
package app.core;

public class ProductInfoLite {

    private String productCode;

    public ProductInfoLite(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }
}
