/*
 * List entry for a product with an integer progress. Progress starts at 0 unless a value is given
 * and can be changed later. Items are matched by product code, and content is judged by progress
 * alone, so a changed progress marks a matched entry as changed.
 */
package app.packages.elements;

import com.rentania.mpuzzle.android.StringResourceIds;

import app.puzzle.model.Product;

public class ProgressProductItem extends ResourceItem
{
	private Product product;
	private int progress;

	public ProgressProductItem(Product product)
	{
		this.product = product;
		progress = 0;
	}
	
	public ProgressProductItem(Product product, int progress)
	{
		this.product = product;
		this.progress = progress;
	}

	@Override
	protected int getIdDrawable()
	{
		return 0;
	}

	@Override
	protected int getNameResId()
	{
		return StringResourceIds.name_empty;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public Product getProduct()
	{
		return product;
	}

    @Override
    public int getSortLevel() {
        return SORT_PROGRESS_PRODUCT;
    }

	@Override
	public boolean isItemTheSame(ListItem item)
	{
		if(!(item instanceof ProgressProductItem))
			return false;
		return product.getCode().equals(((ProgressProductItem)item).product.getCode());
	}

	@Override
	public boolean isContentTheSame(ListItem item)
	{
		// The cast has no type check, so callers must pass a ProgressProductItem.
		return progress == ((ProgressProductItem)item).progress;
	}
}
