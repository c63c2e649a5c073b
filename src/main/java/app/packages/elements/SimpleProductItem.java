/*
 * List entry for a product, shown by the product name and sorted at the simple-product level.
 */
package app.packages.elements;

import app.puzzle.model.Product;

public class SimpleProductItem extends ListItem
{
	private Product product;

	public SimpleProductItem(Product product)
	{
		this.product = product;
	}

	@Override
	public String getName()
	{
		return product.getName();
	}

	public Product getProduct()
	{
		return product;
	}

    @Override
    public int getSortLevel() {
        return SORT_SIMPLE_PRODUCT;
    }

	@Override
	public boolean isItemTheSame(ListItem item)
	{
		if(!(item instanceof SimpleProductItem))
			return false;
		// Entries are matched by product code. The content check then needs the whole product to
		// be equal, and it casts without a type test.
		return product.getCode().equals(((SimpleProductItem)item).product.getCode());
	}

	@Override
	public boolean isContentTheSame(ListItem item)
	{
		return product.equals(((SimpleProductItem) item).product);
	}
}
