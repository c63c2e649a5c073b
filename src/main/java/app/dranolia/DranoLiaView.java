/*
 * Callbacks the presenter uses to report either a loaded product or a load failure.
 */
package app.dranolia;

import app.puzzle.model.Product;

public interface DranoLiaView {

    void showProduct(Product product);

    void onProductLoadingError();

}
