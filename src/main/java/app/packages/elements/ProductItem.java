/*
 * List entry for a product brief. It sorts at the product level and takes its name from the brief,
 * not from a string resource.
 */
package app.packages.elements;

import app.puzzle.model.ProductBrief;

public class ProductItem extends ResourceItem
{
	private ProductBrief product;

	public ProductItem(ProductBrief product)
	{
		this.product = product;
	}

	@Override
	public int getIdDrawable()
	{
		return 0;
	}

	@Override
	protected int getNameResId()
	{
		return 0;
	}

	@Override
	public String getName()
	{
		return product.getName();
	}

	public ProductBrief getProduct()
	{
		return product;
	}

    @Override
    public int getSortLevel() {
        return SORT_PRODUCT;
    }

	@Override
	public boolean isItemTheSame(ListItem item)
	{
		if(!(item instanceof ProductItem))
			return false;

		// This is the same item only when the identifier, description flag, category, ad icon and
		// name all match, and the first difference returns false. isContentTheSame is not
		// overridden, so this check also decides content equality.
		ProductBrief p1 = getProduct();
		ProductBrief p2 = ((ProductItem)item).getProduct();

		if(!p1.getIdentifier().equals(p2.getIdentifier()))
			return false;

		if(p1.isHasDescription() != p2.isHasDescription())
			return false;

		if(p1.getCategoryId() != p2.getCategoryId())
			return false;

		if (!p1.getAdIcon().equals(p2.getAdIcon()))
			return false;
		if (!p1.getName().equals(p2.getName()))
			return false;

		return true;
	}
}
