/*
 * List entry for the subscription offer, sorted at the subscribe level with a fixed localized
 * name. Its active flag defaults to false and is the only thing compared, so toggling it makes a
 * different item.
 */
package app.packages.elements;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.utils.AppContext;

public class SaleItem extends ListItem
{
	private boolean saleActive;


    @Override
    public int getSortLevel() {
        return SORT_SUBSCRIBE;
    }

	@Override
	public boolean isItemTheSame(ListItem item) {
		if(!(item instanceof SaleItem))
			return false;
		return saleActive == ((SaleItem)item).saleActive;
	}

	@Override
	public String getName() {
		return AppContext.getInstance().getString(StringResourceIds.subscribe_item);
	}

	public boolean isSaleActive() {
		return saleActive;
	}

	public void setSaleActive(boolean saleActive) {
		this.saleActive = saleActive;
	}
}
