/*
 * Outcome of a product load: a failure, a single product or a bundle. Each buy presenter acts on
 * the kind it shows.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;

public interface OnUpdateProductObjectListener
{
	void onUpdateProductFail();
	
	void onUpdateProductComplete(Product product);
	void onUpdateProductBundleComplete(ProductBundle productBundle);
}
